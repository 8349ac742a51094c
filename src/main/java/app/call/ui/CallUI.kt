package app.call.ui

import android.Manifest
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.ComponentLocator
import app.call.DependencyHolder
import app.call.session.CallHolder
import app.call.session.CallManager
import app.call.session.elapsedSince
import app.call.session.hangUp
import app.call.session.minimize
import app.call.session.refuse
import app.call.session.service
import app.kit.im.feature.chat.call.rtc.engine.CallEngine
import app.chat.repo.UserSubscriber
import app.chat.message.callPrice
import app.chat.message.isReverseCall
import app.chat.message.isVideoCall
import app.chat.message.localEntityUser
import app.chat.message.remoteEntityUser
import app.chat.message.sendEntityUser
import app.im.domain.entity.Gender
import app.im.domain.entity.Message
import app.im.chat.message.pbMessageToEntity
import pb.Session
import app.route.ui.StatusBarTheme
import app.im.domain.entity.UserProfile
import app.location.easy.MicrophonePermissionHelper
import app.res.R
import app.util.DebouncedClick
import app.util.launchWithDefaults
import app.util.padTwoDigits
import com.bumptech.glide.Glide
import app.debug.DebugFlags
import app.result.Result
import app.route.ui.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import pub.fury.im.features.conversation.session.call.service.RtcFGService
import pub.fury.im.features.conversation.session.call.ui.VideoMutedView
import kotlin.time.ExperimentalTime
import kotlin.time.Duration.Companion.milliseconds

open class CallUI : BaseFragment(), CallView {

    override val layoutId: Int get() {
        return R.layout.fragment_call_ui
    }

    // The views of the layout, looked up by id (see getCachedView).
    private val callRoot: View get() = getCachedView(R.id.callRoot)!!
    private val localVideo: ViewGroup? get() = getCachedView(R.id.localVideo) as ViewGroup?
    private val remoteVideo: ViewGroup? get() = getCachedView(R.id.remoteVideo) as ViewGroup?
    private val localVideoMute: VideoMutedView? get() = getCachedView(R.id.localVideoMute) as VideoMutedView?
    private val remoteVideoMute: VideoMutedView? get() = getCachedView(R.id.remoteVideoMute) as VideoMutedView?
    private val remote: View? get() = getCachedView(R.id.remote)
    private val videoUIMask: View get() = getCachedView(R.id.videoUIMask)!!
    private val videoUI: View get() = getCachedView(R.id.videoUI)!!
    private val voiceUI: View get() = getCachedView(R.id.voiceUI)!!
    private val videoUIContainer: View get() = getCachedView(R.id.videoUIContainer)!!
    private val videoActions: View get() = getCachedView(R.id.videoActions)!!
    private val voiceActions: View get() = getCachedView(R.id.voiceActions)!!
    private val videoInvitedBtns: View get() = getCachedView(R.id.videoInvitedBtns)!!
    private val voiceInvitedBtns: View get() = getCachedView(R.id.voiceInvitedBtns)!!
    private val videoInviterBtns: View get() = getCachedView(R.id.videoInviterBtns)!!
    private val voiceInviterBtns: View get() = getCachedView(R.id.voiceInviterBtns)!!
    private val videoConnectedBtns: View get() = getCachedView(R.id.videoConnectedBtns)!!
    private val voiceConnectedBtns: View get() = getCachedView(R.id.voiceConnectedBtns)!!
    private val voicePartner: View get() = getCachedView(R.id.voicePartner)!!
    private val voiceRemoteBig: View get() = getCachedView(R.id.voiceRemoteBig)!!
    private val videoRemoteUser: View get() = getCachedView(R.id.videoRemoteUser)!!
    private val voiceLocalUser: View get() = getCachedView(R.id.voiceLocalUser)!!
    private val voiceRemoteUser: View get() = getCachedView(R.id.voiceRemoteUser)!!
    private val voiceDuration: TextView get() = getCachedView(R.id.voiceDuration) as TextView
    private val videoDuration: TextView get() = getCachedView(R.id.videoDuration) as TextView
    private val videoStatus: View get() = getCachedView(R.id.videoStatus)!!
    private val voiceToggleFab: View? get() = getCachedView(R.id.voiceToggleFab)

