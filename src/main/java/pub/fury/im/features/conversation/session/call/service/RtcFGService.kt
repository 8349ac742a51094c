/*
 * Runs a voice or video call as a foreground service that owns the call engine, the current call
 * message and the call UI state. The call page binds through LocalBinder and calls startCall to
 * create the engine, attachUi to receive state, and enterRoom once the call is answered; joins
 * asked for before an engine exists are queued and replayed by startCall. Engine callbacks set
 * local and remote in-room flags, whose LiveData are combined into connectedLiveData. The observer
 * in onCreate starts billing when both flags are true and exits when that drops. Every ending path
 * goes through exitRoom, which the exiting flag lets run once per call until startCall resets it.
 */
package pub.fury.im.features.conversation.session.call.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import android.os.Vibrator
import app.result.Result
import im.client.ConnectionListener
import sdk.kit.im.host.ImLink
import app.im.domain.entity.Message
import app.error.CodeException
import app.chat.message.callPrice
import app.chat.message.callStatus
import app.chat.message.isReverseCall
import app.chat.message.isVideoCall
import app.chat.message.localEntityUser
import app.chat.message.minutesLeft
import app.chat.message.remoteEntityUser
import app.chat.message.sendEntityUser
import app.chat.message.stopCallNotify
import app.call.DependencyHolder
import app.call.session.CallManager
import app.kit.im.feature.chat.call.rtc.CallRuntime
import app.kit.im.feature.chat.call.rtc.CallStatusUpdater
import app.call.session.BillingDuplicatedFailure
import app.call.session.BillingInitFailure
import app.call.session.getStatusText
import app.kit.im.feature.chat.call.rtc.engine.CallEngine
import app.kit.im.feature.chat.call.rtc.engine.CallEngineFactory
import app.kit.im.feature.chat.call.rtc.engine.CallHolder
import app.kit.im.feature.chat.call.rtc.engine.LeaveReason
import app.call.session.lackOfCoins
import app.call.session.shouldChargeNotify
import app.call.session.trackCallEventAsync
import app.call.ui.AudioRoute
import app.kit.im.feature.chat.call.rtc.ui.CallSettings
import app.call.ui.CallState
import app.call.ui.CallView
import app.kit.im.feature.chat.call.rtc.ui.Camera
import app.kit.im.feature.chat.call.rtc.ui.RtcState
import app.call.session.service.RtcCallConnectedWatcher
import app.model.CallConsumeResp
import app.chat.im.rpc.RpcResponse
import app.kit.im.resource.R
import app.debug.DebugFlags
import app.router.Router
import app.util.AppUtils
import app.util.combineWith
import app.util.toastResource
import app.util.toastMessage
import app.util.reportErrorUnlessIgnored
import com.google.protobuf.MessageLite
import core.error.ApiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pb.Default
import pb.Session
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 通话服务，以前台服务形式运行
 */
