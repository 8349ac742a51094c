package app.call.session

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.im.domain.entity.Message
import app.im.sender.CallCheckContext
import app.model.CallConsumeResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import pb.Session
import pub.fury.im.features.conversation.session.call.service.RtcFGService
import sdk.kit.base.nav.host.NavHostActivity
import sdk.kit.im.features.conversation.session.call.ui.CallHost
import kotlinx.coroutines.launch
import app.debug.DebugFlags
import m0.a.q0_2
import core.error.ApiError
import java.util.concurrent.atomic.AtomicBoolean


object CallManager {
    internal val listeners = mutableListOf<CallMessageHandler>()
    internal var currentBilling: BillingTask? = null
    internal var callSession: CallMessageHandler? = null
    internal var checkHandler: (suspend (checkContext: CallCheckContext) -> Boolean)? = null
    val callStateLive = MutableLiveData(true)
    var isInCallCheck: (() -> Boolean)? = null

    private var billingActive = AtomicBoolean(false)
    private var callFinishing = AtomicBoolean(false)

    /**
     * With no handler set, every call passes the check.
     */
    suspend fun checkCall(checkContext: CallCheckContext): Boolean {
        return checkHandler?.invoke(checkContext) ?: true
    }

    /**
     * True only when no billing is active, no call is finishing, and isInCallCheck is either unset
     * or answers false.
     */
    fun isBillingAllowed(): Boolean {
        return synchronized(this) {
            return !billingActive.get() && !callFinishing.get() && isInCallCheck?.invoke() != true
        }
    }

    /** The activity whose router shows the call page (MainActivity). */
    var routerActivity: NavHostActivity? = null

    /** The host of the floating call button. */
    var callHost: CallHost? = null

    /** The running call service, while one is bound. */
    var service: RtcFGService? = null

    var started = false

    /** When the current call was presented (ringing began), ms; null before any call. */
    var callStartTime: Long? = null

    /** The route the call page of the current call was opened with. */
    private var callPageRoute: String = "ttCall"

    /** The route (and stack tag) of the call page. */
    val callPageTag: String = "ttCall"

    fun isInCall(): Boolean = CallHolder.instance.isInCall()

    /** Opens the call page of the current call in place of the floating button. */
    fun showCallPage() {
        val message = CallHolder.currentMessage ?: return
        val navigator = routerActivity?.navigator() ?: return
        callHost?.dismissCallFab()
        if (!navigator.contains(callPageTag)) {
            navigator.push(callPageTag, mapOf("message" to callMessageBytes(message)))
        }
    }

    /**
     * Starts the call of [message] (an incoming call, or the answer to one placed here): it becomes
     * the current call, the call service starts in the foreground and, once bound, takes it, and
     * the call page [route] opens. False without a host activity.
     */
    fun presentCall(message: Message, route: String): Boolean {
        val activity = routerActivity ?: return false
        // A repeated presentation of the same call keeps the time its ringing began.
        if (CallHolder.currentMessage?.messageId != message.messageId) callStartTime = System.currentTimeMillis()
        CallHolder.currentMessage = message
        callPageRoute = route
        val intent = Intent(activity, RtcFGService::class.java)
        ContextCompat.startForegroundService(activity, intent)
        bound = activity.bindService(intent, ServiceBinder, Context.BIND_AUTO_CREATE)
        started = true
        val navigator = activity.navigator()
        if (!navigator.contains(route)) {
            navigator.push(route, mapOf("message" to callMessageBytes(message)))
        }
        return true
    }

    /** The call service is bound through [ServiceBinder]. */
    private var bound = false

    /** Unbinds the call service once its call is over, so that its stopSelf ends it. */
    fun unbindService() {
        if (bound) routerActivity?.unbindService(ServiceBinder)
        bound = false
        service = null
    }

