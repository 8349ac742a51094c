/*
 * Runs a chat session screen. It sets up the toolbar, the text and photo input, the gift button
 * with its repeat-send effects, and a mask that blocks input while the chat is locked. New
 * messages arrive through a callback that onViewCreated registers with the message repository and
 * onDestroyView removes. Chat changes arrive through chat live data, and lock changes through
 * viewModel.stateLiveData, which initSessionLock observes to redraw the mask. Every view lookup
 * goes through findViewCached. Its map is cleared in onFragmentReady, which onDestroyView calls so
 * that views from a destroyed hierarchy are not returned.
 */
package app.chat.page

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.graphics.applyCanvas
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.app.android.R
import app.profile.edit.UserViewModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import pb.Conversation
import app.acl.ExtraInfo
import app.call.session.CallManager
import app.chat.repo.ChatRepoImpl
import app.chat.repo.MessageRepoImpl
import app.chat.session.ChatFragment
import app.chat.session2.GiftDoubleHitController
import app.im.domain.entity.Chat
import app.im.domain.entity.LockInfo
import app.im.domain.entity.Message
import app.login.LoginManager
import app.router.Cleanable
import app.ComponentLocator.AppComponents
import app.acl.AppGlobals
import app.call.ui.gone
import app.call.ui.visible
import app.chat.message.isMe
import app.chat.message.remoteEntityUser
import app.chat.message.toUserModel
import app.debug.DebugFlags as LogConfig
import app.im.domain.entity.LockType
import app.im.domain.entity.MessageType
import app.pay.sendGift
import app.pay.unlockFreeChat
import app.result.Result as ChatResult
import app.route.ui.ThemeColors.themeColor
import app.user.detail.ChatTracker
import app.user.detail.MoreActionPopup
import app.util.ImageCompressor
import app.util.confirmUserAction
import app.util.displayName
import app.util.dp
import app.util.isAlive
import app.util.logTag
import app.util.runChecked
import app.util.showToast
import app.util.singleClick
import app.util.toPbUser
import app.util.toastError
import app.util.userTag
import com.bumptech.glide.Glide as GlideApp
import sdk.kit.base.session.ChatSessionTracker

class Chat2SessionPage : ChatFragment(), ChatLoader, Cleanable {

    /**
     * Map from view id to the view found under the fragment root. It is created on first lookup
     * and emptied by onFragmentReady. A stored null is looked up again on the next call, so it
     * never sticks.
     */
    private var viewCache12: HashMap<Int, View?>? = null

    override val layoutId: Int = 2131558597

    private val chatViewModel by activityViewModels<UserViewModel>()
    /**
     * Drives the gift repeat-hit effects. onViewCreated sets its listeners, and onPause stops and
     * clears it.
     */
    var chatPanel: GiftDoubleHitController? = null
    /**
     * Cleared when the other side sends a message. While it is true, setupFreeChatMask leaves the
     * wait-for-reply hint as it is instead of hiding it.
     */
    private var waitingForReply = false
    /**
     * Lock state seen last, so the observer in initSessionLock can tell a change from unlocked to
     * locked.
     */
    private var lastLockInfo: LockInfo? = null
    private var moreMenuPopup: PopupWindow? = null
    /**
     * Most recent gift message in this chat. The repeat-hit button sends it again.
     */
    private var lastGiftMessage: Message? = null
    /**
     * Free call popup coroutine, kept so hideFreeCallDuration can cancel it.
     */
    private var freeCallTimerJob: Job? = null

    override fun getDefaultBackgroundColor(): Int {
        return themeColor(requireContext())
    }

    override fun getTypingStateColor(): Int {
        return themeColor(requireContext())
    }

