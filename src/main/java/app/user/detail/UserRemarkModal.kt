/*
 * A dialog for setting the remark shown for another user. The target id and existing remark come
 * from fragment arguments, and the existing remark prefills the text field. The confirm button
 * sends the trimmed text through SetUserRemarkCoroutine on a scope tied to the view. On success
 * the remark goes back to the router host, while the close button dismisses with a null result.
 */
package app.user.detail

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.result.Result
import app.core.ViewIds
import app.route.ui.BaseDialogFragment
import app.ui.moreaction.Analytics
import app.chat.message.requestApi
import app.util.showError
import app.util.showToast
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class UserRemarkModal: BaseDialogFragment() {
    /**
     * Falls back to 0 without arguments, and the submit handler rejects that before any request is
     * made.
     */
    val targetUserId: Long by lazy {
        arguments?.getLong("set_to_user_id") ?: 0L
    }

    val currentRemark: String? by lazy {
        arguments?.getString("current_user_remark")
    }

    private var viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated for each new view, because onDestroyView cancels the previous scope and a
        // cancelled scope cannot launch again.
        viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        // 关闭按钮
        findCachedView<ImageView>(ViewIds.close)?.setOnClickListener(
            CloseClickListener(findCachedView(ViewIds.close)!!, true, findCachedView(ViewIds.close)!!, 500, this)
        )

        // 填充现有备注
        if (!currentRemark.isNullOrEmpty()) {
            findCachedView<EditText>(ViewIds.remarkEditText)!!.setText(currentRemark)
        }

        // 确定按钮
        findCachedView<MaterialButton>(ViewIds.modify)?.setOnClickListener(
            SubmitClickListener(findCachedView(ViewIds.modify)!!, true, findCachedView(ViewIds.modify)!!, 500, this)
        )
    }

    override val themeResId: Int get() = 2131951658
    override val layoutId: Int get() = 2131558483

    override fun onDestroyView() {
        // Cancels any submit coroutine still running when the view goes away.
        viewScope.cancel()
        super.onDestroyView()
    }

    /**
     * Launches on its own main scope rather than viewScope, so the dismissal is not tied to the
     * view scope's cancellation.
     */
    private class CloseClickListener(private val clickView: View, private val throttle: Boolean, private val parentView: View, private val delay: Long, private val modal: UserRemarkModal) : View.OnClickListener {
        override fun onClick(v: View) {
            if (throttle) clickView.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                modal.routerHost.dismissWithResult(modal, null)
            }
            if (throttle) clickView.postDelayed({ clickView.isClickable = true }, delay)
        }
    }

    private class SubmitClickListener(private val clickView: View, private val throttle: Boolean, private val parentView: View, private val delay: Long, private val modal: UserRemarkModal) : View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks are ignored for delay ms (500 here), timed from the click rather than from
            // the end of the request.
            if (throttle) clickView.isClickable = false
            modal.viewScope.launch {
                // A zero or negative id, as when arguments were missing, ends the click with a
                // toast and sends no request.
                if (modal.targetUserId <= 0) {
                    parentView.context.showToast("未选择用户")
                    return@launch
                }

                // Surrounding spaces are trimmed, and an empty field still submits an empty
                // remark.
                val remark = modal.findCachedView<EditText>(ViewIds.remarkEditText)!!.text.toString().trim()
                // Paired with Analytics.dismiss in both result branches below.
                Analytics.show(modal.routerHost)

                // 提交备注
                val response = requestApi { SetUserRemarkCoroutine(remark, modal.targetUserId)(it) }
                // Only Success and Failure are handled, and each one first calls
                // Analytics.dismiss.
                when (response) {
                    is Result.Success -> {
                        Analytics.dismiss(modal.routerHost)
                        // Passes this dialog and the trimmed remark to the router host's
                        // checkResult.
                        modal.routerHost.checkResult(modal, remark)
                    }
                    is Result.Failure -> {
                        Analytics.dismiss(modal.routerHost)
                        // On failure the dialog stays open with the field unchanged, so the user
                        // can submit again.
                        response.error.showError()
                    }
                }
            }
            if (throttle) clickView.postDelayed({ clickView.isClickable = true }, delay)
        }
    }
}
