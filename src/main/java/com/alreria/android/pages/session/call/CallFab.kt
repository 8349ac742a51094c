/*
 * A floating call button that implements CallView, restyles itself as a call moves through INIT,
 * CONNECTED and disconnect, and shows charge dialogs. setup supplies the NavHostActivity and
 * onServiceBound the RtcFGService. Until both are set, most paths return early or skip their
 * scheduled work. onCallStateChanged and onCallStateUpdated both route into updateCallState. On
 * connect it starts a CallTimerJob in the activity's scope and stores it in callJob. A later
 * connect or reset cancels that job, and whether it is active decides the status label in
 * disableClickBriefly.
 */
package com.alreria.android.pages.session.call

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.alreria.android.R
import app.call.DependencyHolder
import app.call.session.CallHolder
import app.call.session.elapsedSince
import app.call.session.formatDuration
import app.kit.im.feature.chat.call.rtc.engine.CallEngine
import app.call.ui.CallState
import app.call.ui.CallView
import app.call.ui.Status
import app.call.ui2.CallEndedAction
import app.call.ui2.CallTimerJob
import app.chat.message.callStatus
import app.chat.message.fadeIn
import app.chat.message.isVideoCall
import app.chat.message.remoteEntityUser
import app.chat.message.sendEntityUser
import app.debug.DebugFlags
import sdk.kit.base.nav.host.NavHostActivity
import app.route.ui.ThemeColors
import kotlinx.coroutines.Job
import pb.Session
import pub.fury.im.features.conversation.session.call.service.RtcFGService

class CallFab(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet), CallView {

    /**
     * Kept as a public Java field, unlike the other inner views.
     */
    @JvmField
    val statusText: TextView
    private val icon: ImageView
    private val card: CardView
    /**
     * Null until setup is called, so the charge dialog, the delayed click re-enable, the end
     * action and the timer all depend on setup.
     */
    private var activity: NavHostActivity? = null
    /**
     * Null until onServiceBound, so INIT handling and chargeNotify return early before then.
     */
    private var service: RtcFGService? = null
    /**
     * Parsed once on first use and reused by both the INIT and CONNECTED styling.
     */
    private val greenColor: Int by lazy { Color.parseColor("#06C026") }
    /**
     * Kept so the CONNECTED branch can stop the shake started at INIT.
     */
    private var shakeAnimation: YoYo.YoYoString? = null
    private var callJob: Job? = null

    /**
     * The layout is inflated into this view, and the !! lookups throw if it lacks any of the three
     * ids.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_call_fab, this, true)
        statusText = findViewById<TextView>(R.id.status)!!
        icon = findViewById<ImageView>(R.id.icon)!!
        card = findViewById<CardView>(R.id.card)!!
    }

    override fun onServiceBound(service: RtcFGService) {
        this.service = service
        if (DebugFlags.enabled) Log.v("CALL/FAB", "call fab ui init")
    }

    override fun onCallStateChanged(state: CallState) {
        updateCallState(state)
    }

    /**
     * Returns silently when the service or the activity is missing.
     */
    override fun chargeNotify(type: Int, chargedMinute: Int) {
        val service = this.service ?: return
        val msg = service.getMessage()
        val activity = this.activity ?: return

        activity.launch {
            // The loop body runs only once: it ends the coroutine if the fragment manager has
            // saved state or is destroyed, and otherwise breaks out to show the dialog.
            while (true) {
                if (activity.supportFragmentManager.isStateSaved) {
                    return@launch
                } else if (activity.supportFragmentManager.isDestroyed) {
                    return@launch
                } else {
                    break
                }
            }

            DependencyHolder.dependency.showChargeDialog(
                activity,
                activity.router,
                msg.isVideoCall(),
                chargedMinute,
                msg.remoteEntityUser().userId
            )
        }
    }

    override fun detach() {
    }

    override fun onCallStateUpdated(state: CallState) {
        updateCallState(state)
    }

    override fun getContentContainer(): ViewGroup? = null

    override fun getOverlayContainer(): ViewGroup? = null

    override fun onEngineChanged(engine: CallEngine) {
    }

    fun setup(activity: NavHostActivity) {
        this.activity = activity
    }

    /**
     * Hides the button and cancels the running timer job, if there is one.
     */
    fun reset() {
        if (visibility != GONE) {
            visibility = GONE
        }
        callJob?.cancel()
    }

    /**
     * Picks the label: with the current message in a non-Normal call status and an active timer
     * job, the first label is used, otherwise the second. A missing message counts as Normal.
     * Clicks are then blocked for 1000 ms after the fade-in.
     */
    private fun disableClickBriefly() {
        val message = CallHolder.currentMessage
        val status = if (message != null) message.callStatus() else Session.Chat2CallStatus.Chat2CallStatus_Normal
        val callJob = this.callJob

        statusText.text = if (status != Session.Chat2CallStatus.Chat2CallStatus_Normal &&
            callJob != null &&
            callJob.isActive
        ) {
            "已接听"
        } else {
            "待接听"
        }

        card.fadeIn(100)
        isClickable = false
        activity?.postDelayed(1000L) {
            isClickable = true
        }
    }

    private fun updateCallState(callState: CallState) {
        // Statuses other than INIT, DISCONNECTED, HUNG_UP and CONNECTED leave the button
        // unchanged.
        when (callState.callInfo.status) {
            Status.INIT -> {
                if (DebugFlags.enabled) Log.v("CALL/FAB", "on call init")
                val service = service ?: return
                val msg = service.getMessage()
                disableClickBriefly()

                // Green styling and shaking apply only when the message's sender is the remote
                // user.
                if (msg.remoteEntityUser() == msg.sendEntityUser()) {
                    if (DebugFlags.enabled) Log.v("CALL/FAB", "start fab anim")
                    card.setCardBackgroundColor(greenColor)
                    statusText.setTextColor(ThemeColors.themeColor(context))
                    icon.imageTintList = ColorStateList.valueOf(ThemeColors.themeColor(context))

                    // Shake runs 1000 ms per cycle, repeated 60 times, until CONNECTED stops it.
                    shakeAnimation = YoYo.with(Techniques.Shake)
                        .duration(1000)
                        .repeat(60)
                        .repeatMode(-1)
                        .playOn(card)
                }
            }
            Status.DISCONNECTED,
            Status.HUNG_UP -> {
                if (DebugFlags.enabled) Log.v("CALL/FAB", "on call disconnect")
                // The end action runs 1000 ms later on the activity, and is skipped when there is
                // no activity.
                activity?.postDelayed(1000L, Runnable { CallEndedAction(this).invoke() })
            }
            Status.CONNECTED -> {
                val baseTime = callState.callInfo.baseTime
                if (DebugFlags.enabled) Log.v("CALL/FAB", "on call connected")

                if (DebugFlags.enabled) Log.v("CALL/FAB", "stop fab anim")
                shakeAnimation?.stop()

                // The colors are the reverse of the INIT styling: a theme-colored card with green
                // text and icon.
                card.setCardBackgroundColor(ThemeColors.themeColor(context))
                statusText.setTextColor(greenColor)
                icon.imageTintList = ColorStateList.valueOf(greenColor)
                disableClickBriefly()
                // Overwrites the label that disableClickBriefly just set with the time elapsed
                // since baseTime.
                statusText.text = formatDuration(elapsedSince(baseTime))

                // Cancelling first keeps a repeated CONNECTED from running two timers; without an
                // activity, callJob becomes null.
                callJob?.cancel()
                callJob = activity?.launch { CallTimerJob(this@CallFab, this, baseTime) }
            }
            else -> {
            }
        }
    }
}