    /** Keeps [service] while the call service is bound and hands it the current call. */
    private object ServiceBinder : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val bound = (binder as? RtcFGService.LocalBinder)?.service() ?: return
            service = bound
            CallHolder.currentMessage?.let { bound.startCall(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    /** Shows the floating call button instead of the call page. */
    fun showCallFab() {
        callHost?.showCallFab()
    }

    /** Forgets the current call: no call is current, none was started. */
    fun resetState() {
        CallHolder.currentMessage = null
        callStartTime = null
        started = false
    }

    /** Closes the call page and shows the floating call button; the call goes on. */
    fun minimize() {
        val navigator = routerActivity?.navigator() ?: return
        navigator.removeStacks { it.path == callPageRoute }
        showCallFab()
    }

    /** Closes the call page of the call that ended (and its floating button). */
    fun closeCallPage() {
        callHost?.dismissCallFab()
        val navigator = routerActivity?.navigator() ?: return
        navigator.removeStacks { it.path.trimStart('/') == callPageRoute }
    }

    /** Hangs up the current call. */
    fun endCall() {
        service?.endCallThenExit(Session.Chat2CallStatus.VC_SENDER_CANCEL, "END_CALL")
    }

    /** The call page takes the call message as the IM's Chat2Message bytes. */
    private fun callMessageBytes(message: Message): ByteArray =
        Session.Chat2Message.newBuilder()
            .setChatId(message.chatId)
            .setMessageId(message.messageId)
            .setSeq(message.seq)
            .setSenderId(message.getSenderId())
            .setReceiverId(message.getReceiverId())
            .setType(Session.Chat2MessageType.Chat2MT_Call)
            .setContent(message.getContent())
            .setSendTime(message.sendTime)
            .build()
            .toByteArray()

    private fun describeCall(): String {
        return if (CallHolder.instance.isInCall()) {
            "call mid:${CallHolder.currentMessage?.messageId} pid:${CallHolder.currentMessage?.id}"
        } else {
            "not in call"
        }
    }


    /**
     * for billing task, internal only
     */
    internal class CallManagerBillingDoneCallback(
        private val callback: (t: CallConsumeResp) -> Unit
    ) : (BillingTask.BillingResult) -> Unit {
        override fun invoke(p1: BillingTask.BillingResult) {
            // Results are forwarded only while the call they were charged for is still the current
            // one. Stale results are dropped with a warning.
            if (CallHolder.instance.isInCall() && p1.primaryId == CallHolder.currentMessage?.id) {
                callback(p1.resp)
            } else {
                if (DebugFlags.warnEnabled) {
                    Log.w("OKIM/CALL", "on billing for message m:${p1.messageId} p:${p1.primaryId} done. but call session finished already. current ${describeCall()}")
                }
            }
        }

    }

    /**
     * for billing task, internal only
     */
    internal class CallManagerBillingFailedCallback(
        private val callback: (failure: ApiError) -> Boolean
    ) : (BillingTask.BillingFailure) -> Boolean {
        override fun invoke(p1: BillingTask.BillingFailure): Boolean {
            // A failure from a call that has already ended returns true, which makes the billing
            // loop cancel its session.
            if (CallHolder.instance.isInCall() && p1.primaryId == CallHolder.currentMessage?.id) {
                return callback(p1.failure)
            } else {
                if (DebugFlags.warnEnabled) {
                    Log.w("OKIM/CALL", "on billing for message m:${p1.messageId} p:${p1.primaryId} failed. but call session finished already. current ${describeCall()}")
                }
                return true
            }

        }

    }

    internal fun startBilling(
        inCallMessage: Message,
        onBilling: (result: CallConsumeResp) -> Unit,
        onBillingFail: (failure: ApiError) -> Boolean
    ) {
        // Only one billing task runs at a time, so the old one is cancelled before the new one is
        // built.
        currentBilling?.cancel()
        val task = BillingTask(
            request = inCallMessage,
            onBilling = CallManagerBillingDoneCallback(onBilling),
            onBillingFail = CallManagerBillingFailedCallback(onBillingFail),
        )
        // Call fields are read once here and passed to the loop as fixed values.
        val call = task.request.getContent().call
        val sessionId = task.request.chatId
        val roomId = call.roomId.toLongOrNull() ?: 0L
        val message = task.request
        val peerId = message.id
        val messageId = message.messageId
        val isVideo = call.isVideo
        val source = message.getExtra()["source"] ?: ""
        // state starts at 0, so the loop's first round sees 1 and takes the 5 s initial wait.
        task.retryCount = 0
        task.state = 0
        val parentJob = Job()
        // The loop's handle is kept as pendingJob on the task.
        task.pendingJob = CoroutineScope(q0_2.a + parentJob).launch {
            BillingTask2(task, messageId, peerId, sessionId, roomId, isVideo, source).start(this)
        }
        this@CallManager.currentBilling = task
        Log.i("OKIM/CALL", "on billing start, cancel exist billing job: " + this.currentBilling)
    }
}
