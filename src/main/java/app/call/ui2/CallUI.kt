/*
 * Extends the base call screen with gift sending and display, free-call prompts, a looping video
 * or blurred-avatar background, and a countdown for the receiving side. Base-class callbacks drive
 * it. onViewCreated builds the gift list and the combo controller. onCallStateChanged subscribes
 * to chat messages that feed incoming gifts into the list. onConnecting and onConnected wire the
 * hangup and gift buttons. Views come from a per-view cache that is cleared after the view is
 * destroyed. The videoPaused and videoPlaying flags are shared across resume, pause, state changes
 * and destroy to decide whether the background video is resumed, paused or released.
 */
package app.call.ui2

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.debug.DebugFlags
import app.call.session.CallManager
import app.call.ui.CallState
import app.call.ui.CallView
import app.chat.session2.GiftDoubleHitController
import app.pay.sendGift
import app.acl.AppGlobals
import app.im.domain.entity.Message
import app.im.domain.entity.UserProfile
import app.login.LoginManager
import app.model.UserInfo
import app.result.Result as ApiResult
import app.route.ui.StatusBarTheme
import app.ui.gift.GiftAdapter
import app.ui.gift.GiftItem
import app.ui.dialog.ConfirmDialog
import app.util.DensityUtils
import app.chat.message.callPrice
import app.chat.message.sendEntityUser
import app.chat.message.isVideoCall
import app.util.launchWithDefaults
import app.chat.message.localEntityUser
import app.router.push
import app.chat.message.remoteEntityUser
import app.util.setGone
import app.util.setLightIcon
import app.util.showPopupWindow
import app.util.showToast
import app.util.toPbUser
import app.chat.message.toUserModel
import app.util.runOnActivity
import app.video.VideoPlayManager
import app.video.VideoPlayerConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.alreria.android.R
import com.alreria.android.widget.DoubleHitView
import com.alreria.android.widget.EmptyControlVideo
import com.alreria.android.widget.party.CachedScrollView
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pb.Conversation

open class CallUI : app.call.ui.CallUI() {

    internal val logTag = "TTCallUI"

    override val theme: StatusBarTheme = StatusBarTheme.Dark

    /**
     * Lazily refers to CallChatFeed, whose newMessage stream is observed in onCallStateChanged to
     * pick up gift messages from the remote user.
     */
    private val chatViewModel by lazy { CallChatFeed }

    /** 礼物面板返回的送礼请求 */
    private var giftModal: GiftPanelFragment.GiftSendRequest? = null

    /**
     * Shake animation on the voice free-call button. It is stopped before a new one is assigned,
     * stopped again when connecting, and cleared when the view is destroyed.
     */
    private var shakeAnimation: YoYo.YoYoString? = null

    /** 提示 popup window */
    private var freeCallPopup: PopupWindow? = null

    /** 语音通话按钮动画 */
    @JvmField
    var voiceAnimation: YoYo.YoYoString? = null

    /** 视频通话按钮动画 */
    @JvmField
    var videoAnimation: YoYo.YoYoString? = null

    /**
     * Holds the receiver-side countdown coroutine. It is cancelled before a new countdown starts
     * and in resetConnectingTimer, so at most one countdown updates the text.
     */
    private var avatarJob: Job? = null

    /**
     * Assigned in onViewCreated; onResume and the message observer read it, so they rely on
     * onViewCreated having run first.
     */
    private lateinit var giftAdapter: GiftAdapter

    /**
     * Created on first lookup and cleared by onFragmentReady; maps a view id to the view found
     * under the current root.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Combo controller built in onViewCreated; its queued work is stopped and cleared on every
     * pause.
     */
    internal var callSession: GiftDoubleHitController? = null

    /**
     * Wall-clock milliseconds when the view was created, or -1 before that. Gift messages sent at
     * or before this moment are ignored, so older gifts are not replayed into the list.
     */
    private var startTime: Long = -1