    /** A view of the page's view by id; null without a view or without such a view. */
    open fun getCachedView(id: Int): View? = findCachedViewById(id)

    override fun getContentContainer(): ViewGroup? = remoteContainer

    override fun getOverlayContainer(): ViewGroup? = localContainer

    /** Back (the router's dismiss) minimizes the call as the page's minimize button does: the call goes on. */
    override fun dismiss() = CallManager.minimize()

    /** The call's message: the page's argument until the call service hands its own. */
    val callInfo: Message
        get() = message

    fun requireCallInfo(): Message = requireMessage()

    /** The local user of the call, once the page's view is made. */
    lateinit var userProfile: UserProfile

    /** The page was made again from saved state (after the process or the activity went). */
    var isFragmentRecreatedFlag = false

    private var timer: Job? = null

    private lateinit var state: CallState
    /**
     * Seeding lastVideoOutput with the current route keeps the first updateState from treating the
     * initial route as an output switch.
     */
    override fun onCallStateChanged(state: CallState) {
        this.state = state
        lastVideoOutput = state.route.videoOutput

        postOnUi {
            onCallStateChangedUi(state)

            // A female local user in a video call gets her camera preview bound before the call
            // connects. updateState repeats this rule when the output switches.
            if (Gender.FEMALE == requireMessage().localEntityUser().sex && requireMessage().isVideoCall()) {
                localContainer?.visible(true)
                localVideoMuteView?.gone(true)

                if (DebugFlags.info) {
                    Log.i("OKIM/CALL", "preview local video on call ui attach")
                }
                callEngine?.bindUi(this@CallUI, state.isOutgoing)
            }
        }
    }

    private lateinit var message: Message
    /**
     * Throws if the fragment was created without a "message" argument.
     */
    private val messageArg by lazy {
        // The route hands the call message as the IM's Chat2Message bytes; the current call's own
        // message (with its users) stands for it when it is the same message.
        val pb = Session.Chat2Message.parseFrom(requireArguments().getByteArray("message")!!)
        CallHolder.currentMessage?.takeIf { it.messageId == pb.messageId } ?: pb.pbMessageToEntity()
    }



    private var rtcService: RtcFGService? = null

    private var userObserver: UserSubscriber? = null

    override fun onServiceBound(service: RtcFGService) {
        rtcService = service
        callEngine = CallControls(service, callEngine?.engine)
        message = service.getMessage()
    }

    protected var callEngine: CallControls? = null

    override fun onEngineChanged(engine: CallEngine) {
        callEngine = rtcService?.let { CallControls(it, engine) }
    }


    /**
     * Before initState runs there is no route, so the default mapping applies. When videoOutput is
     * not Default, the local and remote views swap roles, so the remote stream renders in the
     * localVideo view and the reverse.
     */
    val remoteContainer: ViewGroup?
        get() {
            if (!::state.isInitialized) return remoteVideo
            return if (state.route.videoOutput == VideoOutput.Default) remoteVideo
            else localVideo
        }

    /**
     * Mirror of remoteContainer. These two getters must always return different views.
     */
    val localContainer: ViewGroup?
        get() {
            if (!::state.isInitialized) return localVideo
            return if (state.route.videoOutput == VideoOutput.Default) localVideo
            else remoteVideo
        }

    /**
     * Follows the same swap as the containers, so a mute mask always sits over the video it
     * describes.
     */
    val localVideoMuteView: VideoMutedView?
        get() {
            if (!::state.isInitialized) return localVideoMute
            return if (state.route.videoOutput == VideoOutput.Default) localVideoMute
            else remoteVideoMute
        }


    val remoteVideoMuteView: VideoMutedView?
        get() {
            if (!::state.isInitialized) return remoteVideoMute
            return if (state.route.videoOutput == VideoOutput.Default) remoteVideoMute
            else localVideoMute
        }


    private var loadingStartTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The argument copy is used until bindService replaces it with the service's message.
        message = messageArg
        isFragmentRecreatedFlag = savedInstanceState != null

