/*
 * Shows one chat with another user and keeps its controls in step with the chat's state. The chat
 * arrives as a protobuf byte array in the arguments and is re-parsed whenever it is needed. The
 * toolbar, input bar, gift button, call button and menu are wired to the chat view model's
 * LiveData. Lock state drives most of the screen: observeLockInfo passes each ChatLockInfo to
 * updateLockState, which enables or disables input, shows the free-chat mask and starts the mask
 * coroutine once. Incoming messages hide the wait-for-reply label, and gifts sent after the page
 * opened start the gift effect. The page registers with ChatSessionTracker while resumed, and its
 * jobs are cancelled on view teardown, back and removal.
 */
package app.chat.session2

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.R
import app.acl.AppGlobals
import app.call.session.CallManager
import app.chat.message.fadeIn
import app.chat.message.sendCallMessage
import app.ComponentLocator
import app.util.runOnActivity
import app.chat.message.navigate
import app.chat.message.showModal
import app.chat.message.showModalForResult
import app.chat.message.toUserModel
import app.chat.session.clean.BaseChatPage
import app.chat.session.clean.ChatSessionViewModel
import app.chat.ui.ChatFriendPage
import app.profile.edit.UserViewModel
import app.debug.DebugFlags as LogConfig
import app.login.LoginManager
import app.result.Result as ApiResult
import app.pay.unlockFreeChat
import app.pay.sendGift
import app.router.Cleanable
import app.router.Router
import app.route.ui.ThemeColors
import app.user.detail.MoreActionPopup
import app.user.detail.UserReportPage
import app.util.DensityUtils
import app.util.ImageCompressor
import app.util.confirmUserAction
import app.util.displayName
import app.util.isAlive
import app.util.launchWithDefaults
import app.util.logTag
import app.util.markPage
import app.util.runGuarded
import app.util.setGone
import app.util.setVisible
import app.util.showGallerySelector
import app.util.showToast
import app.util.singleClick
import app.util.toastError
import app.util.userTag
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.effective.android.panel.PanelSwitchHelper
import com.google.android.material.button.MaterialButton
import com.alreria.android.widget.DoubleHitView
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pb.Conversation
import sdk.kit.base.session.ChatSessionTracker

/**
 * Besides being a base chat page, it is a Cleanable, so onRemoved dismisses the popup and stops
 * the call timer. It also hands itself to ChatFriendPage children as their chatController in
 * onFragmentAttached.
 */
class ChatSessionPage : BaseChatPage<Conversation.Chat>(), Cleanable, ChatMessageListener {

    override val layoutId: Int = 2131558597

    /**
     * Obtained through activityViewModels, so every fragment of the same activity shares one
     * UserViewModel instance.
     */
    internal val userViewModel by activityViewModels<UserViewModel>()

    /**
     * Built on first use from the view model's chat LiveData. map has no distinctUntilChanged, so
     * every chat update reaches the observer, even when lockInfo is unchanged, and reruns
     * updateLockState.
     */
    private val lockInfoLiveData: LiveData<Conversation.ChatLockInfo?> by lazy {
        getChatViewModel().chat.map { it.lockInfo }
    }

    /**
     * Runs inputMask while the chat is locked. updateLockState starts it only if no active job
     * exists, and onDestroyView cancels it.
     */
    private var freeChatJob: Job? = null
    /**
     * Runs FreeCallPopCoroutine and is created only in onViewCreated. cancelCallTimer cancels it
     * and hides the duration view.
     */
    private var callDurationJob: Job? = null

    private var chatController: ChatController? = null
    /**
     * The last lock seen by the observer in observeLockInfo, kept to detect an unlocked-to-locked
     * change of type CLN_VIP.
     */
    private var lockInfo: Conversation.ChatLockInfo? = null

    private var popupWindow: PopupWindow? = null

    /**
     * Wall-clock milliseconds at view creation. Message send times are in seconds and are
     * multiplied by 1000 before the comparison, so a message with sendTime 100 counts as 100000
     * ms.
     */
    private var sessionStartTime: Long = 0
    /**
     * While true, updateLockState leaves the wait-for-reply label alone for locks other than
     * CLN_HIBack. A message from the peer resets it to false.
     */
    private var waitingForReply: Boolean = false