    /** 视频背景是否处于暂停状态 */
    var videoPaused = true
    /**
     * Read by onPause, onCallStateChangedUi and onDestroyView to decide whether the background
     * video needs pausing or releasing; set back to false once the video is released during a
     * state change.
     */
    var videoPlaying = AtomicBoolean(false)

    /** 倒计时秒数：主叫方 35 秒，否则 30 秒 */
    internal val freeCallSeconds by lazy {
        // Evaluated once on first use: 35 when the sender entity equals the local entity,
        // otherwise 30. The countdown in onCallStateChanged subtracts elapsed whole seconds from
        // it.
        if (callInfo.sendEntityUser() == callInfo.localEntityUser()) 35 else 30
    }

    /**
     * Found through findViewById on every access rather than through the view cache; null while
     * the fragment has no view.
     */
    val scrollView: CachedScrollView?
        get() = view?.findViewById(R.id.giftScrollView)

    val isVideoCall: Boolean
        get() = callInfo.isVideoCall()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        giftAdapter = GiftAdapter()
        // When the adapter runs out of items, scrolling is disabled and the list fades out.
        giftAdapter.onEmpty = {
            scrollView?.isEnabledFlag = false
            hideGiftScroll()
        }
        // Fixes the scroll area at 72 dp, converted to pixels for the current density.
        scrollView?.setScrollHeight(DensityUtils.dpToPx(72))
        scrollView?.setAdapter(giftAdapter)
        callSession = GiftDoubleHitController().apply {
            // Each combo request becomes a GiftDoubleHitJob built from the combo flag, the gift
            // info and the reuse flag supplied by the controller.
            doubleHitHandler = { hasComboHit, giftInfo, reuse -> GiftDoubleHitJob(hasComboHit, giftInfo, reuse) }
            hitStateListener = { DoubleHitVisibilityAction(this@CallUI).i(it) }
            hitCountListener = { spec, count -> DoubleHitSetupAction(this@CallUI).y(spec, count) }
        }
        // The combo button repeats the last gift request the panel returned; a request that has
        // not been made yet means the tap does nothing.
        val doubleHitFab = getCachedView(R.id.doubleHitFab) as DoubleHitView?
        doubleHitFab?.setOnClickListener { v ->
            v.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                // isPackage is read before the null check, so a missing request gives false here
                // and then returns on the next line.
                val needPanel = giftModal?.isPackage ?: false
                val request = giftModal ?: return@launch
                val spec = request.giftSpec
                val count = request.count
                // Package gifts are not sent directly: the panel is reopened and its result
                // replaces giftModal, which may leave it null if the panel returns nothing.
                if (needPanel) {
                    // 需要重新打开礼物面板
                    giftModal = router.push<Any?>("giftModal") {
                        it["userInfo"] = UserInfo.fromUserInfo(callInfo.remoteEntityUser().toPbUser())
                        it["chat_id"] = 0L
                        it["panel_type"] = "CALL"
                    } as GiftPanelFragment.GiftSendRequest?
                    return@launch
                }
                val context = v.context
                // Sends count units of the spec to the remote call user; only a Success result
                // shows a toast, logs and refreshes the balance, and other results are silent.
                val result = router.sendGift(
                    requireCallInfo().remoteEntityUser().userId,
                    spec,
                    count,
                    0L,
                    0L,
                    null,
                    context,
                    { _: Int -> }
                )
                if (result is ApiResult.Success<*>) {
                    v.context.showToast(getString(R.string.send_gift_success, spec.title))
                    Log.i("Gift", "Send Gift ${spec.giftId} success!!")
                    LoginManager.refreshBalance()
                }
            }
            // Re-enables the button after 500 ms whether or not the coroutine above has finished,
            // which limits taps to about two per second.
            v.postDelayed({ v.isClickable = true }, 500)
        }

        // Taken after the listeners are wired; gift messages are compared against it in seconds
        // times 1000.
        startTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // A list that already holds gifts is scrolled to its first item and shown again; an empty
        // one is hidden.
        if (giftAdapter.hasItems()) {
            scrollView?.scrollToStart()
            showGiftScroll()
        } else hideGiftScroll()

        // isFragmentRecreatedFlag comes from the base class; when it is set, the background video
        // is not resumed here.
        if (!isFragmentRecreatedFlag) {
            // videoPaused starts as true, so the first resume with a video background also calls
            // onVideoResume, not only resumes after a pause.
            if (!callInfo.remoteEntityUser().videoBgUrl.isNullOrEmpty() && videoPaused) {
                try {
                    (getCachedView(R.id.videoBg) as GSYVideoView?)?.onVideoResume()
                } catch (t: Exception) {
                    if (DebugFlags.warn) Log.w(
                        "VIDEO",
                        "video resume failed, ${t.localizedMessage}"
                    )
                }
                // Cleared even when onVideoResume threw, so the next pause decides again from
                // videoPlaying.
                videoPaused = false
            }
        }
    }

    /**
     * Returns the cached view for id, otherwise looks it up under the current root and stores the
     * result. A lookup that found nothing is stored as null, and because null counts as a miss,
     * the next call searches again. Without a root view it returns null and stores nothing.
     */
    override fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var cached = viewCache!![id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }

    override fun onFragmentReady() {
        // Dropping the cache keeps views from an old hierarchy from being returned after the view
        // is recreated.
        viewCache?.clear()
    }

    /**
     * 响铃
     */
    override fun onVoiceInviting(message: Message) {
        super.onVoiceInviting(message)
        // While ringing, the remote user info is lit and a tap on the remote user container opens
        // their profile.
        getCachedView(R.id.voiceUI)?.findViewById<View>(R.id.remoteUserInfo)?.setLightIcon(true)
        startRinging()
        setupRemoteClick(getCachedView(R.id.voiceUI)?.findViewById(R.id.remoteUserContainer))
    }

    override fun onVideoInviting(message: Message) {
        super.onVideoInviting(message)
        setupRemoteClick(getCachedView(R.id.videoUI)?.findViewById(R.id.videoRemoteAvatar))
    }

    override fun bindUserView(view: View, userInfo: UserProfile) {
        super.bindUserView(view, userInfo)
        val icon: ImageView? = view.findViewById(R.id.icon)
        // The icon inside the bound user view is lit only for users reported as online.
        icon?.setLightIcon(userInfo.isOnline)
    }

    override fun onPause() {
        super.onPause()
        // Gift scrolling is disabled and pending combos are stopped and cleared on a background
        // coroutine.
        scrollView?.isEnabledFlag = false
        launchWithDefaults {
            callSession?.stopAllAndClear()
        }
        // The video is paused only if it is playing; marking it paused lets the next onResume
        // resume it.
        if (videoPlaying.get()) {
            try {
                (getCachedView(R.id.videoBg) as GSYVideoView?)?.onVideoPause()
            } catch (t: Exception) {
                if (DebugFlags.warn) Log.w("VIDEO", "video pause failed, ${t.localizedMessage}")
            }
            videoPaused = true
        }
    }

    override fun onCallStateChangedUi(state: CallState) {
        super.onCallStateChangedUi(state)
        if (DebugFlags.enabled) Log.d(
            logTag,
            "is video playing -> ${videoPlaying.get()}  current status -> ${state.callView.currentState}"
        )
        // At INIT, the avatar background is shown. With a video URL, the URL is handed to the
        // image loader as a still background while the looping video is prepared. Without one, the
        // blurred avatar is used.
        if (state.callView.currentState == CallView.INIT) {
            getCachedView(R.id.remoteAvatarBgContainer)?.let { bg ->
                bg.visibility = View.VISIBLE
                if (DebugFlags.enabled) Log.d(
                    logTag, "setupAvatar-> avatar url -> ${
                        callInfo.remoteEntityUser().avatarUrl
                    }"
                )
                val videoUrl = callInfo.remoteEntityUser().videoBgUrl
                if (videoUrl.isNullOrEmpty()) {
                    loadAvatarBackground(callInfo.remoteEntityUser().avatarUrl)
                } else {
                    loadAvatarBackground(videoUrl)
                    // video loading in background
                    try {
                        // Texture rendering and the play manager class are set before setUp, so
                        // they apply to this player.
                        GSYVideoType.setRenderType(GSYVideoType.TEXTURE)
                        VideoPlayerConfig.playManager = VideoPlayManager::class.java
                        (getCachedView(R.id.videoBg) as EmptyControlVideo).setIsTouchWiget(false)
                        (getCachedView(R.id.videoBg) as EmptyControlVideo).setUp(
                            videoUrl,
                            true,
                            ""
                        )
                        (getCachedView(R.id.videoBg) as EmptyControlVideo).let {
                            it.setLooping(true)
                            // Looping playback reports its events to VideoPrepareListener, which
                            // is given this fragment.
                            it.setVideoAllCallBack(VideoPrepareListener(this))
                            it.startPlayLogic()
                        }
                    } catch (e: Exception) {
                        // Any failure while preparing the video falls back to the blurred avatar
                        // and logs on a background coroutine when warnings are enabled.
                        loadAvatarBackground(callInfo.remoteEntityUser().avatarUrl)
                        launchWithDefaults {
                            if (DebugFlags.warn) Log.w("VIDEO", "prepare video failed -> $videoUrl")
                        }
                    }
                }
            }
        } else if (videoPlaying.get()) {
            // In any later state with the video playing, video calls hide the avatar background
            // and the player is released and hidden.
            if (isVideoCall) {
                getCachedView(R.id.remoteAvatarBgContainer)?.setGone(true)
            }
            try {
                (getCachedView(R.id.videoBg) as GSYVideoView?)?.release()
                getCachedView(R.id.videoBg)?.setGone(true)
                videoPlaying.set(false)
            } catch (t: Exception) {
                if (DebugFlags.warn) Log.w(
                    "VIDEO",
                    "video release failed. ${t.localizedMessage}"
                )
            } finally {
                // Runs whether or not release succeeded, so this branch always ends with the
                // blurred avatar loaded.
                loadAvatarBackground(callInfo.remoteEntityUser().avatarUrl)
            }
        }
    }

    override fun onDestroyView() {
        // Popups, animations, scrolling and the countdown are stopped while the cached views still
        // exist, before super tears the view down.
        dismissFreeCallPopup()
        hideAnimatedButtons()
        scrollView?.isEnabledFlag = false
        resetConnectingTimer()
        shakeAnimation?.stop()
        shakeAnimation = null
        // Released only when playing; otherwise the player is left untouched.
        if (videoPlaying.get()) {
            try {
                (getCachedView(R.id.videoBg) as GSYVideoView?)?.release()
            } catch (t: Exception) {
                if (DebugFlags.warn) Log.w(
                    "VIDEO",
                    "video release failed, ${t.localizedMessage}"
                )
            }
        }
        super.onDestroyView()
        // Clears the view cache after super so the next view hierarchy starts with fresh lookups.
        onFragmentReady()
    }

    override fun setupAvatars(remoteUser: UserProfile, localUser: UserProfile) {
        super.setupAvatars(remoteUser, localUser)
        if (DebugFlags.enabled) Log.d(
            logTag,
            "setupAvatar-> isVoice -> ${!callInfo.isVideoCall()}"
        )
        // For voice calls the gift container is unlit, its label depends on the remote user's
        // gender, and each user's icon is lit when that user is human-authenticated.
        if (!callInfo.isVideoCall()) {
            val sgc = getCachedView(R.id.sendGiftContainer) as LinearLayout?
            sgc?.setLightIcon(false)
            // need use male & female resource
            (getCachedView(R.id.sendGiftContainer) as LinearLayout?)
                ?.findViewById<TextView>(R.id.giftLabel)?.apply {
                    text = if (remoteUser.isMale) getString(R.string.gift_want)
                    else getString(R.string.gift_love)
                }
            getCachedView(R.id.voiceUI)?.apply {
                findViewById<View>(R.id.myInfoContainer)?.findViewById<ImageView>(R.id.icon)
                    ?.setLightIcon(localUser.isHumanAuth)
            }
            getCachedView(R.id.voiceUI)?.apply {
                findViewById<View>(R.id.remoteUserContainer)?.findViewById<ImageView>(R.id.icon)
                    ?.setLightIcon(remoteUser.isHumanAuth)
            }
        }

        // For video calls only the remote user's icon in the video layout reflects authentication.
        if (isVideoCall) {
            // set remote user icon
            getCachedView(R.id.videoUI)?.apply {
                findViewById<ImageView>(R.id.icon)?.setLightIcon(remoteUser.isHumanAuth)
            }
        }
        getCachedView(R.id.remoteAvatarBgContainer)?.let { v ->
            v.visibility = View.VISIBLE
            // The blurred remote avatar is loaded here for every call type; onCallStateChangedUi
            // may later swap it for a video still.
            loadAvatarBackground(remoteUser.avatarUrl)
        }
    }

    override fun onCallStateChanged(state: CallState) {
        super.onCallStateChanged(state)
        // viewLifecycleOwner throws IllegalStateException when there is no view, so the observer
        // is attached only while a view exists and the fragment is not destroyed.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            try {
                viewLifecycleOwner
            } catch (t: IllegalStateException) {
                null
            }?.let { owner ->
                chatViewModel.newMessage.observe(owner, Observer { chatmsg ->
                    if (DebugFlags.enabled) Log.d(logTag, "chat vm new msg come -> $chatmsg")
                    // Only messages whose remote user matches the current call partner are
                    // handled; of those, only gift messages change the list.
                    if (chatmsg.pbRemoteUser.userId == callInfo.remoteEntityUser().userId) {
                        if (DebugFlags.enabled) Log.d(logTag, "current user is call user")
                        // is current call user. update gift or something
                        if (chatmsg.type == Conversation.ChatMessageType.CMT_Gift) {
                            // Skips gifts already listed by message id and gifts sent at or before
                            // startTime. For example, with startTime 5,000,500 ms and sendTime
                            // 5,000 s, the message time is 5,000,000 ms, which is not later, so it
                            // is skipped.
                            if (giftAdapter.items.find { it.id == chatmsg.messageId } != null ||
                                startTime >= chatmsg.sendTime * 1000
                            ) return@Observer
                            // update by message
                            val (userInfo, receiverInfo) = UserInfo.fromUserInfo(chatmsg.user) to UserInfo.fromUserInfo(chatmsg.receiver)
                            val gift = chatmsg.content.gift
                            // Labels prefer the remark and fall back to the nickname; from uses
                            // only the sender's remark, or empty.
                            val giftItem = GiftItem(
                                from = userInfo.comment.orEmpty(),
                                fromComment = (userInfo.comment ?: userInfo.nickname).orEmpty(),
                                toComment = (receiverInfo.comment ?: receiverInfo.nickname).orEmpty(),
                                giftNum = gift.giftNum.toInt(),
                                giftId = gift.giftId,
                                id = chatmsg.messageId
                            )
                            // Checked again by id right before adding, so the same message id is
                            // never added twice.
                            val added = giftAdapter.items.any { it.id == giftItem.id }
                            if (added) return@Observer
                            giftAdapter.add(giftItem)

                            // The item stays in the adapter even when the fragment is detached;
                            // only the scroll and fade-in are skipped.
                            if (!isAdded) return@Observer
                            scrollView?.scrollToStart()
                            showGiftScroll()
                            val giftId = chatmsg.content.gift.giftId
                            val num = chatmsg.content.gift.giftNum
                            // A combo animation starts only for a non-empty gift id that maps to a
                            // known gift spec.
                            if (giftId.isNullOrEmpty()) return@Observer
                            val spec = AppGlobals.giftSpecById(giftId)
                            if (spec != null) launchWithDefaults {
                                GiftSendJob(spec, num, chatmsg)
                            }
                        }
                    }
                })
            }
        }

        // For unverified accounts, userProfile may not be initialised yet; that case counts as not
        // male.
        if (!LoginManager.isVerified()) {
            var isMale = false
            try {
                isMale = userProfile.isMale
            } catch (e: UninitializedPropertyAccessException) {
            }
            // Only the caller side reacts. A male caller gets no button animations. Otherwise,
            // after 500 ms, the video hangup button or the voice direction button is lit and
            // swings 45 times at 2000 ms per run.
            if (callInfo.sendEntityUser().userId == LoginManager.uid()) {
                if (isMale) hideAnimatedButtons()
                else if (isVideoCall) {
                    postDelayed(500) {
                        val btn = getCachedView(R.id.videoUI)
                            ?.findViewById<FrameLayout>(R.id.videoRemoteUserContainer)
                            ?.findViewById<View>(R.id.btnHangupCall)
                        btn?.setLightIcon(true)
                        videoAnimation = btn?.let {
                            YoYo.with(Techniques.Swing).repeat(45).duration(2000).playOn(it)
                        }
                    }
                } else {
                    postDelayed(500) {
                        val btn = getCachedView(R.id.voiceUI)?.findViewById<View>(R.id.callDirectionAction)
                        btn?.setLightIcon(true)
                        voiceAnimation = btn?.let {
                            YoYo.with(Techniques.Swing).repeat(45).duration(2000).playOn(it)
                        }
                    }
                }
            }
        }
        // The receiving side shows a countdown in the connecting view of the current call type.
        val isSelf = callInfo.sendEntityUser().userId == LoginManager.uid()
        if (!isSelf) {
            val connecting: View? = if (isVideoCall) {
                getCachedView(R.id.videoUI)?.findViewById(R.id.connecting)
            } else {
                getCachedView(R.id.voiceUI)?.findViewById(R.id.connecting)
            }
            val timeText: TextView? = connecting?.findViewById(R.id.connectingTime)
            // Without a recorded call start time no countdown runs; otherwise any earlier
            // countdown is cancelled before a new one starts.
            CallManager.callStartTime?.let { startAt ->
                avatarJob?.cancel()
                avatarJob = launch {
                    // 倒计时显示剩余秒数
                    while (true) {
                        // Elapsed time is whole seconds from integer division. For example, with
                        // 30 seconds allowed and 12.4 s elapsed, left is 30 - 12 = 18.
                        val left = freeCallSeconds - (System.currentTimeMillis() - startAt) / 1000
                        // When the count reaches zero or below, the loop ends and the connecting
                        // view is unlit.
                        if (left <= 0) break
                        connecting?.setLightIcon(true)
                        timeText?.text = left.toString()
                        delay(1000)
                    }
                    connecting?.setLightIcon(false)
                }
            }
        }
    }

    override fun onConnecting() {
        // For voice calls the connecting buttons are hidden before super runs.
        if (!callInfo.isVideoCall()) getCachedView(R.id.voiceConnectingBtns)?.setGone(true)
        super.onConnecting()

        shakeAnimation?.stop()
        // 男性用户挂断前需要确认
        if (callInfo.localEntityUser().isMale) {
            val btnHangup: View? = if (isVideoCall) {
                getCachedView(R.id.videoUI)?.findViewById(R.id.btnHangup)
            } else {
                getCachedView(R.id.voiceUI)?.findViewById(R.id.voiceHangup)
            }
            btnHangup?.setOnClickListener { v ->
                v.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    val confirmed = ConfirmDialog.show(
                        title = getString(R.string.call_hangup_title),
                        message = "正在与她畅聊中\n是否要挂断通话",
                        canCancel = true,
                        onlyConfirm = true,
                        confirmText = getString(R.string.call_hangup_confirm),
                        cancelText = getString(R.string.call_hangup_cancel)
                    )
                    if (confirmed == true) {
                        CallManager.endCall()
                    }
                }
                v.postDelayed({ v.isClickable = true }, 500)
            }
        }
        // set gift click listener
        val btnGift: ImageView? = if (isVideoCall) {
            getCachedView(R.id.videoUI)?.findViewById(R.id.btnGiftIcon)
        } else {
            getCachedView(R.id.voiceUI)?.findViewById(R.id.btnGiftIcon)
        }
        btnGift?.setOnClickListener { v ->
            v.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                val request = router.push<Any?>("giftModal") {
                    it["userInfo"] = UserInfo.fromUserInfo(callInfo.remoteEntityUser().toPbUser())
                    it["panel_type"] = "CALL"
                } as GiftPanelFragment.GiftSendRequest?
                if (request != null) giftModal = request
            }
            v.postDelayed({ v.isClickable = true }, 500)
        }
    }

    override fun onConnected() {
        hideAnimatedButtons()
        dismissFreeCallPopup()
        // Video calls unlight the free-call and accept buttons. Voice calls swap the invited
        // buttons for the connecting buttons.
        if (isVideoCall) {
            getCachedView(R.id.videoInvitedBtns)!!
                .findViewById<View>(R.id.btnFreeCall)?.setLightIcon(false)
            getCachedView(R.id.videoInvitedBtns)!!
                .findViewById<View>(R.id.btnAcceptCall)?.setLightIcon(false)
        } else {
            // hide voice invited btns
            getCachedView(R.id.voiceInvitedBtns)?.setGone(true)
            getCachedView(R.id.voiceConnectingBtns)?.setLightIcon(true)
            val btnHangup: View? = getCachedView(R.id.voiceConnectingBtns)
                ?.findViewById(R.id.voiceHangup)
            // The voice hangup button ignores taps for 500 ms; after that its listener ends the
            // call without a confirmation dialog.
            btnHangup?.isClickable = false
            postDelayed(500) {
                btnHangup?.isClickable = true
                btnHangup?.setOnClickListener { v ->
                    v.isClickable = false
                    CoroutineScope(Dispatchers.Main).launch {
                        CallManager.endCall()
                    }
                    v.postDelayed({ v.isClickable = true }, 500)
                }
            }
        }
        // The receiver countdown stops once the call is connected.
        resetConnectingTimer()
    }

    override fun onCallEnded() {
        super.onCallEnded()
        // Clears the popup, the caller animations and the countdown when the call ends.
        dismissFreeCallPopup()
        hideAnimatedButtons()
        resetConnectingTimer()
    }

    override fun onVoiceInvitedShown() {
        super.onVoiceInvitedShown()
        getCachedView(R.id.voiceInvitedBtns)!!
            .findViewById<View>(R.id.btnVoiceFreeCall)?.apply {
                // Shows the free-call popup above the button and starts a shake that waits 3 s,
                // then repeats 30 times at 2000 ms each.
                showFreeCallPopView(this)
                // 抖动动画
                shakeAnimation?.stop()
                shakeAnimation = YoYo.with(Techniques.Shake).delay(3000).repeat(30)
                    .duration(2000).playOn(this)
            }
    }

    override fun onVideoInvitedShown() {
        super.onVideoInvitedShown()

        getCachedView(R.id.videoInvitedBtns)!!
            .findViewById<View>(R.id.btnVideoFreeCall)?.apply {
                // Shows the free-call popup above the video free-call button, without a shake.
                showFreeCallPopView(this)
            }
    }

    override fun updateDuration(time: Long) {
        // Video calls show the price text from the call info before the base class updates the
        // duration.
        if (isVideoCall) {
            getCachedView(R.id.videoUI)?.findViewById<TextView>(R.id.callTimes)?.apply {
                visibility = View.VISIBLE
                text = getString(R.string.calling_price, callInfo.callPrice())
            }
        }
        super.updateDuration(time)
    }

    fun loadAvatarBackground(url: String?) {
        val avBg = getCachedView(R.id.avBg) as ImageView
        // Loads url into the background image, center-cropped and then blurred with radius 20.
        Glide.with(avBg).asDrawable().load(url)
            .transform(
                CenterCrop(),
                BlurTransformation(20)
            )
            .into(avBg)
    }

    /**
     * A tap minimises the call, waits 150 ms, then opens the remote user's profile through
     * runOnActivity; the button is re-enabled after 500 ms.
     */
    fun setupRemoteClick(view: View?) {
        view?.setOnClickListener { v ->
            v.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                CallManager.minimize()
                delay(150)
                val userInfo = callInfo.remoteEntityUser().toPbUser().toUserModel()
                // 跳转用户主页
                runOnActivity(requireActivity(), 39) {
                    router.push("user", mapOf("userInfo" to userInfo))
                }
            }
            v.postDelayed({ v.isClickable = true }, 500)
        }
    }

    fun showFreeCallPopView(anchorView: View) {
        // Shown only when free calls remain, the app config does not disable them (a missing
        // config counts as enabled) and the login state allows it.
        if (LoginManager.freeCallCount() > 0) {
            if (AppGlobals.appConfig?.freeCallDisabled != true && LoginManager.canShowFreeCall()) {
                // Waits until the fragment is resumed, then 500 ms more, and skips if a popup is
                // already showing or no context is available.
                lifecycleScope.launchWhenResumed {
                    delay(500)
                    if (freeCallPopup?.isShowing == true) return@launchWhenResumed
                    val context = context ?: return@launchWhenResumed
                    freeCallPopup = showPopupWindow(
                        context,
                        anchorView,
                        R.layout.view_call_tips,
                        1,
                        Gravity.TOP,
                        y = DensityUtils.dp2px(4f),
                        outsideTouchable = true
                    )
                }
            }
        }
    }

    fun showGiftScroll() {
        scrollView?.let {
            // Already-visible lists are left alone; otherwise the list fades in from the right
            // over 200 ms and is visible at both start and end.
            if (it.visibility == View.VISIBLE) return
            YoYo.with(Techniques.FadeInRight).repeat(0).duration(200).onStart { _ ->
                it.visibility = View.VISIBLE
            }.onEnd { _ ->
                it.visibility = View.VISIBLE
            }
                .playOn(it)
        }
    }

    fun hideGiftScroll() {
        scrollView?.let { s ->
            if (s.visibility != View.VISIBLE) return
            YoYo.with(Techniques.FadeOutLeft).repeat(0).duration(200).onEnd {
                s.visibility = View.GONE
            }.playOn(s)
        }
    }

    fun resetConnectingTimer() {
        // Cancels the countdown and unlights the connecting view of the current call type; it is
        // called on connect, end and view destruction.
        avatarJob?.cancel()
        avatarJob = null
        val connecting: View? = if (isVideoCall) {
            getCachedView(R.id.videoUI)?.findViewById(R.id.connecting)
        } else {
            getCachedView(R.id.voiceUI)?.findViewById(R.id.connecting)
        }
        connecting?.setLightIcon(false)
    }

    fun hideAnimatedButtons() {
        // Stops both caller-side swings, unlights their buttons and drops the references, so a
        // later call starts fresh animations.
        voiceAnimation?.stop()
        getCachedView(R.id.voiceUI)!!.findViewById<View>(R.id.callDirectionAction)
            ?.setLightIcon(false)
        videoAnimation?.stop()
        getCachedView(R.id.videoUI)
            ?.findViewById<FrameLayout>(R.id.videoRemoteUserContainer)
            ?.findViewById<View>(R.id.btnHangupCall)?.setLightIcon(false)
        voiceAnimation = null
        videoAnimation = null
    }

    fun dismissFreeCallPopup() {
        // After dismissal isShowing is false, so showFreeCallPopView may create a new popup.
        freeCallPopup?.dismiss()
    }

    override val layoutId: Int
        get() = R.layout.fragment_audio

}