        permissions.addAll(
            listOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
        // Camera permission is requested only for video calls. Voice calls need just audio and
        // storage.
        if (message.isVideoCall()) permissions.add(Manifest.permission.CAMERA)

        permissionHelper = MicrophonePermissionHelper(
            this,
            requireContext(),
            getString(R.string.permission_req_make_a_call),
            permissions,
            ::onPermissionGrant,
            ::onPermissionInsufficient
        )

        if (DebugFlags.info) {
            Log.i("OKIM/CALL", "on call ui create")
        }
    }

    private var chargeHandled: Boolean = false
    private lateinit var lastVideoOutput: VideoOutput

    private fun onPermissionGrant() {
        // A permission result that arrives after the call has ended must not create an engine.
        if (!CallHolder.isRunning || !isAdded) {
            return
        }

        val self = CallHolder.service ?: run {
            // The call service binds shortly after the page opens: the grant is taken up once it is there.
            launchWithDefaults {
                while (CallHolder.service == null && CallHolder.isRunning) delay(100)
                if (CallHolder.service != null) onPermissionGrant()
            }
            return
        }

        // 引擎尚未创建时, 创建引擎并执行等待中的引擎操作 (the service makes it once, then runs queued joins)
        self.startCall(self.getMessage())

        onServiceBound(self)
        self.ensureCallState()
        self.attachUi(this@CallUI)
    }

    private fun onPermissionInsufficient() {
        // The one-second delay postpones the hang-up after permissions are insufficient.
        postDelayed(1000L) {
            CallHolder.service?.hangUp()
            // the page was never attached to the call service (that waits for the grant), so it goes itself
            onCallEnded()
        }
    }

    /**
     * Throws if initState has not been called yet.
     */
    fun requireState(): CallState {
        return state
    }

    fun requireMessage(): Message {
        return message
    }