    /**
     * Repeats the session-dependent setup from onViewCreated for the session now in the arguments,
     * then rebuilds the toolbar for it.
     */
    override fun reload() {
        refreshSession(getSessionFromArgs())
        initGift()
        launchInPage {
            LoginManager.instance.refreshUserProps()
        }
        initSessionLock()
        launchInPage {
            reportBar()
        }
        initToolbar(requireSession())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGift()
        // Shows the hit count while a gift combo runs, hides the effect container once playback
        // stops, and shows the repeat-hit button only while a combo is playing.
        chatPanel = GiftDoubleHitController().apply {
            hitCountListener = { gift, count ->
                showGiftHitCount(gift, count)
            }
            doubleHitHandler = { playing, gift, withSvga ->
                if (!playing) findViewCached(R.id.giftEffectContainer)?.visible(false)
            }
            hitStateListener = { playing ->
                findViewCached(R.id.doubleHitFab)?.visible(playing)
            }
        }
        initMessageList(requireSession())
        launchInPage {
            LoginManager.instance.refreshUserProps()
        }
        initSessionLock()
        launchInPage {
            reportBar()
        }
        // The free call popup is offered only to users with level above 0 who are male and do not
        // have magaEnabled. launchWhenResumed holds the popup until the page is resumed.
        if (LoginManager.instance.level > 0) {
            if (AppGlobals.rootUser?.magaEnabled != true && LoginManager.instance.isMale) {
                freeCallTimerJob = lifecycleScope.launchWhenResumed {
                    showFreeCallPop(this@Chat2SessionPage)
                }
            }
        }
        (AppComponents.messageRepo() as MessageRepoImpl).addMessageCallback(::onNewMessages)
        (AppComponents.chatRepo() as ChatRepoImpl).getChatLiveData(getSessionFromArgs().chatId)
            .observe(viewLifecycleOwner, Observer { chat ->
                loadMessageBackground(chat)
            })
    }

    /**
     * After the base setup, wires the call, photo, WeChat, location and quick-reply controls.
     * magaEnabled hides the WeChat entries and quick reply.
     */
    override fun initWithArgSession(session: Chat) {
        super.initWithArgSession(session)
        findViewCached(R.id.callFab)?.singleClick {
            onCallAction(it.context)
        }

        // observe call state
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // Reading viewLifecycleOwner throws IllegalStateException when no view exists. That
            // case becomes null, so no observer is attached.
            try {
                viewLifecycleOwner
            } catch (e: IllegalStateException) {
                null
            }?.let {
                // distinctUntilChanged toggles the call button only when the call state actually
                // changes.
                CallManager.callStateLive.distinctUntilChanged().observe(
                    it,
                    Observer { status ->
                        findViewCached(R.id.callFab)?.visible(status)
                    }
                )
            }
        }

        findViewCached(R.id.sendPhoto)!!.setOnClickListener {
            photoOrVideo()
        }
        findViewCached(R.id.wxFab)?.singleClick {
            wxGuidRequest()
        }
        if (AppGlobals.rootUser?.magaEnabled == true) {
            findViewCached(R.id.wxFab)!!.visibility = View.GONE
        }