    // Looks up a view of the page layout; null while the page has no view.
    private fun <T : View> viewById(id: Int): T? = view?.findViewById(id)

    /**
     * Both system bars use the theme background, so they blend with the page.
     */
    override fun statusBarColor(): Int {
        return ThemeColors.backgroundColor(requireContext())
    }

    override fun navigationBarColor(): Int {
        return ThemeColors.backgroundColor(requireContext())
    }

    /**
     * The page title is the peer's display name.
     */
    override fun Conversation.Chat.getTitle(): String {
        return session.user.displayName
    }

    /**
     * Rebinds a reused page to the chat currently in its arguments. It reloads and re-attaches the
     * view model, schedules removal of the old "messageList" child, then reruns the setup from
     * onViewCreated and onSessionChanged. The gift-hit and chatController wiring is not repeated.
     */
    override fun onReenter() {
        val chat = getChatFromArgs()
        session = chat
        loadChat(requireContext())
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // viewLifecycleOwner throws IllegalStateException when the page has no view. Catching
            // it turns that case into null, so attaching is skipped instead of crashing.
            val owner = try {
                viewLifecycleOwner
            } catch (ex: IllegalStateException) {
                null
            }
            if (owner != null) {
                getChatViewModel().attach(owner, session(), getMessageCallback())
            }
        }
        val fragmentManager = childFragmentManager
        // The removal is committed asynchronously, so the old message list may still exist until
        // the transaction runs.
        fragmentManager.commit {
            fragmentManager.findFragmentByTag("messageList")?.let {
                remove(it)
            }
        }
        onSessionChanged(session)
        initGift()
        initPanel()
        launchPage { }
        observeLockInfo()
        launchPage { }
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val owner = try {
                viewLifecycleOwner
            } catch (ex: IllegalStateException) {
                null
            }
            if (owner != null) {
                // Unlike the observer in onViewCreated, this one does not compare against
                // sessionStartTime. A redelivered older message from the peer therefore also hides
                // the label.
                getChatViewModel().messages.observe(owner) { message ->
                    if (!message.isMe) {
                        waitingForReply = false
                        viewById<TextView>(R.id.waitForReply)!!.visibility = View.GONE
                    }
                }
            }
        }
        bindChat(session())
        onChatLoadedBody(session())
        // Asks the view model to fetch the chat again; the completion callback does nothing.
        getChatViewModel().fetchChat(session()) { }
    }

    /**
     * Of the observers registered here, only the busy flag changes the UI, and only for female
     * accounts, where it shows or hides the busy icon.
     */
    override fun observeStates() {
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val owner = try {
                viewLifecycleOwner
            } catch (ex: IllegalStateException) {
                null
            }
            if (owner != null) {
                getChatViewModel().sessionStatus.observe(owner) { }
                getChatViewModel().hasReply.observe(owner) { }
                getChatViewModel().busy.observe(owner) { busy ->
                    if (LoginManager.isFemale()) {
                        viewById<ImageView>(R.id.busyState)!!.visibility =
                            if (busy) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun onChatLoaded(context: Context, chat: Conversation.Chat) {
        super.onChatLoaded(context, chat)
        // A locked chat keeps the gift button hidden. For VIP users, fadeIn runs only when the
        // button is not already visible, so repeated loads do not replay the fade.
        if (session().hasLockInfo() && session().lockInfo.lock) {
            return
        }
        if (LoginManager.isVip()) {
            if (viewById<Button>(R.id.floatGiftButton)!!.visibility != View.VISIBLE) {
                viewById<Button>(R.id.floatGiftButton)!!.fadeIn()
                viewById<Button>(R.id.floatGiftButton)!!.isClickable = true
            }
        }
    }

    /**
     * VIP users get the gift modal instead of a resend. Other users resend the same gift with the
     * same count; for example, a gift message with giftNum 3 sends 3 of that gift to the peer
     * again. Non-gift messages, unknown gift ids and counts of zero or less stop the resend. On
     * success the page shows a toast and refreshes the login state.
     */
    override fun continueSendSameGift(chatMessage: Conversation.ChatMessage, isVip: Boolean) {
        if (isVip) {
            router.showModal(
                "giftModal", mapOf(
                    "userInfo" to session().user.toUserModel(),
                    "chat_id" to getChatFromArgs().chatId,
                    "panel_type" to "Session"
                )
            )
            return
        }
        launchPage {
            if (chatMessage.type != Conversation.ChatMessageType.CMT_Gift) {
                return@launchPage
            }
            val msgGift = chatMessage.content.gift
            val spec = AppGlobals.giftSpecById(msgGift.giftId) ?: return@launchPage
            // The same gift goes to the peer of this chat again.
            val userId = session().user.userId
            val giftNum = chatMessage.content.gift.giftNum.toInt()
            if (giftNum <= 0) {
                return@launchPage
            }
            val result = router.sendGift(userId, spec, giftNum, chatMessage.chatId, null, null, this, null)
            if (result is ApiResult.Success<*>) {
                this@ChatSessionPage.context.showToast(getString(R.string.send_gift_success, spec.title))
                Log.i("Gift", "Send Gift " + spec.giftId + " success!!")
                LoginManager.refresh()
            }
        }
    }

    fun getChatFromArgs(): Conversation.Chat {
        // requireArguments throws when the page has no arguments. Each call parses the bytes
        // again, so every caller gets a fresh Chat object.
        return Conversation.Chat.parseFrom(requireArguments().getByteArray("chat"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        markPage("DEPRECATED", true)
    }

    /**
     * initGift runs first so the gift button exists before the hit controller and chatController
     * drive its text, visibility and enabled state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGift()
        giftHitController = GiftDoubleHitController().apply {
            doubleHitHandler = { doubleHit, gift, withSvga -> giftDoubleHit(this@ChatSessionPage, gift, doubleHit, withSvga) }
            hitStateListener = { playing -> viewById<DoubleHitView>(R.id.doubleHitFab)?.isVisible = playing }
        }

        chatController = ChatController().apply {
            onTextChange = { viewById<Button>(R.id.floatGiftButton)?.text = it }
            onVisibleChange = { viewById<Button>(R.id.floatGiftButton)?.isVisible = it }
            onEnabledChange = { viewById<Button>(R.id.floatGiftButton)?.isEnabled = it }
        }
        initPanel()
        launchPage { mockTypingStatus(this@ChatSessionPage) }
        observeLockInfo()
        launchPage { ReportBarCoroutine(this@ChatSessionPage).run() }
        // The free-call popup starts only when free minutes remain, magaEnabled is off and free
        // calls are enabled. launchWhenResumed suspends the coroutine whenever the page is not
        // resumed.
        if (LoginManager.freeCallMinutes() > 0) {
            if (AppGlobals.rootUser?.magaEnabled != true && LoginManager.isFreeCallEnabled()) {
                callDurationJob = lifecycleScope.launchWhenResumed { FreeCallPopCoroutine(this@ChatSessionPage).run() }
            }
        }
        // Set before the observer is registered. LiveData hands a new observer its latest value
        // right away, and a message older than this moment is then ignored.
        sessionStartTime = System.currentTimeMillis()
        getChatViewModel().messages.observe(viewLifecycleOwner) { message ->
            if (message.sendTime * 1000L >= sessionStartTime) {
                if (!message.isMe) {
                    waitingForReply = false
                    viewById<TextView>(R.id.waitForReply)!!.visibility = View.GONE
                }
                if (message.type == Conversation.ChatMessageType.CMT_Gift) {
                    val giftId = message.content.gift.giftId
                    val giftNum = message.content.gift.giftNum
                    // A gift with no id, or whose id has no spec in AppGlobals, gets no effect.
                    if (!giftId.isNullOrEmpty()) {
                        val spec = AppGlobals.giftSpecById(giftId)
                        if (spec != null) {
                            launchPage { ChatMessageCoroutine(this@ChatSessionPage, spec, giftNum, message)() }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onViewCreated and onReenter. Each call rebinds the 500 ms debounced click and
     * launches its own shake loop.
     */
    fun initGift() {
        viewById<Button>(R.id.floatGiftButton)?.singleClick(500L) {
            router.showModal(
                "giftModal", mapOf(
                    "userInfo" to session().user.toUserModel(),
                    "chat_id" to getChatFromArgs().chatId,
                    "panel_type" to "Session"
                )
            )
        }
        // Keeps shaking the gift button while the page is shown.
        launchPage {
            // Each pass waits 1 s, plays a 1 s Tada on the button if it exists, then waits 1 s
            // again. The loop ends once the page is no longer alive or D0() is false.
            while (this@ChatSessionPage.isAlive() && D0()) {
                delay(1000L)
                if (viewById<Button>(R.id.floatGiftButton) != null) {
                    YoYo.with(Techniques.Tada).duration(1000L).playOn(viewById<Button>(R.id.floatGiftButton))
                }
                delay(1000L)
            }
        }
        // An empty click listener makes the container clickable, so taps on the effect are
        // consumed instead of reaching the views beneath it.
        viewById<FrameLayout>(R.id.giftEffectContainer)!!.setOnClickListener { }
        viewById<DoubleHitView>(R.id.doubleHitFab)?.let {
            it.setOnClickListener(GiftHitClickListener(it, true, it, 500L, this))
        }
    }

    /**
     * Starts by hiding the panel and disabling input, then applies the session's lock. When the
     * chat has no lockInfo, the protobuf getter returns the default message, whose lock is false.
     */
    fun observeLockInfo() {
        hidePanel()
        disableInputs()
        updateLockState(session().lockInfo)
        lockInfo = if (session().hasLockInfo()) session().lockInfo else null
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val owner = try {
                viewLifecycleOwner
            } catch (ex: IllegalStateException) {
                null
            }
            if (owner != null) {
                // Removing earlier observers first means a second call, such as from onReenter,
                // does not stack duplicate observers on the same owner.
                lockInfoLiveData.removeObservers(owner)
                lockInfoLiveData.observe(owner) { info ->
                    if (info != null) {
                        updateLockState(info)
                        val previous = lockInfo
                        // True only for a change from a known unlocked state to a locked one whose
                        // type is CLN_VIP; the first emission, with previous null, never
                        // qualifies.
                        if (previous != null && !previous.lock && info.lock
                            && info.type == Conversation.ChatLockNecessity.CLN_VIP
                        ) {
                            launchPage { }
                        }
                        lockInfo = info
                    }
                }
            }
        }
    }

    /**
     * Fills the toolbar from the peer: a circular avatar with a 2 dp themed border, the nickname,
     * the VIP tag, and the user tag, which is hidden when empty.
     */
    override fun onChatLoadedBody(session: Conversation.Chat) {
        super.onChatLoadedBody(session)
        val sessionUser = this.session().user.toUserModel()
        viewById<ImageView>(R.id.titleAvatar)?.let {
            it.setOnClickListener(ToolbarClickListener(it, true, it, 500L, this, sessionUser))
        }
        Glide.with(viewById<ImageView>(R.id.titleAvatar)!!)
            .load(session.user.avatarUrl)
            .transform(
                CropCircleWithBorderTransformation(
                    DensityUtils.dp(2),
                    ThemeColors.borderColor(viewById<ImageView>(R.id.titleAvatar)!!.context)
                )
            )
            .into(viewById<ImageView>(R.id.titleAvatar)!!)

        viewById<TextView>(R.id.title)!!.text = sessionUser.nickname
        viewById<ImageView>(R.id.vipTag)!!.visibility =
            if (sessionUser.isVip) View.VISIBLE else View.GONE
        val state = sessionUser.userTag
        viewById<TextView>(R.id.state)!!.apply {
            text = state
            visibility = if (state.isNotEmpty()) View.VISIBLE else View.GONE
        }
        viewById<MaterialButton>(R.id.more)?.singleClick(500L) {
            showMorePopup()
        }
    }

    override fun onSessionChanged(session: Conversation.Chat) {
        super.onSessionChanged(session)

        // The call button is bound here. Its visibility then follows CallManager.callStateLive,
        // and distinctUntilChanged skips repeated equal values.
        viewById<Button>(R.id.callFab)?.let { it.setOnClickListener(PageDelayedClickListener(it, true, it, 500L, this)) }
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val owner = try {
                viewLifecycleOwner
            } catch (ex: IllegalStateException) {
                null
            }
            if (owner != null) {
                CallManager.callStateLive.distinctUntilChanged().observe(owner) { visible ->
                    viewById<Button>(R.id.callFab)?.isVisible = visible
                }
            }
        }

        // Collapses the input panel before opening the gallery. The selected path goes to
        // onImageSelected inside launchWithDefaults.
        viewById<ImageView>(R.id.sendPhoto)!!.setOnClickListener {
            panelSwitchHelper?.a()
            showGallerySelector(router, context) { request ->
                this@ChatSessionPage.launchWithDefaults(block = { onImageSelected(request.context, request.path) })
            }
        }

        viewById<Button>(R.id.wxFab)?.singleClick(500L) { }
        if (AppGlobals.rootUser?.magaEnabled == true) {
            viewById<Button>(R.id.wxFab)!!.visibility = View.GONE
        }
        launchPage { wxExchangeFabStatus(this@ChatSessionPage) }
        viewById<ImageView>(R.id.exWeChat)?.singleClick(500L) { }

        // With magaEnabled, the WeChat exchange and quick reply buttons are hidden together with
        // their spacers, so the remaining buttons stay evenly spaced.
        val isMagEnabled = AppGlobals.rootUser?.magaEnabled == true
        viewById<ImageView>(R.id.exWeChat)!!.visibility =
            if (isMagEnabled)
                View.GONE
            else
                View.VISIBLE
        viewById<Space>(R.id.exWeChatSpace)!!.visibility =
            if (isMagEnabled)
                View.GONE
            else
                View.VISIBLE

        viewById<ImageView>(R.id.exLocation)!!.visibility = View.GONE // 先不展示
        viewById<Space>(R.id.exLocationSpace)!!.visibility = View.GONE
        viewById<ImageView>(R.id.exLocation)?.singleClick(500L) { }

        viewById<ImageView>(R.id.quickReply)!!.visibility =
            if (isMagEnabled) View.GONE else View.VISIBLE
        viewById<Space>(R.id.quickReplySpace)!!.visibility =
            if (isMagEnabled) View.GONE else View.VISIBLE
        viewById<ImageView>(R.id.quickReply)?.let {
            it.setOnClickListener(QuickReplyClickListener(it, true, it, 500L, this))
        }
    }

    /**
     * Returns without showing anything when the page has no context. The popup opens below the
     * more button, shifted 8 dp left and 4 dp down, and is kept so onRemoved can dismiss it.
     */
    private fun showMorePopup() {
        val context = context ?: return
        val popup = MoreActionPopup().createPopup(context, false, null, { index: Int ->
            launchPage { onPopWindowClick(index) }
        })
        popupWindow = popup
        popup.showAsDropDown(
            viewById<MaterialButton>(R.id.more),
            -DensityUtils.dp(8),
            DensityUtils.dp(4),
            Gravity.BOTTOM
        )
    }

    /**
     * Menu index 1 opens the report page through runGuarded. Indexes 2 and 3 call
     * confirmUserAction with false and true. Index 4 edits the remark. Any other index does
     * nothing.
     */
    suspend fun onPopWindowClick(id: Int) {
        val title = session().user.displayName
        val userId = session().user.userId
        when (id) {
            1 -> runGuarded(activity, 38) {
                UserReportPage.show(router, title, userId)
            }

            2 -> confirmUserAction(router, false, userId, title)

            3 -> confirmUserAction(router, true, userId, title)

            4 -> {
                val userInfo = session.user
                // A null comment is sent as an empty string. A non-null result replaces the
                // toolbar title with the new remark; cancelling leaves the title as it is.
                router.showModalForResult(
                    "modifyUserRemark",
                    mapOf(
                        "set_to_user_id" to userInfo.userId,
                        "current_user_remark" to (userInfo.comment ?: "")
                    ),
                    onResult = { remark: String? ->
                        if (remark != null) {
                            context.showToast(2131886651)
                            viewById<TextView>(R.id.title)?.text = remark
                        }
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        // The jobs are cancelled before super, while the views they update still exist.
        freeChatJob?.cancel()
        freeChatJob = null
        cancelCallTimer()
        super.onDestroyView()
    }

    override fun onBackClick(view: View) {
        cancelCallTimer()
        super.onBackClick(view)
    }

    override fun onFragmentAttached(fragmentChild: Fragment) {
        (fragmentChild as? ChatFriendPage)?.chatController = this
    }

    /**
     * The send button is debounced to one send per 500 ms.
     */
    override fun bindSendButton() {
        viewById<MaterialButton>(R.id.sendMessage)?.singleClick(500L) {
            send()
        }
    }

    override fun getSessionData(): Conversation.Chat {
        return getChatFromArgs()
    }

    /** This page as the chat on screen (ChatSessionTracker), while it is resumed. */
    private val tracked = object : ChatSessionTracker.Tracked {
        // A getter, so every read builds the Session from the current user id and session id.
        override val session get() = ChatSessionTracker.Session(session().user.userId, getSessionId())
    }

    override fun onResume() {
        super.onResume()
        ChatSessionTracker.current = tracked
    }

    override fun onPause() {
        super.onPause()
        // The identity check means that pausing this page does not clear a different page that has
        // already registered itself.
        if (ChatSessionTracker.current === tracked) ChatSessionTracker.current = null
        chatRepository.pause(getSessionId())
        launchPage {
            chatController?.stop()
        }
    }

    /**
     * The send button is shown only when the input has text; a null or empty Editable hides it. It
     * is toggled only when its visibility actually changes.
     */
    override fun onInputChanged(s: Editable?) {
        hideSendLoading()
        if ((s?.length ?: 0) == 0) {
            if (viewById<MaterialButton>(R.id.sendMessage)?.visibility == View.VISIBLE) {
                viewById<MaterialButton>(R.id.sendMessage)?.setGone(true)
            }
        } else if (viewById<MaterialButton>(R.id.sendMessage)?.visibility == View.GONE) {
            viewById<MaterialButton>(R.id.sendMessage)?.setVisible(true)
        }
    }

    override fun onRemoved() {
        popupWindow?.dismiss()
        cancelCallTimer()
        super.onRemoved()
    }

    /**
     * While the chat is locked, back is consumed and the page stays. The method returns true in
     * both branches, so back never reaches the host.
     */
    override fun onBackPressed(): Boolean {
        val chat = session()
        if (chat.hasLockInfo() && chat.lockInfo.lock) {
            //不允许关闭自己的页面
        } else {
            exitPage()
        }
        return true
    }

    fun updateLockState(lockInfo: Conversation.ChatLockInfo) {
        // Does nothing unless x0() and D0() hold and the view exists.
        if (!x0() || !D0() || view == null) return
        viewById<LinearLayout>(R.id.inputContainer)!!.visibility = View.VISIBLE

        val freeChatMask = viewById<FrameLayout>(R.id.freeChatMask)!!
        if (lockInfo.lock) {
            hidePanel()
            disableInputs()
            freeChatMask.visibility = View.VISIBLE
        } else {
            enableInputs()
            freeChatMask.visibility = View.GONE
        }
        // A locked chat starts inputMask only if no mask job is already running, so repeated
        // emissions of the same lock launch it once.
        if (lockInfo.lock && freeChatJob?.isActive != true) {
            freeChatJob = launch { inputMask(this@ChatSessionPage) }
        }

        // CLN_HIBack always shows the label. Other types hide it only when waitingForReply is
        // false.
        if (lockInfo.type == Conversation.ChatLockNecessity.CLN_HIBack) {
            viewById<TextView>(R.id.waitForReply)!!.visibility = View.VISIBLE
        } else if (!waitingForReply)
            viewById<TextView>(R.id.waitForReply)!!.visibility = View.GONE

        viewById<ImageView>(R.id.freeChatMaskBgBlur)!!.setOnClickListener {
            val tag = logTag
            if (LogConfig.enabled) {
                Log.d(tag, "blur view clicked")
            }
        }
        // Non-female users without magaEnabled get one tip text; everyone else gets the other.
        viewById<MaterialButton>(R.id.freeChatMaskTip)!!.text =
            if (AppGlobals.rootUser?.magaEnabled != true && !LoginManager.isFemale()) getString(2131886894)
            else getString(2131887213)
        // The listener captures this call's lockInfo. Each new lock state re-registers it, so the
        // unlock request uses the latest info.
        viewById<MaterialButton>(R.id.freeChatMaskTip)?.singleClick(500L) {
            launchPage { unlockFreeChat(this, lockInfo) }
        }
        viewById<FrameLayout>(R.id.freeChatMask)?.singleClick(500L) { }
    }

    /**
     * A failure is shown as a toast. On success, UnlockFreeChatAction is launched.
     */
    suspend fun unlockFreeChat(context: Context, info: Conversation.ChatLockInfo) {
        val result = router.unlockFreeChat(info, context, session().user.userId)
        if (result is ApiResult.Failure) {
            result.error.toastError(context)
        }
        result.onSuccess { launch(UnlockFreeChatAction(this)) }
    }

    /**
     * Toggles the same five controls as enableInputs; the two lists must stay the same.
     */
    fun disableInputs() {
        viewById<LinearLayout>(R.id.inputContainer)?.isEnabled = false
        viewById<ImageView>(R.id.sendEmoji)?.isEnabled = false
        viewById<Button>(R.id.sendMessage)?.isEnabled = false
        viewById<EditText>(R.id.editMessage)?.isEnabled = false
        viewById<ImageView>(R.id.quickReply)?.isEnabled = false
    }

    override suspend fun onImageSelected(helper: Context, targetSize: String) {
        // Compresses the image at the given path. A null or empty result shows a toast and sends
        // nothing.
        var t = ImageCompressor.compressImage(helper, targetSize)
        if (t.isNullOrEmpty()) {
            helper.showToast(helper.getString(R.string.compressed_image_failed))
            return
        }
        getChatViewModel().sendImage(helper, t) { }
    }

    fun enableInputs() {
        viewById<LinearLayout>(R.id.inputContainer)?.isEnabled = true
        viewById<ImageView>(R.id.sendEmoji)?.isEnabled = true
        viewById<Button>(R.id.sendMessage)?.isEnabled = true
        viewById<EditText>(R.id.editMessage)?.isEnabled = true
        viewById<ImageView>(R.id.quickReply)?.isEnabled = true
    }

    fun runCancelCallTimer() = cancelCallTimer()

    /** Sends text (a quick reply) to the chat. */
    fun runSessionMessage(text: String) {
        // Empty text is ignored, so a blank quick reply sends no message.
        if (text.isNotEmpty()) {
            getChatViewModel().sendText(text) { }
        }
    }

    fun cancelCallTimer() {
        // The job reference is kept. Cancelling a finished or already cancelled job has no effect,
        // so repeated calls are harmless.
        callDurationJob?.cancel()
        viewById<View>(R.id.freeCallDurationView)?.setVisible(false)
    }

    override fun onClick() {
        // Forwards to the gift button, so this opens the same modal as tapping it.
        viewById<Button>(R.id.floatGiftButton)?.performClick()
    }

    override fun PanelSwitchHelper.Builder.panelBuilderConfig() {
        b { }
        a {
            c { }
            d { }
        }
    }

    // Falls back to the chat passed in the arguments when the base page has no id yet.
    override fun getSessionId(): Long {
        // Any exception from the base page falls back to the chat id stored in the arguments.
        return try {
            super.getSessionId()
        } catch (ex: Exception) {
            getChatFromArgs().chatId
        }
    }

    /** A view of the page layout by id; null while the page has no view. */
    fun <T : View> findViewById(id: Int): T? = viewById(id)

    /** The same lookup under the names this page's Java lambdas call. */
    fun getViewById(id: Int): View? = viewById(id)

    /** Runs a more-menu action (the index MoreActionPopup reports) on the page's scope. */
    fun launchCoroutine(action: MoreMenuActionCoroutine): Job = launchPage { action.run() }

    /**
     * Places a video or voice call to the chat's peer, the choice of the call-type picker: the
     * feature gate (18 voice, 19 video) first, then the chat with the peer, then the call check and
     * the call content sent in it. A failure is shown as a toast.
     */
    fun placeCall(context: Context, video: Boolean) {
        val userId = session().user.userId
        launchPage {
            runOnActivity(activity, if (video) 19 else 18) {
                // The call message is sent only in the chat returned by startChat.
                val result = ComponentLocator.chatRepo().startChat(userId)
                result.onSuccess { chat ->
                    sendCallMessage(lifecycleScope, context, chat, { CallManager.checkCall(it) }, video) { sent ->
                        if (sent is ApiResult.Failure) sent.error.toastError(context)
                    }
                }
                // A failure to get the chat is toasted here. A failure to send the call message is
                // toasted by the callback above.
                if (result is ApiResult.Failure) result.error.toastError(context)
            }
        }
    }

    /** Combines the gifts that arrive while the page is open into one running effect. */
    var giftHitController: GiftDoubleHitController? = null
        private set

    /**
     * Both accessors return the same view model through getChatViewModel.
     */
    val chatMessagesVm: ChatSessionViewModel get() = getChatViewModel()

    fun getSessionState(): ChatSessionViewModel = getChatViewModel()

    /**
     * True once the layout has been inflated and until onDestroyView.
     */
    fun isLayoutReady(): Boolean = view != null

    fun hasLockInfo(): Boolean = session().hasLockInfo()

    /** The chat the page was opened with. */
    fun getArgument(): Any = getChatFromArgs()

    /**
     * Unlike onBackPressed, this exits even while the chat is locked.
     */
    fun runFinishSession() = exitPage()

    /** Runs block while the page is alive (a route update after the page has gone is dropped). */
    fun runRouteUpdate(block: () -> Unit) {
        if (isAlive()) block()
    }

    /** Sends the input's text (the send button's action). */
    fun sendTextMessage() = send()

    fun showMoreMenu() = showMorePopup()

    suspend fun onMoreActionSelected(id: Int) = onPopWindowClick(id)

    /** Shows or hides the input bar's panel (the voice panel goes with it). */
    fun setVoicePanelVisible(visible: Boolean) {
        // Showing only makes the input container visible. Hiding goes through hidePanel and leaves
        // the container's visibility as it is.
        if (visible) viewById<LinearLayout>(R.id.inputContainer)?.visibility = View.VISIBLE else hidePanel()
    }

    companion object {
        /** The call-type picker chose a video call. */
        @JvmStatic
        fun runOnContextAvailable(page: ChatSessionPage, context: Context) = page.placeCall(context, true)

        /** The call-type picker chose a voice call. */
        @JvmStatic
        fun runOnContextReady(page: ChatSessionPage, context: Context) = page.placeCall(context, false)

        /**
         * The part of an IME or panel height that the page does not have to make room for: the
         * navigation bar under the page, which the keyboard height measured from the window
         * bottom includes. 0 while the page has no view or the window reports no insets.
         */
        @JvmStatic
        fun getPageIndex(page: ChatSessionPage): Int {
            val root = page.view ?: return 0
            return ViewCompat.getRootWindowInsets(root)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        }

        @JvmStatic
        fun open(router: Router, chat: Conversation.Chat) {
            // Stores the serialized chat under "chat", the key getChatFromArgs reads back when the
            // routed page opens.
            val bytes = chat.toByteArray()
            router.navigate("/home@chat/session", mapOf("chat" to bytes))
        }
    }
}