    fun updateState(state: CallState) {
        // chargeHandled makes the timer start and the room join happen once per fragment, on the
        // first connected state. Later connected states do not rejoin.
        if (!chargeHandled && state.isConnected) {
            chargeHandled = true

            // The timer counts from the call's own start time rather than from now, so a
            // reattached UI shows the full elapsed duration.
            startTimer(state.status.duration)

            callEngine?.apply {
                bindUi(this@CallUI, state.isOutgoing)
                joinRoom(
                    message.remoteEntityUser().userId.toString(),
                    this@CallUI,
                    !state.isOutgoing
                )
            }
        }

        if (message.isVideoCall()) {
            localVideo?.apply {
                setOnClickListener(object : DebouncedClick(this) {
                    override fun onDebouncedClick(v: View?) {
                        callEngine?.switchVideoOutput()
                    }
                })
            }

            remote?.setOnClickListener {
                videoUIMask.visibility =
                    if (videoUIMask.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

            remoteVideoMuteView?.showMask("对方摄像头关闭")
            localVideoMuteView?.showMask("摄像头关闭")


            localVideoMuteView?.visible(this.state.mute.videoMuted)
            remoteVideoMuteView?.visible(this.state.remoteMute.videoMuted)

            localContainer?.invisible(this.state.mute.videoMuted)
            remoteContainer?.invisible(this.state.remoteMute.videoMuted)

            if (lastVideoOutput != this.state.route.videoOutput) {
                if (DebugFlags.info) {
                    Log.i(
                        "OKIM/CALL",
                        "handle video output switch. $lastVideoOutput -> ${this.state.route.videoOutput}"
                    )
                }


                // Both containers are emptied before rebinding, because after a swap each one
                // would otherwise still hold the other stream's view.
                localContainer?.removeAllViews()
                remoteContainer?.removeAllViews()


                callEngine?.apply {

                    // Binding is allowed before connect only for a female local user, matching the
                    // preview rule in initState. joinRoom below needs a connected call.
                    if (this@CallUI.state.isConnected ||
                        message.localEntityUser().sex == Gender.FEMALE
                    ) {
                        bindUi(this@CallUI, this@CallUI.state.isOutgoing)
                    }

                    if (this@CallUI.state.isConnected) {
                        joinRoom(
                            message.remoteEntityUser().userId.toString(),
                            this@CallUI,
                            !this@CallUI.state.isOutgoing
                        )
                    }
                }
            }
        } else {
            localContainer?.gone(true)
            remoteContainer?.gone(true)
        }
    }


    override fun detach() {
        // Voice calls never bind video views, so there is nothing to release.
        if (!message.isVideoCall()) return

        postOnUi {
            callEngine?.also { engine ->
                engine.release()
                // leaveRoom is only sent when the remote container holds a view, i.e. remote video
                // was actually bound. The containers are cleared afterwards either way.
                val clientCount = remoteContainer?.childCount ?: 0
                if (clientCount > 0) {
                    engine.leaveRoom(
                        requireMessage().remoteEntityUser().userId.toString()
                    )
                }
            }


            remoteContainer?.removeAllViews()
            localContainer?.removeAllViews()
        }
    }

    fun showVideoInvited() {
        videoInvitedBtns.visibility = View.VISIBLE
        videoInvitedBtns.findViewById<View>(R.id.videoRefuse)
            ?.apply {
                setOnClickListener(object : DebouncedClick(this) {
                    override fun onDebouncedClick(v: View?) {
                        CallHolder.service?.refuse()
                    }
                })
            }

        videoInvitedBtns.findViewById<View>(R.id.muteVideo)
            ?.apply {
                isSelected = state.mute.videoMuted
                setOnClickListener(object : DebouncedClick(this) {
                    override fun onDebouncedClick(v: View?) {
                        // The listener reads state when clicked, not when bound, so each click
                        // toggles against the latest mute value.
                        callEngine?.turnMuteVideo(!state.mute.videoMuted)
                    }
                })
            }

        videoInvitedBtns.findViewById<View>(R.id.videoAnswer)
            ?.apply {
                this.isClickable = true
                this.isEnabled = true
                setOnClickListener(object : DebouncedClick(this) {
                    override fun onDebouncedClick(v: View?) {
                        callEngine?.sendAnswer(requireMessage())
                    }
                })
            }

        onVideoInvitedShown()
    }

    fun showVoiceInvited() {
        voiceInvitedBtns.visibility = View.VISIBLE
        voiceInvitedBtns.visibility = View.VISIBLE
        voiceInvitedBtns.findViewById<View>(R.id.voiceRefuse)
            ?.apply {

                setOnClickListener(object : DebouncedClick(this) {
                    override fun onDebouncedClick(v: View?) {
                        CallHolder.service?.refuse()
                    }
                })
            }

        voiceInvitedBtns.findViewById<View>(R.id.voiceAnswer)
            ?.apply {
                this.isClickable = true
                this.isEnabled = true
                setOnClickListener(object : DebouncedClick(this) {
                    override fun onDebouncedClick(v: View?) {
                        callEngine?.sendAnswer(requireMessage())
                    }
                })
            }
        onVoiceInvitedShown()
    }

    /**
     * The previous output must be recorded before the state is replaced. updateState compares the
     * two to decide whether the containers need to be cleared and rebound.
     */
    override fun onCallStateUpdated(state: CallState) {
        this.lastVideoOutput = this.state.route.videoOutput
        this.state = state

        // The state field is replaced on the caller's thread, but views are only touched on the UI
        // thread.
        postOnUi {
            onCallStateChangedUi(state)
        }
    }

    open fun onCallStateChangedUi(state: CallState) {
        when (state.status.callStatus) {
            CallStatus.Connecting -> {
                onConnecting()
                if (message.isVideoCall()) {
                    videoActions.visibility = View.VISIBLE
                    voiceActions.visibility = View.GONE
                    videoUIMask.setOnClickListener {
                        videoUIMask.visibility =
                            if (videoUIMask.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }

                    videoConnectedBtns.visibility = View.GONE

                    // On a reverse call the local side always sees the invited (answer/refuse)
                    // buttons, whoever sent the message.
                    if (message.isReverseCall()) {
                        showVideoInvited()
                    } else {
                        // The sender of a normal call is the inviter and gets cancel and mute
                        // buttons. Everyone else gets answer and refuse.
                        if (message.sendEntityUser() == message.localEntityUser()) {
                            // 自己邀请别人
                            videoInviterBtns.visibility = View.VISIBLE
                            videoInviterBtns.findViewById<View>(R.id.inviterCancel)
                                ?.apply {
                                    setOnClickListener(object : DebouncedClick(this) {
                                        override fun onDebouncedClick(v: View?) {
                                            CallHolder.service?.hangUp()
                                        }
                                    })
                                }


                            videoInviterBtns.findViewById<View>(R.id.inviterMuteVideo)
                                ?.apply {
                                    isSelected = this@CallUI.state.mute.videoMuted
                                    setOnClickListener(object : DebouncedClick(this) {
                                        override fun onDebouncedClick(v: View?) {
                                            callEngine?.turnMuteVideo(!this@CallUI.state.mute.videoMuted)
                                        }
                                    })
                                }
                            onVideoInviting(message)

                        } else {
                            showVideoInvited()
                        }
                    }


                } else {
                    videoActions.visibility = View.GONE
                    voiceActions.visibility = View.VISIBLE

                    videoUIMask.visibility = View.GONE
                    voiceConnectedBtns.visibility = View.GONE

                    if (message.isReverseCall()) {
                        showVoiceInvited()
                    } else {
                        if (message.sendEntityUser() == message.localEntityUser()) {
                            // 自己邀请别人
                            voiceInviterBtns.visibility = View.VISIBLE
                            voiceInviterBtns.findViewById<View>(R.id.inviterCancel)
                                ?.apply {
                                    setOnClickListener(object : DebouncedClick(this) {
                                        override fun onDebouncedClick(v: View?) {
                                            CallHolder.service?.hangUp()
                                        }
                                    })
                                }
                            onVoiceInviting(message)
                        } else {
                            showVoiceInvited()
                        }
                    }
                }

                // Only the receiving side of an auto-enter call shows a non-cancelable loading
                // screen. Its start time is kept so onCallConnected can hold it for at least one
                // second.
                if (message.isAutoEnter() && message.sendEntityUser() != message.localEntityUser()) {
                    val router = requireRouter()
                    loadingStartTime = System.currentTimeMillis()
                    router.push(
                        "loading", mapOf(
                            "msg" to getString(R.string.auto_connecting_call_message),
                            "cancelable" to false
                        )
                    )
                    // The push is flushed on the next UI pass so the loading route is in place
                    // before later state updates check for it.
                    postOnUi {
                        activity?.supportFragmentManager?.executePendingTransactions()
                    }
                }

            }

            CallStatus.Canceled -> {
                onCallEnded()
            }

            CallStatus.Connected -> {
                onCallConnected()
            }

            CallStatus.Disconnect -> {
                if (DebugFlags.verbose) {
                    Log.v("OKIM/CALL", "state update to disconnect")
                }
                onCallEnded()
            }

            CallStatus.Timeout -> {
                if (DebugFlags.verbose) {
                    Log.v("OKIM/CALL", "state update to timeout")
                }
                onCallEnded()
            }
        }

        // Status-specific handling runs first, then the shared mute, video and timer handling in
        // updateState, for every status.
        updateState(state)
    }

    private fun updateButtons() {
        if (message.isVideoCall()) {
            videoInvitedBtns.visibility = View.GONE
            videoInviterBtns.visibility = View.GONE
            videoConnectedBtns.visibility = View.VISIBLE
            videoConnectedBtns.apply {
                findViewById<ImageView>(R.id.muteVideo)?.apply {
                    // The icons reflect the mute state at the time updateButtons runs. Clicks
                    // toggle against the state current at click time.
                    if (state.mute.videoMuted) {
                        setImageResource(R.drawable.ic_muted_camera_tiny)
                    } else {
                        setImageResource(R.drawable.ic_mute_camera_tiny)
                    }
                    setOnClickListener(object : DebouncedClick(this) {
                        override fun onDebouncedClick(v: View?) {
                            callEngine?.turnMuteVideo(!state.mute.videoMuted)
                        }
                    })
                }

                findViewById<View>(R.id.cancel)?.apply {
                    setOnClickListener(object : DebouncedClick(this) {
                        override fun onDebouncedClick(v: View?) {
                            CallHolder.service?.hangUp()
                        }
                    })
                }

                // toggle mute
                findViewById<ImageView>(R.id.muteVoice)?.apply {

                    if (state.mute.voiceMuted) {
                        setImageResource(R.drawable.ic_mic_disable_tiny)
                    } else {
                        setImageResource(R.drawable.ic_mic_tiny)
                    }

                    setOnClickListener(object : DebouncedClick(this) {
                        override fun onDebouncedClick(v: View?) {
                            callEngine?.turnMuteVoice(!state.mute.voiceMuted)
                        }
                    })
                }

                findViewById<View>(R.id.toggleFab)?.apply {
                    setOnClickListener(object : DebouncedClick(this) {
                        override fun onDebouncedClick(v: View?) {
                            CallHolder.service?.minimize()
                        }
                    })
                }

                findViewById<View>(R.id.switchCamera)?.apply {
                    setOnClickListener(object : DebouncedClick(this) {
                        override fun onDebouncedClick(v: View?) {
                            callEngine?.switchCamera()
                        }
                    })
                }
            }

        } else {
            voiceInvitedBtns.visibility = View.GONE
            voiceInviterBtns.visibility = View.GONE
            voiceConnectedBtns.visibility = View.VISIBLE
            voiceConnectedBtns.findViewById<View>(R.id.voiceMute)
                ?.apply {
                    isSelected = state.mute.voiceMuted
                    setOnClickListener(object : DebouncedClick(this) {
                        override fun onDebouncedClick(v: View?) {
                            callEngine?.turnMuteVoice(!state.mute.voiceMuted)
                        }
                    })
                }
            voiceConnectedBtns.findViewById<View>(R.id.voiceCancel)
                ?.apply {
                    setOnClickListener(object : DebouncedClick(this) {
                        override fun onDebouncedClick(v: View?) {
                            CallHolder.service?.hangUp()
                        }
                    })
                }
            voiceConnectedBtns.findViewById<View>(R.id.voiceHandsfree)
                ?.apply {

                    // The handsfree button is selected exactly when audio goes to the speaker, and
                    // a click flips the route.
                    isSelected = state.route.audioRoute == AudioRoute.Speaker
                    isEnabled = true

                    setOnClickListener(object : DebouncedClick(this) {
                        override fun onDebouncedClick(v: View?) {
                            callEngine?.turnSpeakerEnabled(state.route.audioRoute != AudioRoute.Speaker)
                        }
                    })
                }

        }
    }

    private val permissions = mutableListOf<String>()
    protected lateinit var permissionHelper: MicrophonePermissionHelper
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results are forwarded so the helper can call onPermissionGrant or
        // onPermissionInsufficient.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    open fun bindUserView(view: View, userInfo: UserProfile) {
        // An empty profile leaves the view's current avatar and nickname untouched.
        if (userInfo.isEmpty()) {
            return
        }
        val avatar = view.findViewById<ImageView>(R.id.avatar) ?: return
        val nickName = view.findViewById<TextView>(R.id.nickname) ?: return
        Glide.with(avatar).load(userInfo.avatarUrl).circleCrop().into(avatar)
        nickName.text = userInfo.nickname
    }

    fun bindVideoPartner(message: Message) {
        voicePartner.visibility = View.VISIBLE
        voiceRemoteBig.visibility = View.GONE

        bindUserView(videoRemoteUser, message.remoteEntityUser())

    }

    fun bindVoicePartner(message: Message) {

        voicePartner.visibility = View.VISIBLE
        voiceRemoteBig.visibility = View.GONE

        bindUserView(voiceLocalUser, message.localEntityUser())

        bindUserView(voiceRemoteUser, message.remoteEntityUser())

    }

    override fun chargeNotify(status: Int, amount: Int) {
        val context = context ?: return
        val service = rtcService ?: return
        launchWithDefaults {
            // After state is saved the charge notice is not shown, because it is opened through
            // the router.
            if (fragmentManager?.isStateSaved == true) {
                return@launchWithDefaults
            }
            DependencyHolder.dependency.showChargeDialog(
                context,
                requireRouter(),
                service.getMessage().isVideoCall(),
                amount,
                requireMessage().remoteEntityUser().userId
            )
        }
    }

    @OptIn(ExperimentalTime::class)
    fun startTimer(startAt: Long) {
        voiceDuration.visibility = View.VISIBLE
        videoDuration.visibility = View.VISIBLE
        videoStatus.visibility = View.GONE
        timer?.cancel()
        // Any earlier timer is cancelled first, so only one loop writes the duration text. The
        // loop stops once the fragment is no longer added or resumed, or its task is no longer
        // running.
        timer = launchWithDefaults {
            if (!isActive || !isAdded || !isResumed) {
                return@launchWithDefaults
            }
            delay(1000)
            while (true) {
                val elapsed = elapsedSince(startAt)
                updateDuration(elapsed)

                if (!isActive || !isAdded || !isResumed) {
                    return@launchWithDefaults
                }
                // update
                delay(1000)
            }
        }
    }

    /** Shows [time] ms of talk on the duration labels. */
    open fun updateDuration(time: Long) {
        // Elapsed milliseconds are shown as hh:mm:ss. For example, 3,725,000 ms becomes
        // 01:02:05.
        val text = time.milliseconds.toComponents { hours, minutes, seconds, _ ->
            "${hours.toInt().padTwoDigits()}:${minutes.padTwoDigits()}:${seconds.padTwoDigits()}"
        }
        voiceDuration?.text = text
        videoDuration?.text = text
    }

    fun showCallPrice() {
        val root =
            if (message.isVideoCall()) {
                videoUI
            } else {
                voiceUI
            }

        root?.apply {
            findViewById<TextView>(R.id.price)?.apply {
                visibility = View.VISIBLE
                text = getString(
                    R.string.call_price_per_min,
                    message.callPrice()
                )
            }
        }

    }

    fun hidePrice() {
        val root =
            if (message.isVideoCall()) {
                videoUI
            } else {
                voiceUI
            }

        root?.apply {
            findViewById<TextView>(R.id.price)?.apply {
                visibility = View.GONE
            }
        }
    }


    override fun onDestroyView() {
        stopRinging()
        userObserver?.also { observer ->
            ComponentLocator.getUserRepo().unsubscribe(observer)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userProfile = message.localEntityUser()

        if (message.isVideoCall()) {
            videoUI.visibility = View.VISIBLE
            voiceUI.visibility = View.GONE
            localVideoMute?.visibility = View.INVISIBLE
            videoUIContainer.visibility = View.VISIBLE
        } else {
            videoUI.visibility = View.GONE
            voiceUI.visibility = View.VISIBLE
            localVideoMute?.visibility = View.GONE
            videoUIContainer.visibility = View.GONE
        }

        // Only the top inset is applied, keeping content below the status bar.
        callRoot.doOnApplyWindowInsets { insets ->
            callRoot.setPadding(0, insets.systemWindowInsetTop, 0, 0)
        }

        voiceToggleFab?.apply {
            setOnClickListener(object : DebouncedClick(this) {
                override fun onDebouncedClick(v: View?) {
                    CallHolder.service?.minimize()
                }
            })
        }

        // The price line appears only for a positive per-minute price. onCallConnected hides it
        // again.
        if (message.callPrice() > 0) {
            showCallPrice()
        } else {
            hidePrice()
        }

        // The observer is keyed on the argument's remote user id and is removed in onDestroyView,
        // so updates stop with the view.
        val observer = UserSubscriber(messageArg.remoteEntityUser().userId) {
            if (DebugFlags.verbose) {
                Log.v("OKIM/CALL", "on remote user info changed: ${it.user} ")
            }
            // The user repository tells its observers on its own thread; views change on the main one.
            view?.post { if (view != null) setupAvatars(it.user, requireMessage().localEntityUser()) }
        }
        userObserver = observer
        ComponentLocator.getUserRepo().subscribe(observer)

        // With no cached profile the remote user is fetched. A failed query is only logged, and
        // the observer may still fill the view in later.
        if (message.remoteEntityUser().isEmpty()) {
            launchWithDefaults {
                val result = ComponentLocator.getUserRepo()
                    .getUserById(requireMessage().remoteEntityUser().userId)
                if (result is Result.Success) {
                    result.value?.let {
                        // The call's message takes the fetched profile, whose price the call costs.
                        val m = requireMessage()
                        if (m.sender.userId == it.userId) m.sender = it else m.receiver = it
                        if (m.callPrice() > 0) showCallPrice()
                        setupAvatars(it, m.localEntityUser())
                    }
                }
                if (result is Result.Failure) {
                    if (DebugFlags.verbose) {
                        Log.v("OKIM/CALL", "query user info for call ui failed, ${result.error.message}")
                    }
                }
            }
        } else {
            setupAvatars(message.remoteEntityUser(), message.localEntityUser())
        }
    }

    fun onEngineDetached() {
    }

    /** The call ended (canceled, disconnected or unanswered). */
    open fun onCallEnded() {
        isCallEnded = true
        stopRinging()
        // The page goes with its call.
        CallManager.closeCallPage()
    }

    /** The call has ended (see onCallEnded). */
    var isCallEnded = false
        private set

    private var ringtone: Ringtone? = null

    /** Plays the phone's ringtone while the call rings (until connected, ended or left). */
    fun startRinging() {
        if (ringtone?.isPlaying == true) return
        val context = context ?: return
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        ringtone?.play()
    }

    fun stopRinging() {
        ringtone?.stop()
        ringtone = null
    }

    /** The call is ringing (either side). */
    open fun onConnecting() {
    }

    /** The local user placed this voice call and it rings at the other side. */
    open fun onVoiceInviting(message: Message) {
    }

    /** The local user placed this video call and it rings at the other side. */
    open fun onVideoInviting(message: Message) {
    }

    /** The answer and refuse buttons of an incoming voice call are shown. */
    open fun onVoiceInvitedShown() {
    }

    /** The answer and refuse buttons of an incoming video call are shown. */
    open fun onVideoInvitedShown() {
    }

    /** Both users are in the call (after the connected buttons and partners are shown). */
    open fun onConnected() {
    }

    /** The status bar over the call page. */
    open val theme: StatusBarTheme
        get() = StatusBarTheme.Light

    override fun isDarkThemeEnabled(): Boolean = theme == StatusBarTheme.Dark

    fun onCallConnected() {
        stopRinging()
        updateButtons()
        if (message.isVideoCall()) {
            bindVideoPartner(message)
        } else {
            bindVoicePartner(message)
        }
        hidePrice()

        if (message.sendEntityUser() != message.localEntityUser()) {
            if (message.isAutoEnter() && requireRouter().hasRoute("loading")) {
                // This keeps the loading screen up for at least one second. For example, if it has
                // been shown for 300 ms, it is removed 700 ms later.
                val loadingDelay = (System.currentTimeMillis() - this.loadingStartTime)
                if (loadingDelay < 1_000) {
                    postDelayed(1_000 - loadingDelay) {
                        requireRouter().removeStacks { it.path == "loading" }
                    }
                }
            }
        }

        if (requireRouter().hasRoute("loading")) {
            requireRouter().removeStacks { it.path == "loading" }
        }
        onConnected()
    }

    open fun setupAvatars(remoteUser: UserProfile, localUser: UserProfile) {
        // Before connect, the status text tells the message's own side that it is waiting for the
        // other party, and tells the other side that it is waiting to respond. A connected call
        // keeps its partners (onCallConnected) when a profile comes in later.
        if (::state.isInitialized && state.isConnected) return
        if (message.isVideoCall()) {
            videoRemoteUser
                ?.apply {
                    bindUserView(this, remoteUser)
                    findViewById<View>(R.id.authStatus)?.visibility = View.GONE
                    findViewById<TextView>(R.id.videoStatus)?.apply {
                        visibility = View.VISIBLE
                        text = getString(
                            if (message.isMe) {
                                R.string.waiting_other_to_response
                            } else {
                                R.string.waiting_to_response
                            }
                        )
                    }
                    findViewById<TextView>(R.id.videoDuration)
                }
        } else {
            voicePartner?.gone(true)
            voiceRemoteBig
                ?.apply {
                    visibility = View.VISIBLE
                    bindUserView(this, remoteUser)
                    findViewById<TextView>(R.id.status)?.apply {
                        visibility = View.VISIBLE
                        text = getString(
                            if (message.isMe) {
                                R.string.waiting_other_to_response
                            } else {
                                R.string.waiting_to_response
                            }
                        )
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()

        permissionHelper.requestPermission()
    }

}