        launchInPage {
            checkWeChatFabStatus(this@Chat2SessionPage)
        }
        findViewCached(R.id.exWeChat)?.singleClick {
            wxGuidRequest()
        }
        val magaEnabled = AppGlobals.rootUser?.magaEnabled == true
        // With magaEnabled, for example, exWeChat and its spacer become GONE; otherwise both are
        // VISIBLE.
        findViewCached(R.id.exWeChat)!!.visibility = if (magaEnabled) View.GONE else View.VISIBLE
        findViewCached(R.id.exWeChatSpace)!!.visibility = if (magaEnabled) View.GONE else View.VISIBLE
        // The location entry and its spacer are always hidden, and its click handler does nothing.
        findViewCached(R.id.exLocation)!!.visibility = View.GONE
        findViewCached(R.id.exLocationSpace)!!.visibility = View.GONE
        findViewCached(R.id.exLocation)?.singleClick {
        }
        val showQuickReply = !magaEnabled
        findViewCached(R.id.quickReply)!!.visibility = if (showQuickReply) View.VISIBLE else View.GONE
        findViewCached(R.id.quickReplySpace)!!.visibility = if (showQuickReply) View.VISIBLE else View.GONE
        findViewCached(R.id.quickReply)?.singleClick {
            quickReply()
        }
    }

    fun getSessionFromArgs(): Chat {
        // The "chat" argument is required: a missing bundle or key throws instead of returning
        // null.
        return requireArguments().getParcelable<Chat>("chat")!!
    }

    /**
     * Prefers the id from the base class and falls back to the argument chat if reading it throws.
     */
    fun getChatId(): Long {
        return try {
            super.sessionId
        } catch (e: Exception) {
            getSessionFromArgs().chatId
        }
    }

    /**
     * Runs from both onViewCreated and reload, so the click handler is set again and another shake
     * loop is started each time.
     */
    fun initGift() {
        findViewCached(R.id.floatGiftButton)?.singleClick {
            getRouterHost().navigate(
                "giftModal", mapOf(
                    "userInfo" to requireSession().user.toPbUser().toUserModel(),
                    "panel_type" to "Session"
                )
            )
        }
        // shake the gift button every two seconds while the page is shown
        launchInPage {
            // The loop checks the page only at the top of each pass. Each pass waits 1 s, starts a
            // 1 s Tada animation and then waits another 1 s, during which the animation runs, so
            // the button shakes about every 2 s.
            while (isAlive() && isResumed) {
                delay(1000)
                val button = findViewCached(R.id.floatGiftButton)
                if (button != null) {
                    YoYo.with(Techniques.Tada)
                        .duration(1000L)
                        .playOn(button)
                }
                delay(1000)
            }
        }
        // consume clicks so they don't reach the views below
        findViewCached(R.id.giftEffectContainer)!!.setOnClickListener {
        }
        // Sends the remembered gift again. Gifts whose source is "items" go through
        // continueSendSameGift's gift-panel branch instead of a direct send.
        findViewCached(R.id.doubleHitFab)?.singleClick {
            val message = lastGiftMessage
            if (message != null) {
                if (LogConfig.debug) {
                    Log.d("OKIM/CHAT2/GIFT", "re-send last gift $message")
                }
                continueSendSameGift(message, message.content.gift.source == "items")
            }
        }
    }

    /**
     * Ignores messages for other chats. Any incoming message from the other side hides the
     * wait-for-reply hint. A gift message is remembered for resending, and its effect plays only
     * if its gift id is non-empty and AppGlobals knows a spec for it.
     */
    private fun onNewMessages(message: Message) {
        if (message.chatId == getChatId()) {
            if (!message.isMe) {
                waitingForReply = false
                findViewCached(R.id.waitForReply)!!.visibility = View.GONE
            }
            if (message.type == MessageType.Gift) {
                lastGiftMessage = message
                if (LogConfig.debug) {
                    Log.d("OKIM/CHAT2/GIFT", "update last gift message. $message")
                }
                val giftId = message.content.gift.giftId
                val giftNum = message.content.gift.giftNum
                if (!giftId.isNullOrEmpty()) {
                    val detail = AppGlobals.giftSpecById(giftId)
                    if (detail != null) {
                        launchInPage {
                            onNewMessagesGift(this@Chat2SessionPage, detail, giftNum, message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Prepares the locked state. It takes a blurred snapshot of the input area for the mask
     * background, applies the current lock, and then follows lock changes.
     */
    fun initSessionLock() {
        // blurred snapshot of the input area, shown behind the free chat mask
        findViewCached(R.id.inputAndActionArea)!!.also { view ->
            fun takeBlurBitmap() {
                // The snapshot has the view's current pixel size, which is why it is taken only
                // once the view has been laid out.
                val bitmap = Bitmap.createBitmap(
                    view.width, view.height, Bitmap.Config.ARGB_8888
                )
                val tag = logTag
                if (LogConfig.debug) {
                    Log.d(tag, "bitmap size ->${bitmap?.allocationByteCount}")
                }
                bitmap.applyCanvas {
                    view.draw(this)
                }
                // BlurTransformation(8, 2) uses a blur radius of 8 on an image sampled down by 2.
                GlideApp.with(this).load(bitmap)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterInside(), BlurTransformation(8, 2)).into(
                        findViewCached(R.id.freeChatMaskBgBlur) as ImageView,
                    )
            }
            // If layout is still pending, the snapshot waits for the next layout pass. The
            // listener removes itself first, so it captures only once.
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                takeBlurBitmap()
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        takeBlurBitmap()
                    }
                })
            }
        }
        hidePanel()
        // a chat with no lock, or an unlocked one, keeps its input
        if (requireSession().chatInfo?.isLocked == true) disableInputArea()
        setupFreeChatMask(requireSession().chatInfo)
        // Seeds the comparison value, so the first observed lock is compared against the session's
        // initial lock info.
        lastLockInfo = requireSession().chatInfo
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            try {
                viewLifecycleOwner
            } catch (e: IllegalStateException) {
                null
            }?.let {
                // distinctUntilChanged skips repeated equal values. A null lock leaves the mask
                // and lastLockInfo unchanged.
                viewModel.stateLiveData.distinctUntilChanged().observe(
                    it,
                    Observer<LockInfo?> { lock ->
                        if (LogConfig.verbose) {
                            Log.v("OKIM/CHAT2", "on chat ${session.chatId} lock info change")
                        }
                        if (lock != null) {
                            setupFreeChatMask(lock)
                            val last = lastLockInfo
                            // an unlocked chat just got a VIP lock
                            if (last != null && !last.isLocked && lock.isLocked && lock.lockType == LockType.VIP) {
                                launchInPage {
                                    reloadSession()
                                }
                            }
                            lastLockInfo = lock
                        }
                    }
                )
            }
        }
    }

    /**
     * Shows the send button only while the input holds text. The visibility checks keep
     * visible/gone from being called on a view already in that state.
     */
    override fun updateSendButtons(editable: Editable?) {
        showInputBar()
        if ((editable?.length ?: 0) == 0) {
            if (sendMessageView?.visibility == View.VISIBLE) {
                sendMessageView?.gone(true)
            }
        } else {
            if (sendMessageView?.visibility == View.GONE) {
                sendMessageView?.visible(true)
            }
        }
    }

    override val sendMessageView: View?
        get() = findViewCached(R.id.sendMessage)

    /**
     * Fills the title, verification badges, VIP tag and status line from the session user. The
     * status line hides when the user tag is empty.
     */
    override fun initToolbar(session: Chat) {
        super.initToolbar(session)
        findViewCached(R.id.back)?.setOnClickListener { onBackClick(it) }
        val user = requireSession().user.toPbUser().toUserModel()
        (findViewCached(R.id.title) as TextView).text = user.nickname
        findViewCached(R.id.humanAuthIcon)!!.visibility = if (user.isHumanAuth) View.VISIBLE else View.GONE
        findViewCached(R.id.realNameAuthIcon)!!.visibility = if (user.isNameAuth) View.VISIBLE else View.GONE
        findViewCached(R.id.vipTag)!!.visibility = if (user.isVip) View.VISIBLE else View.GONE
        val userStatus = user.userTag
        (findViewCached(R.id.state) as TextView).let {
            it.text = userStatus
            it.visibility = if (userStatus.isNotEmpty()) View.VISIBLE else View.GONE
        }
        findViewCached(R.id.more)?.singleClick {
            showMorePopup()
        }
    }

    /**
     * Does nothing if the fragment is detached. The popup is kept so dismiss() can close it, and
     * it opens below the more button, offset by -8 dp horizontally and 4 dp vertically.
     */
    private fun showMorePopup() {
        val popupContext = context ?: return
        MoreActionPopup().createPopup(
            popupContext,
            false,
            { },
            { action -> launchInPage { onPopWindowClick(action) } }
        ).also {
            moreMenuPopup = it
        }.showAsDropDown(
            findViewCached(R.id.more),
            -8.dp,
            4.dp,
            Gravity.BOTTOM
        )
    }

    /**
     * Closes the popup and cancels the free call timer before the base dismiss.
     */
    override fun dismiss() {
        moreMenuPopup?.dismiss()
        hideFreeCallDuration()
        super.dismiss()
    }

    fun hideFreeCallDuration() {
        freeCallTimerJob?.cancel()
        findViewCached(R.id.freeCallDurationView)?.visible(false)
    }

    /**
     * Always consumes back. A locked chat does nothing more; otherwise sendTextMessage() runs
     * first.
     */
    override fun onBackPressed(): Boolean {
        val lock = requireSession().chatInfo
        if (lock != null && lock.isLocked) {
            return true
        }
        sendTextMessage()
        return true
    }

    fun onBackClick(back: View) {
        hideFreeCallDuration()
        navigateBack()
    }

    /**
     * The message callback is removed before the base teardown. onFragmentReady then empties the
     * view cache built on this view.
     */
    override fun onDestroyView() {
        (AppComponents.messageRepo() as MessageRepoImpl).removeMessageCallback(::onNewMessages)
        hideFreeCallDuration()
        super.onDestroyView()
        onFragmentReady()
    }

    /** This page as the chat on screen (ChatSessionTracker), while it is resumed. */
    private val tracked = object : ChatSessionTracker.Tracked {
        // Read on each access, so it reflects the session and chat id at that moment.
        override val session get() = ChatSessionTracker.Session(requireSession().user.userId, getChatId())
    }

    override fun onResume() {
        super.onResume()
        ChatSessionTracker.current = tracked
    }

    override fun onPause() {
        super.onPause()
        // Clears the tracker only if it still points at this page, so a page that became current
        // since then keeps its entry.
        if (ChatSessionTracker.current === tracked) ChatSessionTracker.current = null
        hidePanel()
        launchInPage {
            chatPanel?.stopAllAndClear()
        }
    }

    /**
     * Gifts from items open the gift panel for this chat and stop there. Otherwise the gift is
     * sent again to the message's remote user with the same count. A non-gift message, an unknown
     * gift spec or a count of 0 or less ends the call silently.
     */
    override fun continueSendSameGift(message: Message, fromItems: Boolean) {
        if (fromItems) {
            getRouterHost().navigate(
                "giftModal", mapOf(
                    "userInfo" to requireSession().user.toPbUser().toUserModel(),
                    "chat_id" to getSessionFromArgs().chatId,
                    "panel_type" to "Session"
                )
            )
            return
        }
        launchInPage {
            if (message.type != MessageType.Gift) return@launchInPage
            val gift = message.content.gift
            val detail = AppGlobals.giftSpecById(gift.giftId) ?: return@launchInPage
            val senderId = message.remoteEntityUser().userId
            val num = message.content.gift.giftNum.toInt()
            if (num <= 0) return@launchInPage
            val result = getRouterHost().sendGift(
                senderId,
                detail,
                num,
                message.chatId,
                0L,
                null,
                requireContext()
            ) {
            }
            // Only a success shows a toast and refreshes the user's properties. Other results
            // leave the page as it is.
            if (result is ChatResult.Success) {
                this@Chat2SessionPage.context.showToast(this.getString(R.string.send_gift_success, detail.title))
                Log.i("Gift", "Send Gift ${detail.giftId} success!!")
                LoginManager.instance.refreshUserProps()
            }
        }
    }

    /**
     * Registers two blocks on the panel builder. Only the c block of the second one has a body,
     * and it calls animateSendButton.
     */
    fun com.effective.android.panel.PanelSwitchHelper.Builder.panelBuilderConfig() {
        a {
            d { }
            c { }
        }
        a {
            c {
                animateSendButton()
            }
            d { }
        }
    }

    override fun configurePanelSwitch(config: com.effective.android.panel.PanelSwitchHelper.Builder) {
        super.configurePanelSwitch(config)
        config.panelBuilderConfig()
    }

    /**
     * Keeps any existing arguments and adds the session under "chat", the same key
     * getSessionFromArgs reads.
     */
    override fun createMessageFragment(session: Chat): Fragment {
        return ChatMsgListFragment().apply {
            val bundle = this.arguments ?: Bundle()
            bundle.putParcelable("chat", session)
            this.arguments = bundle
        }
    }

    /**
     * Lets the message list call back into this page. Fragments of any other type are ignored.
     */
    override fun onMessageListReady(fragment: Fragment) {
        (fragment as? ChatMsgListFragment)?.listController = this
    }

    /**
     * Uses the chat user's avatar, loaded at half size with center crop and a blur of radius 10
     * sampled by 5, as the message area background. A null chat or a missing view leaves it
     * untouched.
     */
    fun loadMessageBackground(chat: Chat?) {
        if (chat != null) {
            val image = findViewCached(R.id.messageContentBg) as ImageView? ?: return
            val target = GlideApp
                .with(this)
                .load(chat.user.avatarUrl)
            target.thumbnail(0.25f)
            target.sizeMultiplier(0.5f).transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), BlurTransformation(10, 5))
                .into(image)
        }
    }

    override fun Chat.getTitle(): String {
        return this@Chat2SessionPage.session.user.toPbUser().displayName
    }

    /**
     * Sends the compressed file instead of the original. A null or empty result shows a toast and
     * stops.
     */
    override suspend fun onImageSelected(context: Context, path: String) {
        val compressed = ImageCompressor.compressImage(context, path)
        if (compressed.isNullOrEmpty()) {
            context.showToast(context.getString(2131886351))
            return
        }
        super.onImageSelected(context, compressed)
    }

    /**
     * Cleaning simulates a tap on the gift button, which opens the gift panel.
     */
    override fun clean() {
        findViewCached(R.id.floatGiftButton)?.performClick()
    }

    override fun getSession2(): Chat {
        return getSessionFromArgs()
    }

    /**
     * Lookups fail with null once the fragment has no view, and such failures are not cached.
     */
    override fun findViewCached(id: Int): View? {
        if (viewCache12 == null) viewCache12 = HashMap()
        var cached = viewCache12!![id]
        if (cached == null) {
            val root = this.view ?: return null
            cached = root.findViewById(id)
            viewCache12!![id] = cached
        }
        return cached
    }

    override fun onFragmentReady() {
        viewCache12?.clear()
    }

    /**
     * The false flag here and true in showUnblockDialog select block versus unblock. The ctx
     * argument is not used.
     */
    fun showBlockDialog(ctx: Context) {
        launchInPage { confirmUserAction(getRouterHost(), false, requireSession().user.userId, requireSession().user.nickname) }
    }

    fun showUnblockDialog(ctx: Context) {
        launchInPage { confirmUserAction(getRouterHost(), true, requireSession().user.userId, requireSession().user.nickname) }
    }

    /**
     * Action 1 opens the chat tracker through runChecked, 2 blocks, 3 unblocks and 4 edits the
     * remark. Any other value does nothing.
     */
    suspend fun onPopWindowClick(action: Int) {
        val sessionTarget = requireSession().user.toPbUser().displayName
        val sessionTargetId = requireSession().user.userId
        when (action) {
            1 -> {
                runChecked(activity, 38) {
                    ChatTracker.openChat(
                        getRouterHost(),
                        sessionTarget,
                        sessionTargetId
                    )
                }
            }

            2 -> {
                confirmUserAction(getRouterHost(), false, sessionTargetId, sessionTarget)
            }

            3 -> {
                confirmUserAction(getRouterHost(), true, sessionTargetId, sessionTarget)
            }

            4 -> {
                val user = session.user
                // The current remark is passed as an empty string when none is set. A null result
                // leaves the title unchanged.
                getRouterHost().navigateForResult(
                    "modifyUserRemark", mapOf(
                        "set_to_user_id" to user.userId,
                        "current_user_remark" to (user.comment ?: "")
                    )
                ) { remark: String? ->
                    if (remark != null) {
                        context.showToast(2131886651)
                        (findViewCached(R.id.title) as TextView?)?.text = remark
                    }
                }
            }
        }
    }

    fun setupFreeChatMask(lock: LockInfo?) {
        // Applies only to a resumed, attached page with a view and a non-null lock; otherwise
        // nothing changes.
        if (isAdded && isResumed && view != null && lock != null) {
            findViewCached(R.id.inputContainer)!!.visibility = View.VISIBLE
            // A locked chat shows the mask, closes any open panel and disables input. An unlocked
            // chat hides the mask and enables input.
            findViewCached(R.id.freeChatMask)!!.visibility =
                if (lock.isLocked) {
                    hidePanel()
                    disableInputArea()
                    View.VISIBLE
                } else {
                    enableInputArea()
                    View.GONE
                }
            // The HIBack lock type always shows the wait-for-reply hint. Other types hide it only
            // when no reply is awaited.
            if (lock.lockType == LockType.HIBack) {
                findViewCached(R.id.waitForReply)!!.visibility = View.VISIBLE
            } else if (!waitingForReply) {
                findViewCached(R.id.waitForReply)!!.visibility = View.GONE
            }
            findViewCached(R.id.freeChatMaskBgBlur)!!.setOnClickListener {
                val tag = logTag
                if (LogConfig.debug) {
                    Log.d(tag, "blur view clicked")
                }
            }
            (findViewCached(R.id.freeChatMaskTip) as TextView).text =
                if (AppGlobals.rootUser?.magaEnabled != true && !LoginManager.instance.isFemale) {
                    getString(2131886894)
                } else getString(2131887213)

            findViewCached(R.id.freeChatMaskTip)?.singleClick {
                launchInPage { unlockFreeChat(it.context, lock) }
            }
            // consume clicks on the mask
            findViewCached(R.id.freeChatMask)?.singleClick {
            }
        }
    }

    /**
     * Sends a protobuf copy of the lock, with the same flag, message and type code, to the unlock
     * flow. Failures are shown as a toast. On success the mask is hidden, input is re-enabled and,
     * if the page is still attached, the user view model refreshes.
     */
    suspend fun unlockFreeChat(context: Context, lock: LockInfo) {
        val pbLock = Conversation.ChatLockInfo.newBuilder()
            .setLock(lock.isLocked)
            .setMsg(lock.lockMessage)
            .setTypeValue(lock.lockType.code)
            .build()
        val result = getRouterHost().unlockFreeChat(pbLock, context, requireSession().user.userId)
        if (result is ChatResult.Failure) {
            result.error.toastError(context)
        }
        result.onSuccess {
            findViewCached(R.id.freeChatMask)?.visibility = View.GONE
            enableInputArea()
            refreshInputPanel(true)
            if (isAdded) {
                chatViewModel.refresh()
            }
        }
    }

    /**
     * Disables the same five controls that enableInputArea turns back on.
     */
    fun disableInputArea() {
        findViewCached(R.id.inputContainer)?.isEnabled = false
        findViewCached(R.id.sendEmoji)?.isEnabled = false
        sendMessageView?.isEnabled = false
        findViewCached(R.id.editMessage)?.isEnabled = false
        findViewCached(R.id.quickReply)?.isEnabled = false
    }

    fun enableInputArea() {
        findViewCached(R.id.inputContainer)?.isEnabled = true
        findViewCached(R.id.sendEmoji)?.isEnabled = true
        sendMessageView?.isEnabled = true
        findViewCached(R.id.editMessage)?.isEnabled = true
        findViewCached(R.id.quickReply)?.isEnabled = true
    }
}