class RtcFGService : LifecycleServiceCompat(),
    CallHolder,
    ConnectionListener,
    CoroutineScope by MainScope() {

    /**
     * Returned from onBind so that a bound client in the same process can reach this service
     * instance directly.
     */
    inner class LocalBinder : Binder() {
        /** The bound service. */
        fun service(): RtcFGService = this@RtcFGService
    }

    /**
     * True only while both the local and the remote user are in the room; it is assigned once in
     * init from the two in-room LiveData below.
     */
    val connectedLiveData: LiveData<Boolean>
    /**
     * Engine actions, currently only the room join built by enterRoom, queued while engine is
     * null. startCall runs and clears them once an engine is created. All access is synchronized
     * on the list, because enterRoom and startCall may run on different threads.
     */
    private val exitCallbacks by lazy { ArrayList<CallEngine.() -> Unit>() }

    /**
     * Mirrors localInRoom for observers; set on join and on exit of the local user.
     */
    private val localInRoomLiveData by lazy { MutableLiveData(false) }
    /**
     * Mirrors remoteInRoom for observers; set when the remote user enters and when they leave.
     */
    private val remoteInRoomLiveData by lazy { MutableLiveData(false) }

    companion object {
        /**
         * Shared configuration that must be set before the service is used: startCall needs
         * engineFactory, or no engine is made. onCreate uses the other three to build the
         * foreground notification, falling back to defaults when they are null.
         */
        var engineFactory: CallEngineFactory? = null
        var notificationFactory: ((NotificationChannelCompat) -> Notification?)? = null
        var notificationChannel: NotificationChannelCompat? = null
        var contentIntent: Intent? = null

        /**
         * Billing success callback. When the message says the new coin amount warrants a notice,
         * it computes the minutes left for that amount and passes both to the attached UI, if any.
         */
        fun notifyCoinCharge(service: RtcFGService, resp: CallConsumeResp) {
            val coin = resp.coinAmount
            if (service.message.shouldChargeNotify(resp)) {
                val m = service.message.minutesLeft(coin)
                if (DebugFlags.warn) {
                    Log.w("OKIM/CALL", "coin left $coin, time left \$$m min, notify coin charge")
                }
                service.callUi?.onCoinCharge(coin, m)
            }
        }

        /**
         * @return 是否已结束通话
         */
        private fun handleBillingFailure(
            service: RtcFGService,
            failure: ApiError
        ): Boolean {
            // Checked in order, so a CodeException with code 60041 or 60106 is handled before the
            // free-call rule. This means those codes end even a call whose price is 0, while other
            // failures on a free call are only logged.
            return when {
                failure is CodeException && failure.code == 60041 -> {
                    if (DebugFlags.error) Log.e("OKIM/CALL", "on billing failed: ${failure.message}, update call status to arrears，exit room")
                    toastResource(R.string.call_billing_arrears)
                    service.endCallThenExit(Session.Chat2CallStatus.Chat2CallStatus_Arrears, "BILLING_FAILED")
                    true
                }
                failure is CodeException && failure.code == 60106 -> {
                    if (DebugFlags.error) Log.e("OKIM/CALL", "on billing failed: ${failure.message}, update call status to closed，exit room")
                    toastResource(R.string.call_billing_closed)
                    service.endCallThenExit(Session.Chat2CallStatus.Chat2CallStatus_Cancel, "SERVER_CLOSE")
                    true
                }
                failure is BillingInitFailure -> {
                    if (DebugFlags.error) Log.e("OKIM/CALL", "first billing failed. close call now.")
                    toastResource(
                        if (service.message.callPrice() > 0) {
                            R.string.call_billing_failed
                        } else {
                            R.string.local_user_disconnect
                        }
                    )
                    service.endCallThenExit(
                        Session.Chat2CallStatus.Chat2CallStatus_NetworkError,
                        "BILLING_INIT_FAIL"
                    )
                    true
                }
                // A free call (price 0 or below) survives any other billing failure; a
                // BillingDuplicatedFailure only logs its task index.
                service.message.callPrice() <= 0 -> {
                    when (failure) {
                        is BillingDuplicatedFailure -> {
                            if (DebugFlags.error) Log.e("OKIM/CALL", "billing duplicated in task: ${failure.index}")
                        }
                    }
                    // 免费通话，不结束通话
                    false
                }
                else -> {
                    // A paid call that failed for another reason ends: a server CodeException is
                    // reported and gives status Cancel, and any other error shows a toast and
                    // gives NetworkError.
                    val status = when {
                        failure is CodeException -> {
                            reportErrorUnlessIgnored(failure)
                            Session.Chat2CallStatus.Chat2CallStatus_Cancel
                        }
                        else -> {
                            toastResource(R.string.call_billing_failed)
                            Session.Chat2CallStatus.Chat2CallStatus_NetworkError
                        }
                    }
                    if (DebugFlags.error) Log.e("OKIM/CALL", "on billing failed: ${failure.message} ${failure::class.java.simpleName}, exit room")
                    service.endCallThenExit(status, "BILLING_FAILED")
                    true
                }
            }
        }
    }

    /**
     * Ends the call on the server side and locally. A Timeout status shows as RtcState.TIMEOUT and
     * every other status as DISCONNECT. The status update, tracking and exitRoom all run together
     * in one main-thread job, so the status update is issued before the room is left.
     */
    fun endCallThenExit(
        status: Session.Chat2CallStatus,
        reason: String
    ) {
        val rtcState = when (status) {
            Session.Chat2CallStatus.Chat2CallStatus_Timeout -> RtcState.TIMEOUT
            else -> RtcState.DISCONNECT
        }
        runOnMain {
            CallStatusUpdater.updateStatus(message.id, status, reason)
            message.trackCallEventAsync("updateCallStatus") {
                it["new_status"] = status.name
                it["reason"] = reason
            }
            exitRoom(rtcState)
        }
    }

    /*---------------call status update---------------*/
    fun handleCallStatus(m: Message) {
        // Reacts to a newer status of the call message. The local side is the caller when the
        // local user is the sender; a caller enters the room on Received. A callee enters on
        // Received only for a reverse call with a male local user. Normal is ignored, and any
        // other status exits with DISCONNECT.
        val call = m.getContent().call
        if (m.localEntityUser() == m.sendEntityUser()) {
            // 本地为主叫
            when (call.status) {
                Session.Chat2CallStatus.Chat2CallStatus_Normal -> {
                    // 呼出中，尚未接通
                    return
                }
                Session.Chat2CallStatus.Chat2CallStatus_Received -> {
                    // 对方已接听，本地未在房间时进入房间
                    if (!localInRoom.get()) {
                        if (DebugFlags.info) Log.i("OKIM/CALL", "on send call status update to received, enter room now")
                        enterRoom()
                    }
                    return
                }
                else -> {
                    // 不应该发生
                    if (DebugFlags.warn) Log.w("OKIM/CALL", "unexpected call status in call send, ${m.callStatus()}, exit room")
                    toastMessage(getStatusText(this, call.status))
                    exitRoom(RtcState.DISCONNECT)
                }
            }
        } else {
            // 本地为被叫
            if (m.callStatus() == Session.Chat2CallStatus.Chat2CallStatus_Normal) {
                return
            } else {
                // A callee already in the room ignores a repeated Received.
                if (m.callStatus() == Session.Chat2CallStatus.Chat2CallStatus_Received && localInRoom.get()) {
                    // 已在房间中
                    return
                } else if (m.callStatus() == Session.Chat2CallStatus.Chat2CallStatus_Received && !localInRoom.get()) {

                    if (m.isReverseCall() && m.localEntityUser()
                            .isMale) {
                        if (DebugFlags.info) Log.i("OKIM/CALL", "call status change to receive, but local user not in room! enter room")
                        enterRoom()
                    }
                    return
                } else {
                    if (DebugFlags.warn) Log.w("OKIM/CALL", "unexpected call status in call receive, ${m.callStatus()}, exit room")
                    exitRoom(RtcState.DISCONNECT)
                }
            }
        }
    }

    /*-----------engine and message---------------*/

    private var engine: CallEngine? = null
    private var callState: CallState? = null

    /**
     * Takes the call of [m] (the call page does this once the service is bound): it becomes the
     * current call, its engine is made from [engineFactory], and joins queued while there was no
     * engine run on it. After an ended call the service takes the next one from a clean state.
     */
    fun startCall(m: Message) {
        // A previous call's exitRoom left exiting set; clearing it here and dropping the old
        // callState lets the next call start from fresh settings. When exiting is false, the
        // existing callState is kept.
        if (exiting.getAndSet(false)) callState = null
        message = m
        app.call.session.CallHolder.currentMessage = m
        // An existing engine is kept and only the message is replaced. If there is no factory, or
        // it returns null, the service stays engine-less and queued joins stay queued.
        if (engine != null) return
        val e = engineFactory?.create(this, this) ?: return
        engine = e
        callUi?.onEngineChanged(e)
        // Replays joins that enterRoom queued before the engine existed, then empties the queue so
        // they run once.
        synchronized(exitCallbacks) {
            exitCallbacks.forEach { e.it() }
            exitCallbacks.clear()
        }
    }

    /**
     * Returns the current call state, creating it lazily. A new state uses the front camera and
     * routes audio to the speaker for a video call or to the earpiece otherwise. The new state is
     * stored, so later calls return the same instance until it is replaced.
     */
    fun ensureCallState(): CallState {
        return callState
            ?: CallSettings(
                camera = Camera.Front,
                audioRoute = if (message.isVideoCall()) {
                    AudioRoute.Speaker
                } else {
                    AudioRoute.Earpiece
                }
            ).let {
                CallState(it)
                    .also { newState ->
                        callState = newState
                    }
            }
    }

    /*-----------Engine Callbacks---------------*/
    fun isExiting() = exiting.get()

    /**
     * Records the auth error with a Cancel/AUTH_ERROR payload and leaves the room; unlike
     * endCallThenExit, no server status update is sent from here.
     */
    override fun onAuthInvalidate() {
        message.trackCallEventAsync("updateCallStatus", AuthErrorStatusFiller())
        exitRoom(RtcState.DISCONNECT)
    }

    override fun onConnectionState(state: ImLink.State) {

    }

    /**
     * Tracks the rejected token, or an empty string when it is null, then leaves the room on the
     * main thread.
     */
    override fun onTokenError(token: String?) {
        if (DebugFlags.error) Log.e("OKIM/CALL", "on token invalid, disconnect")
        message.trackCallEventAsync(
            "onTokenError",
            TokenErrorFiller(
                token
            )
        )
        runOnMain {
            exitRoom(RtcState.DISCONNECT)
        }
    }

    /**
     * Ignored once the exit flow has begun, so a late engine callback cannot restart a remote
     * view. Available video starts the remote view in the UI and sets remoteVideoOff to false.
     * Unavailable video stops the view, empties the UI container and sets remoteVideoOff to true.
     */
    override fun onRemoteVideoAvailable(userId: String, available: Boolean) {
        if (isExiting()) return
        if (DebugFlags.debug) Log.d("OKIM/CALL", "on remote [$userId] video status ${if (available) "" else "not "}available")
        if (available) {
            if (DebugFlags.info) Log.i("OKIM/CALL", "preview remote $userId video")
            runOnMain {
                val callState1 = ensureCallState()
                // The third argument is true unless the current call state reports video as muted.
                engine?.startRemoteView(userId, callUi, !callState1.isVideoMuted())
                updateCallState(
                    VideoStateClearer()
                )
            }
        } else {
            runOnMain {
                if (DebugFlags.info) Log.i("OKIM/CALL", "remove remote video preview")
                engine?.stopRemoteView(userId)
                callUi?.remoteVideoContainer()?.removeAllViews()
                updateCallState(
                    VideoStateSetter()
                )
            }
        }
    }

    override fun onHeartBeat(heartbeat: Default.HeartBeatResponse) {
    }

    override fun onStatistics(stats: String) {
    }

    /**
     * Clears the remote in-room flag, which also drops connectedLiveData. A QUIT only exits
     * locally. DROPPED ends the call as NetworkError and BECOME_AUDIENCE ends it as Cancel. Any
     * other reason is only tracked.
     */
    override fun onRemoteLeave(userId: String, reason: LeaveReason) {
        remoteInRoom.set(false)
        remoteInRoomLiveData.value = (false)
        Log.i("OKIM/CALL", "on remote user $userId leave room reason=$reason")
        message.trackCallEventAsync("onRemoteLeaveRoom", RemoteLeaveReasonFiller(reason))
        when (reason) {
            LeaveReason.REASON_QUIT -> {
                runOnMain {
                    exitRoom(RtcState.DISCONNECT)
                }
            }
            LeaveReason.REASON_DROPPED -> {
                runOnMain {
                    endCallThenExit(
                        Session.Chat2CallStatus.Chat2CallStatus_NetworkError, "REMOTE_TIMEOUT_LEAVE"
                    )
                }
            }
            LeaveReason.REASON_BECOME_AUDIENCE -> {
                runOnMain {
                    endCallThenExit(
                        Session.Chat2CallStatus.Chat2CallStatus_Cancel, "REMOTE_LEAVE"
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Engine errors arrive through onEngineError, which ends the call; this generic error callback
     * does nothing.
     */
    override fun onError(failure: ApiError) {}

    override fun onTcpAuthorized(time: Long) {
    }

    override fun onRemoteAudioAvailable(userId: String, available: Boolean) {
        if (DebugFlags.debug) Log.d("OKIM/CALL", "on remote [$userId] voice status ${if (available) "" else "not "}available")
    }

    override fun onMessagePush(message: RpcResponse<MessageLite>) {

    }

    /**
     * Set by onJoin and cleared by onExitRoom; enterRoom and handleCallStatus use it to avoid
     * joining twice.
     */
    internal val localInRoom = AtomicBoolean(false)
    /**
     * Set when a join is requested and cleared in onJoin, so a second enterRoom during a pending
     * join is ignored.
     */
    private val entering = AtomicBoolean(false)
    /**
     * Set by onRemoteUserEnterRoom and cleared by onRemoteLeave; the join timeout loop polls it.
     */
    internal val remoteInRoom = AtomicBoolean(false)
    /**
     * 已走退出流程
     */
    private val exiting = AtomicBoolean(false)

    /**
     * 加入房间时启动，对方加入房间时停止
     */
    private var joinTimeoutJob: Job? = null

    /**
     * Marks the local user as in the room. When the local user is the callee (the sender is the
     * remote user), it starts a timeout that ends the call if the caller does not enter in time.
     */
    override fun onJoin(result: Long) {
        if (DebugFlags.debug) Log.d("OKIM/CALL", "on local user entered room, result: $result")
        entering.set(false)
        localInRoom.set(true)
        localInRoomLiveData.value = (true)
        message.trackCallEventAsync("onJoinRoom")
        // 等待对方进入房间，超时则结束通话
        if (message.sendEntityUser() == message.remoteEntityUser()) {
            // Any earlier wait is cancelled, so only one timeout loop runs.
            joinTimeoutJob?.cancel()
            joinTimeoutJob = runOnMain {
                if (DebugFlags.debug) Log.d("OKIM/CALL", "waite remote user enter room...")
                val timeout = if (message.localEntityUser().isMale) {
                    10_000L
                } else {
                    20_000L
                }
                val interval = 50L
                // Polls every 50 ms for timeout/50 + 1 rounds. For a male local user that is
                // 0..200, 201 rounds or about 10.05 s; otherwise it is 0..400, about 20.05 s.
                // Returning early ends the job without ending the call.
                for (i in 0..(timeout / 50)) {
                    delay(interval)
                    if (remoteInRoom.get()) {
                        // 对方已加入房间，中断超时回调
                        return@runOnMain
                    }
                }
                if (DebugFlags.warn) Log.w("OKIM/CALL", "After ${timeout}s waiting for remote user enter room failed")
                if (DebugFlags.debug) Log.d("OKIM/CALL", "notify ui connect timeout, update call status to timeout, exit room")
                // 提示对方无响应
                toastResource(R.string.call_status_msg_remote_join_timeout)
                endCallThenExit(
                    Session.Chat2CallStatus.Chat2CallStatus_Timeout,
                    "REMOTE_JOIN_TIMEOUT"
                )
            }
        }
    }

    /**
     * Any engine error ends the call as NetworkError with reason ENGINE_ERROR and then shows the
     * engine message as a toast.
     */
    override fun onEngineError(code: Int, msg: String?) {
        if (DebugFlags.error) Log.e("OKIM/CALL", "on engine ${engine?.let { it::class.java.simpleName }} error:$code msg:$msg")
        message.trackCallEventAsync("onRtcEngineError") {
            if (msg != null) it["errMsg"] = msg
            else it["errMsg"] = ""
            it["errCore"] = code
        }
        endCallThenExit(
            Session.Chat2CallStatus.Chat2CallStatus_NetworkError, "ENGINE_ERROR"
        )
        toastMessage(msg, true)
    }

    /**
     * Requests a join of the call's room unless the user is already in it or a join is pending.
     * The join picks the sender signature when the local user is the caller and the receiver
     * signature otherwise. A mismatch between the two signatures is only logged. Without an
     * engine, the join is queued for startCall.
     */
    fun enterRoom() {
        if (!localInRoom.get() && !entering.get()) {
            entering.set(true)
            if (engine == null && DebugFlags.warn) Log.w("OKIM/CALL", "enter room failed, because engine is null, may be permission not fully granted")
            message.trackCallEventAsync("enterRoom")
            val l: CallEngine.() -> Unit = {
                val call = message.getContent().call
                val sender = call.senderUserSig
                val receiver = call.receiverUserSig
                if (sender != receiver) {
                    if (DebugFlags.error) Log.e("OKIM/CALL/AG", "sig error, sender and receiver sig mismatch")
                }
                val localSig = if (message.localEntityUser() == message.sendEntityUser()) { sender } else { receiver }
                val me = message.localEntityUser().userId
                val roomId = message.getContent().call.roomId
                val join = CallEngine.Join(localSig, roomId, me)
                enterRoom(join, callUi)
            }
            val e = engine
            if (e == null) {
                synchronized(exitCallbacks) {
                    exitCallbacks.add(l)
                }
            } else {
                // Runs the join with the engine as receiver; inside the lambda, enterRoom resolves
                // to CallEngine.enterRoom, not this method.
                e.l()
            }
        } else {
            // Also reached while a join is still pending, not only when the user is already in the
            // room.
            Log.e("OKIM/CALL", "currentUserInRoom == true, ignore enter room request")
        }
    }

    /**
     * The single teardown path for a call. Later calls return early until startCall clears the
     * flag, and at verbose level they log the caller's stack trace. The RTC state is pushed to the
     * UI before detachUi, so the page receives the final state. The engine then leaves the room
     * with the message and is dropped, so a later startCall creates a new one.
     */
    internal fun exitRoom(state: RtcState) {
        if (exiting.get()) {
            if (DebugFlags.verbose) Log.v("OKIM/CALL", "abort exit room request for ${state.name}")
            if (DebugFlags.verbose) Log.v(
                "OKIM/CALL",
                Thread.currentThread().stackTrace.joinToString("\n", transform = StackTraceFormatter())
            )
            return
        }
        exiting.set(true)
        if (DebugFlags.verbose) Log.v("OKIM/CALL", "stop call notify")
        stopCallNotify()
        if (DebugFlags.verbose) Log.v("OKIM/CALL", "notify call ui, room exit event")
        timeoutJob?.cancel()
        billingJob?.cancel()
        updateRtcState(state)
        detachUi()
        engine?.exitRoom(message)
        engine = null
        if (DebugFlags.info) Log.i("OKIM/CALL", "rtc service self stop")
        CallRuntime.onRoomExited()
        message.trackCallEventAsync("exitRoom")
    }

    /**
     * Marks the remote user as in the room. A local caller enters only now, after the callee has
     * joined. A local callee instead stops its join timeout.
     */
    override fun onRemoteUserEnterRoom(userId: String) {
        Log.i("OKIM/CALL", "on remote user $userId enter room")
        remoteInRoom.set(true)
        remoteInRoomLiveData.value = (true)
        message.trackCallEventAsync("onRemoteJoinRoom")
        if (message.sendEntityUser() == message.localEntityUser()) {
            if (DebugFlags.info) Log.i("OKIM/CALL", "enter room because remote user [$userId] entered")
            enterRoom()
        } else {
            if (DebugFlags.verbose) Log.v("OKIM/CALL", "cancel wait remote user join timeout job")
            joinTimeoutJob?.cancel()
        }
    }

    /**
     * Only clears the local in-room state; the exit flow itself is driven by exitRoom and by the
     * connection observer.
     */
    override fun onExitRoom(reason: Int) {
        if (DebugFlags.info) Log.i("OKIM/CALL", "on local user exited room")
        localInRoom.set(false)
        localInRoomLiveData.value = (false)
        message.trackCallEventAsync("onLeaveRoom")
    }

    /*------------------Ui callbacks-----------------*/

    fun getMessage() = message

    /** The call's message with a newer status (see CallStatusHandler). */
    fun setMessage(m: Message) {
        message = m
    }

    /**
     * Applies a state transform to the current or a freshly created state, stores the result and
     * pushes it to the attached UI, if any. All call state changes in this service go through
     * here.
     */
    fun updateCallState(block: (CallState) -> CallState) {
        val new = block(callState ?: ensureCallState())
            .also {
                callState = it
            }
        callUi?.onStateChanged(new)
    }

    /**
     * Wraps updateCallState with ConnectStateUpdate, so the connection time stamp follows the
     * state.
     */
    fun updateRtcState(new: RtcState) {
        if (DebugFlags.verbose) Log.v("OKIM/CALL", "update rtc state to ${new.name} ")
        updateCallState(ConnectStateUpdate(new))
    }

    /**
     * Set by startCall or setMessage. Reading it earlier throws, which is why onDestroy checks
     * isInitialized before exitRoom.
     */
    private lateinit var message: Message
    private var callUi: CallView? = null
    /**
     * Time the call became connected, recorded by the connection observer.
     */
    private var connectStartTime: Long? = null

    /**
     * The previous value seen by the connection observer. It lets connect and disconnect actions
     * run only on a real edge, so a disconnect before any connect does nothing.
     */
    private var connected: Boolean = false

    /**
     * Runs RtcCallConnectedWatcher for the connected call; exitRoom cancels it.
     */
    private var billingJob: Job? = null

    private var timeoutJob: Job? = null

    init {
        // Each source is deduplicated first, so that repeated writes of the same in-room value do
        // not emit again into the combined LiveData.
        val localIn = localInRoomLiveData.distinctUntilChanged()
        val remoteIn = remoteInRoomLiveData.distinctUntilChanged()
        connectedLiveData = localIn.combineWith(remoteIn) { local, remote -> local == true && remote == true }
    }

    /**
     * Copies the state with the new RTC state. connectedAt gets the current time only when the new
     * state is CONNECTED and connectedAt is still 0; in every other case it is set to 0. For
     * example, going to CONNECTED with connectedAt 0 stamps it, and DISCONNECT resets it to 0.
     */
    private class ConnectStateUpdate(private val new: RtcState) :
        Function1<CallState, CallState> {
        override fun invoke(state: CallState): CallState {
            return state.copy(
                rtc = state.rtc.copy(
                    state = new,
                    connectedAt = when {
                        new == RtcState.CONNECTED && state.rtc.connectedAt == 0L -> {
                            System.currentTimeMillis()
                        }
                        else -> 0L
                    }
                )
            )
        }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        ConnectionListener.addConnectionStateListener(this)
        // On API 26 and up a channel is required: the configured one is used as is, otherwise a
        // high-importance channel named from the package is built and registered. The notification
        // comes from notificationFactory, or from a silent, ongoing call-category default that
        // opens contentIntent when one is set.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = notificationChannel ?: NotificationChannelCompat.Builder(
                "${packageName}.call",
                NotificationManagerCompat.IMPORTANCE_DEFAULT
            )
                .setName("Call Notice")
                .setLightColor(Color.BLUE)
                .setVibrationEnabled(false)
                .setImportance(NotificationManagerCompat.IMPORTANCE_HIGH)
                .setShowBadge(true)
                .build()
                .also {
                    NotificationManagerCompat.from(this)
                        .createNotificationChannel(it)
                }
            val notification = notificationFactory?.invoke(channel) ?: NotificationCompat.Builder(
                this, channel.id
            )
                .apply {
                    setOngoing(true)
                    setSmallIcon(AppUtils.getAppIconId())
                    setContentTitle("正在进行的通话")
                    priority = NotificationManagerCompat.IMPORTANCE_DEFAULT
                    setCategory(NotificationCompat.CATEGORY_CALL)
                    setSilent(true)
                    contentIntent?.let { intent ->
                        setContentIntent(
                            PendingIntent.getActivity(
                                applicationContext, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                    }
                }
                .build()
            // From API 29 the phone-call foreground service type is passed explicitly.
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(
                    -2,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
                )
            } else {
                startForeground(-2, notification)
            }
        } else {
            startForeground(1, Notification())
        }
        // Deduplicated again, so each change between connected and not connected reaches the
        // observer once.
        val d = connectedLiveData.distinctUntilChanged()
        d.observe(this, Observer { connect ->
            if (DebugFlags.info) Log.i("OKIM/CALL", "on connection status changed: $connect")
            if (connect) {
                // On the first connect: vibrate once for one second unless muted, stop both
                // timeouts and the ringing notice, stamp the start time, show CONNECTED, and start
                // billing. Billing success and failure route to the companion handlers above.
                if (!connected) {
                    // 在未连接的时候才需要
                    if (!RtcCallConnectedWatcher.muted.get()) {
                        val pattern = longArrayOf(0, 1_000)
                        (getSystemService(VIBRATOR_SERVICE) as? Vibrator)?.vibrate(pattern, -1)
                    }
                    timeoutJob?.cancel()
                    joinTimeoutJob?.cancel()
                    stopCallNotify()
                    connectStartTime = System.currentTimeMillis()
                    if (DebugFlags.verbose) Log.v("OKIM/CALL", "on call connected, stop notify, start time: $connectStartTime")

                    updateRtcState(RtcState.CONNECTED)

                    if (DebugFlags.verbose) Log.v("OKIM/CALL", "notify call ui on connected")
                    message.trackCallEventAsync("onCallConnect")
                    CallManager.startBilling(
                        message,
                        onBilling = { notifyCoinCharge(this@RtcFGService, it) },
                        onBillingFail = { handleBillingFailure(this@RtcFGService, it) }
                    )
                    billingJob?.cancel()
                    billingJob = runOnMain {
                        RtcCallConnectedWatcher.run(this@RtcFGService)
                    }
                }
            } else {
                // Losing the connection after having had it tracks both in-room flags and leaves
                // the room.
                if (connected) {
                    if (DebugFlags.verbose) Log.v(
                        "OKIM/CALL",
                        "on disconnect exit room. local:$localInRoom remote:$remoteInRoom coins:${DependencyHolder.dependency.coinBalance()} price:${message.callPrice()}"
                    )
                    message.trackCallEventAsync("onCallDisconnect") {
                        it["local"] = localInRoom.get()
                        it["remote"] = remoteInRoom.get()
                    }
                    exitRoom(RtcState.DISCONNECT)
                }
            }
            // Updated after the branches, so that they compare against the previous value.
            connected = connect
        })
    }

    /**
     * Unregisters from connection events, drops the foreground notification and releases the call
     * runtime. It then tears down any started call and cancels this service's coroutine scope,
     * which stops every job launched by runOnMain.
     */
    override fun onDestroy() {
        ConnectionListener.removeConnectionStateListener(this)
        if (DebugFlags.info) Log.i("OKIM/CALL", "on call service destroy, stop foreground")
        stopForeground(true)
        CallRuntime.release()
        // Teardown here runs for any call that was started, and the exiting flag stops a repeat.
        if (::message.isInitialized) {
            exitRoom(RtcState.DISCONNECT)
        }
        cancel()
        super.onDestroy()
    }

    /**
     * Launches the block on the main dispatcher in this service's scope, with the service as
     * receiver. The returned Job is used for cancelling timeouts and the watcher.
     */
    fun runOnMain(block: suspend Context.() -> Unit): Job {
        return launch(Dispatchers.Main) {
            block(this@RtcFGService)
        }
    }

    /**
     * Sends the new status from a main-thread job but tracks it at once, without leaving the room.
     */
    private fun updateCallStatus(status: Session.Chat2CallStatus, reason: String) {
        if (DebugFlags.warn) Log.w("OKIM/CALL", "updateCallStatus #1")
        runOnMain {
            CallStatusUpdater.updateStatus(message.id, status, reason)
        }
        message.trackCallEventAsync("updateCallStatus") {
            it["new_status"] = status.name
            it["reason"] = reason
        }
    }

    /*--------------from ui------------------*/

    /**
     * 接听通话，金币不足时先请求充值
     */
    suspend fun tryConnectCall(lifecycleScope: Router) {
        // Answering cancels the ring timeout, marks the call Received on the server, shows
        // CONNECTING and joins the room, in that order.
        val onAnswer: () -> Unit = {
            if (DebugFlags.info) Log.i("OKIM/CALL", "on user answered, cancel timeout job")
            timeoutJob?.cancel()
            if (DebugFlags.info) Log.i("OKIM/CALL", "update call status to received, enter room")
            updateCallStatus(Session.Chat2CallStatus.Chat2CallStatus_Received, "CLICK_ANSWER")
            updateRtcState(RtcState.CONNECTING)
            enterRoom()
        }
        if (!message.lackOfCoins()) {
            onAnswer()
            return
        }
        if (DebugFlags.info) Log.i("OKIM/CALL", "coins not enough, charge required")
        // A successful recharge answers only if the coin check now passes. A failure is reported,
        // and the unchanged state is pushed to the UI again.
        when (val result = DependencyHolder.dependency
            .requestRecharge(this, lifecycleScope, message)) {
            is Result.Success<*> -> {
                if (!message.lackOfCoins()) {
                    onAnswer()
                }
            }
            is Result.Failure -> {
                reportErrorUnlessIgnored(result.error)
                updateCallState {
                    it
                }
            }
        }
    }

    /*--------------ui------------------*/

    fun attachUi(ui: CallView) {
        if (DebugFlags.info) Log.i("OKIM/CALL", "attach call ui[${ui::class.java.simpleName}:${ui.hashCode()}] with service")
        callUi = ui
        callState?.let {
            ui.bindState(it)
        }
        engine?.let { ui.onEngineChanged(it) }
    }

    /**
     * Detaches the page and drops the reference, so later state changes reach no UI.
     */
    fun detachUi() {
        callUi?.let { ui ->
            ui.detach()
            if (DebugFlags.info) Log.i("OKIM/CALL", "detached call ui ${ui::class.java.simpleName}:${ui.hashCode()} with service")
        }
        callUi = null
    }

    /**
     * Marks remote video as on (remoteVideoOff = false); used when remote video becomes available.
     */
    private class VideoStateClearer : (CallState) -> CallState {
        override fun invoke(state: CallState): CallState {
            return state.copy(
                video = state.video.copy(remoteVideoOff = false)
            )
        }
    }

    /**
     * Marks remote video as off (remoteVideoOff = true); used when remote video goes away.
     */
    private class VideoStateSetter : (CallState) -> CallState {
        override fun invoke(state: CallState): CallState {
            return state.copy(
                video = state.video.copy(remoteVideoOff = true)
            )
        }
    }

    /**
     * Tracking payload for an auth failure, with a fixed Cancel status and AUTH_ERROR reason.
     */
    private class AuthErrorStatusFiller : (MutableMap<String, Any>) -> Unit {
        override fun invoke(it: MutableMap<String, Any>) {
            it["new_status"] = "Chat2CallStatus_Cancel"
            it["reason"] = "AUTH_ERROR"
        }
    }

    /**
     * Tracking payload holding the rejected token, or an empty string when it is null.
     */
    private class TokenErrorFiller(private val s: String?) : (MutableMap<String, Any>) -> Unit {
        override fun invoke(it: MutableMap<String, Any>) {
            if (s != null) it["token"] = s
            else it["token"] = ""
        }
    }

    /**
     * Tracking payload holding the name of the remote leave reason.
     */
    private class RemoteLeaveReasonFiller(private val reason: LeaveReason) :
        (MutableMap<String, Any>) -> Unit {
        override fun invoke(it: MutableMap<String, Any>) {
            it["reason"] = reason.name
        }
    }

    /**
     * Formats one stack frame as class, method and source line for the verbose log of repeated
     * exit requests.
     */
    private class StackTraceFormatter : (StackTraceElement) -> String {
        override fun invoke(p1: StackTraceElement): String {
            return "on ${p1.className}.${p1.methodName}() at ${p1.lineNumber}"
        }
    }
}
