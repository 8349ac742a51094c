/*
 * Shows a dialog where the user picks a location to exchange with a chat partner, with that
 * partner's avatar at the top. The get-location view asks DialogHelper for a fix, keeps it in
 * lastLocation and starts AddressLookupTask, which writes the resolved address into that same
 * view. The submit button then reads lastLocation and the view's text, calls chargeVip, and on
 * success sends either a change-location response or a request. In confirm mode the messageId
 * argument is required; otherwise it is unused. The get-location step must succeed before submit
 * can send anything.
 */
package app.session.location

import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ViewIds
import app.debug.DebugFlags
import app.im.domain.entity.Chat
import app.im.sender.sendChangeLocationReq
import app.im.sender.sendChangeLocationResp
import app.location.easy.DialogHelper
import app.pay.PayScene
import app.pay.chargeVip
import app.result.Result
import app.route.ui.BaseDialogFragment
import app.ui.moreaction.Analytics
import app.util.showError
import app.util.showToast
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationModal : BaseDialogFragment() {
    /**
     * Throws when the chat argument is absent, on first access rather than on creation.
     */
    private val chatArg by lazy { requireArguments().getParcelable<Chat>("chat")!! }
    private val isConfirm by lazy { requireArguments().getBoolean("isConfirm") }
    /**
     * Nullable here; only the confirm path requires it, through checkNotNull when sending.
     */
    private val messageId by lazy { arguments?.getLong("messageId") }
    /**
     * Written by the get-location callback and read by submit; stays null until a non-null fix
     * arrives.
     */
    private var lastLocation: Location? = null

    override val themeResId: Int
        get() = 2131951658
    override val layoutId: Int
        get() = 2131558475

    override fun e1(view: View, savedInstanceState: Bundle?) {
        super.e1(view, savedInstanceState)

        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        view.findViewById<ImageView>(ViewIds.close)?.apply {
            setOnClickListener {
                // Each handler disables its view and re-enables it 500 ms later, so a quick double
                // tap cannot run the action twice.
                isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    dismiss()
                }
                postDelayed({ isClickable = true }, 500)
            }
        }

        Glide.with(this)
            .load(chatArg.user.avatarUrl)
            .circleCrop()
            .into(view.findViewById<ImageView>(ViewIds.avatar)!!)

        view.findViewById<TextView>(ViewIds.getLocation)?.apply {
            setOnClickListener {
                isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // Matched by Analytics.stop either inside AddressLookupTask or in the null-fix
                    // branch below.
                    Analytics.start(routerHost)

                    // 获取位置
                    DialogHelper.show(context, "exLocation") { fix ->
                        if (fix != null) {
                            val location = fix
                            lastLocation = location
                            // Passing this@apply makes the lookup overwrite this view's text, and
                            // submit later reads that text as the address.
                            this@LocationModal.launchInScope {
                                AddressLookupTask(location, this@apply, this@LocationModal, routerHost)
                                    .run()
                            }
                        }

                        // With no fix there is no lookup to call stop, so it is called here before
                        // the toast.
                        if (fix == null) {
                            Analytics.stop(routerHost)
                            context.showToast("位置信息不能为空")
                        }
                    }
                }
                postDelayed({ isClickable = true }, 500)
            }
        }

        view.findViewById<MaterialButton>(ViewIds.submit)?.apply {
            setOnClickListener {
                isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    val location = lastLocation
                    if (location == null) {
                        context.showToast("位置信息不能为空")
                        return@launch
                    }

                    val latitude = location.latitude
                    val longitude = location.longitude
                    // Trimmed so that text made only of whitespace fails the empty check below.
                    val address = view.findViewById<TextView>(ViewIds.getLocation)!!.text.toString().trim()

                    if (address.isEmpty()) {
                        context.showToast("位置信息不能为空")
                        return@launch
                    }

                    // The send only happens after chargeVip returns Result.Success; any other
                    // result ends the handler without a message to the user.
                    val result = routerHost.chargeVip(
                        false,
                        PayScene.EX_LOC,
                        PayScene.EX_LOC.toChargeReason(),
                        "",
                        context,
                        chatArg.user.userId
                    )
                    if (result is Result.Success<*>) {
                        val session = chatArg
                        if (isConfirm) {
                            // In confirm mode a missing messageId throws IllegalStateException
                            // here, before anything is sent.
                            val messageId = checkNotNull(this@LocationModal.messageId)
                            sendChangeLocationResp(
                                messageId,
                                latitude,
                                longitude,
                                address,
                                session
                            ) {
                                // Only a successful send closes the dialog; on failure the error
                                // is shown and the dialog stays open so the user can retry.
                                if (it is Result.Success<*>) {
                                    if (DebugFlags.isDebug) {
                                        Log.d("LOCATION", "send exchange location request. ${it.ok}")
                                    }
                                    dismiss()
                                }
                                if (it is Result.Failure) {
                                    showError(it.error)
                                }
                            }
                        } else {
                            // Without isConfirm this starts a new exchange instead of answering an
                            // existing message, so no messageId is needed.
                            sendChangeLocationReq(
                                latitude,
                                longitude,
                                address,
                                session
                            ) {
                                if (it is Result.Success<*>) {
                                    if (DebugFlags.isDebug) {
                                        Log.d("LOCATION", "send exchange location request. ${it.ok}")
                                    }
                                    dismiss()
                                }
                                if (it is Result.Failure) {
                                    showError(it.error)
                                }
                            }
                        }
                    }
                }
                postDelayed({ isClickable = true }, 500)
            }
        }
    }
}
