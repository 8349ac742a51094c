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

class Chat2SessionPage : ChatFragment(), ChatLoader, Cleanable {

    private var viewCache12: HashMap<Int, View?>? = null

    override val layoutId: Int = 2131558597

    private val chatViewModel by activityViewModels<UserViewModel>()
    private var chatPanel: GiftDoubleHitController? = null
    private var waitingForReply = false
    private var lastLockInfo: LockInfo? = null
    private var moreMenuPopup: PopupWindow? = null
    private var lastGiftMessage: Message? = null
    private var freeCallTimerJob: Job? = null

    override fun getDefaultBackgroundColor(): Int {
        return themeColor(requireContext())
    }

    override fun getTypingStateColor(): Int {
        return themeColor(requireContext())
    }

    override fun reload() {
        super.reload()
        initGift()
        launchInPage {
            LoginManager.instance.refreshUserProps()
        }
        initSessionLock()
        launchInPage {
            checkBackFreeCallBonus()
        }
        initToolbar(requireSession())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGift()
        chatPanel = GiftDoubleHitController().apply {
            showFreeCall = { ctx, giftId, cost ->
                showFreeCallGiftSent(giftId, cost)
            }
            onNewGiftCome = { ctx, giftSpec ->
                checkGiftPopup(ctx, giftSpec)
            }
            // The double-hit button is visible only while a hit is playing.
            hitStateListener = { playing ->
                findViewCached(R.id.doubleHitFab)?.visible(playing)
            }
        }
        initMessageList()
        launchInPage {
            LoginManager.instance.refreshUserProps()
        }
        initSessionLock()
        launchInPage {
            checkBackFreeCallBonus()
        }
        // The free call timer runs only for a male user above level 0 with magaEnabled off.
        // launchWhenResumed suspends it while the page is not resumed.
        if (LoginManager.instance.level > 0) {
            if (ExtraInfo.rootUser?.magaEnabled != true && LoginManager.instance.isMale) {
                freeCallTimerJob = lifecycleScope.launchWhenResumed {
                    startFreeDuration()
                }
            }
        }
        (AppComponents.messageRepo() as MessageRepoImpl).addMessageListener(::onNewMessages)
        (AppComponents.chatRepo() as ChatRepoImpl).getChatLiveData(getSessionFromArgs().id)
            .observe(viewLifecycleOwner, Observer { chat ->
                loadMessageBackground(chat)
            })
    }

    override fun onSessionLoad(session: Chat) {
        super.onSessionLoad(session)
        findViewCached(R.id.callFab)?.click {
            startCall()
        }

        // observe call state
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // viewLifecycleOwner throws IllegalStateException when there is no view. That case
            // becomes null, and no observer is added.
            try {
                viewLifecycleOwner
            } catch (e: IllegalStateException) {
                null
            }?.let {
                CallManager.callStateLiveData.distinctUntilChanged().observe(
                    it,
                    Observer { status ->
                        bindCall(status)
                    }
                )
            }
        }

        // Views read with !! must exist in the layout, or this throws.
        findViewCached(R.id.sendPhoto)!!.setOnClickListener {
            pickImage()
        }
        findViewCached(R.id.wxFab)?.click {
            wxGuidRequest()
        }
        if (ExtraInfo.rootUser?.magaEnabled == true) {
            findViewCached(R.id.wxFab)!!.visibility = View.GONE
        }

        launchSafely {
            updateGuideWeChatSent()
        }
        findViewCached(R.id.exWeChat)?.click {
            wxGuidRequest()
        }
        // With magaEnabled, the WeChat entry, its spacer and quick reply are hidden.
        val magaEnabled = ExtraInfo.rootUser?.magaEnabled == true
        findViewCached(R.id.exWeChat)!!.visibility = if (magaEnabled) View.GONE else View.VISIBLE
        findViewCached(R.id.exWeChatSpace)!!.visibility = if (magaEnabled) View.GONE else View.VISIBLE
        findViewCached(R.id.exLocation)!!.visibility = View.GONE
        findViewCached(R.id.exLocationSpace)!!.visibility = View.GONE
        findViewCached(R.id.exLocation)?.click {
        }
        val showQuickReply = !magaEnabled
        findViewCached(R.id.quickReply)!!.visibility = if (showQuickReply) View.VISIBLE else View.GONE
        findViewCached(R.id.quickReplySpace)!!.visibility = if (showQuickReply) View.VISIBLE else View.GONE
        findViewCached(R.id.quickReply)?.click {
            quickReply()
        }
    }

    fun getSessionFromArgs(): Chat {
        // The "chat" argument is required, and a missing one throws.
        return requireArguments().getParcelable<Chat>("chat")!!
    }

    override fun getChatId(): Long {
        // Falls back to the id in the arguments whenever the parent lookup throws.
        return try {
            super.getChatId()
        } catch (e: Exception) {
            getSessionFromArgs().id
        }
    }

    fun initGift() {
        findViewCached(R.id.floatGiftButton)?.click {
            getRouterHost().openPage(
                "giftModal", mapOf(
                    "userInfo" to requireSession().user.toUser().toUserInfo(),
                    "panel_type" to "Session"
                )
            )
        }
        // shake the gift button every two seconds while the page is shown
        launchInPage {
            // Waits 1 s, shakes for 1 s, then waits 1 s again, so one shake starts every 2 s. The
            // loop ends once the page is no longer resumed.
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
        findViewCached(R.id.doubleHitFab)?.click {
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
     * Only messages for this chat are handled. Any message not sent by me ends the waiting state.
     */
    private fun onNewMessages(message: Message) {
        if (message.chatId == getChatId()) {
            if (!message.senderIsMe()) {
                waitingForReply = false
                findViewCached(R.id.waitForReply)!!.visibility = View.GONE
            }
            if (message.type == MessageType.Gift) {
                // The gift is remembered for the double-hit button even when no effect can be
                // shown for it.
                lastGiftMessage = message
                if (LogConfig.debug) {
                    Log.d("OKIM/CHAT2/GIFT", "update last gift message. $message")
                }
                val giftId = message.content.gift.giftId
                val giftNum = message.content.gift.giftNum
                // The effect plays only when the gift id is non-empty and ExtraInfo knows it.
                if (!giftId.isNullOrEmpty()) {
                    val detail = ExtraInfo.findById(giftId)
                    if (detail != null) {
                        launchInPage {
                            showGiftEffect(detail, giftNum, message)
                        }
                    }
                }
            }
        }
    }

    fun initSessionLock() {
        // blurred snapshot of the input area, shown behind the free chat mask
        findViewCached(R.id.inputAndActionArea)!!.also { view ->
            fun takeBlurBitmap() {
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
                GlideApp.with(this).load(bitmap)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterInside(), BlurTransformation(8, 2)).into(
                        findViewCached(R.id.freeChatMaskBgBlur) as ImageView,
                    )
            }
            // Bitmap.createBitmap throws for a zero width or height, so the snapshot waits until
            // the input area has been laid out.
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                takeBlurBitmap()
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removes itself first so the snapshot is taken only once, not on every
                        // later layout pass.
                        v.removeOnLayoutChangeListener(this)
                        takeBlurBitmap()
                    }
                })
            }
        }
        hidePanel()
        disableInputArea()
        setupFreeChatMask(requireSession().lockInfo)
        // Keeps the starting state so the observer below can tell when an unlocked chat becomes
        // locked.
        lastLockInfo = requireSession().lockInfo
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            try {
                viewLifecycleOwner
            } catch (e: IllegalStateException) {
                null
            }?.let {
                sessionViewModel.lockInfo.distinctUntilChanged().observe(
                    it,
                    Observer<LockInfo?> { lock ->
                        if (LogConfig.verbose) {
                            Log.v("OKIM/CHAT2", "on chat ${session.logId()} lock info change")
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

    override fun updateSendButtons(editable: Editable?) {
        showInputBar()
        // An empty or null input hides the send button. The visibility checks keep the show and
        // hide animations from replaying.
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

    override fun initToolbar(session: Chat) {
        super.initToolbar(session)
        val user = requireSession().user.toUser().toUserInfo()
        (findViewCached(R.id.title) as TextView).text = user.nickname
        findViewCached(R.id.humanAuthIcon)!!.visibility = if (user.isHumanAuth) View.VISIBLE else View.GONE
        findViewCached(R.id.realNameAuthIcon)!!.visibility = if (user.isNameAuth) View.VISIBLE else View.GONE
        findViewCached(R.id.vipTag)!!.visibility = if (user.isVip) View.VISIBLE else View.GONE
        val userStatus = getStateText(user)
        (findViewCached(R.id.state) as TextView).let {
            it.text = userStatus
            it.visibility = if (userStatus.isNotEmpty()) View.VISIBLE else View.GONE
        }
        findViewCached(R.id.more)?.click {
            showMorePopup()
        }
    }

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

    override fun dismiss() {
        moreMenuPopup?.dismiss()
        hideFreeCallDuration()
        super.dismiss()
    }

    fun hideFreeCallDuration() {
        // Cancelling the job stops the free call countdown. The dismiss, back and destroy paths
        // all come through here.
        freeCallTimerJob?.cancel()
        findViewCached(R.id.freeCallDurationView)?.visible(false)
    }

    /**
     * Back is always consumed. A locked chat skips sending, and otherwise the typed text is sent.
     */
    override fun onBackPressed(): Boolean {
        val lock = requireSession().lockInfo
        if (lock != null && lock.isLocked) {
            return true
        }
        sendTextMessage()
        return true
    }

    override fun onBackClick(back: View) {
        hideFreeCallDuration()
        super.onBackClick(back)
    }

    override fun onDestroyView() {
        (AppComponents.messageRepo() as MessageRepoImpl).removeMessageListener(::onNewMessages)
        hideFreeCallDuration()
        super.onDestroyView()
        // Clears the view cache after the view hierarchy is gone, so a recreated view never gets
        // references to old views.
        onFragmentReady()
    }

    override fun onPause() {
        super.onPause()
        hidePanel()
        // The panel is unbound in a coroutine launched from onPause.
        launchInPage {
            chatPanel?.unbind()
        }
    }

    override fun continueSendSameGift(message: Message, fromItems: Boolean) {
        // Gifts that came from items open the gift modal instead of resending directly.
        if (fromItems) {
            getRouterHost().openPage(
                "giftModal", mapOf(
                    "userInfo" to requireSession().user.toUser().toUserInfo(),
                    "chat_id" to getSessionFromArgs().id,
                    "panel_type" to "Session"
                )
            )
            return
        }
        launchInPage {
            if (message.type != MessageType.Gift) return@launchInPage
            val gift = message.content.gift
            val detail = ExtraInfo.findById(gift.giftId) ?: return@launchInPage
            val senderId = message.sender().userId
            val num = message.content.gift.giftNum.toInt()
            // A gift count of zero or less sends nothing.
            if (num <= 0) return@launchInPage
            val result = GiftSender.sendGift(
                senderId,
                detail,
                num,
                message.chatId,
                0L,
                null,
                getRouterHost(),
                this
            ) {
            }
            // Only success shows a toast and refreshes user props. Any other result is silent
            // here.
            if (result is ChatResult.Success) {
                this@Chat2SessionPage.context.toastr(this.getString(R.string.send_gift_success, detail.title))
                Log.i("Gift", "Send Gift ${detail.giftId} success!!")
                LoginManager.instance.refreshUserProps()
            }
        }
    }

    override fun com.effective.android.panel.PanelSwitchHelper.Builder.panelBuilderConfig() {
        b {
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

    override fun createMessageFragment(session: Chat): Fragment {
        return ChatMsgListFragment().apply {
            // Existing arguments are kept, and "chat" is added to them.
            val bundle = this.arguments ?: Bundle()
            bundle.putParcelable("chat", session)
            this.arguments = bundle
        }
    }

    override fun onMessageFragmentCreated(fragment: Fragment) {
        (fragment as? ChatMsgListFragment)?.listener = this
    }

    override fun loadMessageBackground(chat: Chat?) {
        super.loadMessageBackground(chat)
        if (chat != null) {
            // The background is skipped when the layout has no messageContentBg view.
            val image = findViewCached(R.id.messageContentBg) as ImageView? ?: return
            val target = GlideApp
                .with(this)
                .load(chat.user.avatarUrl)
            target.b0(0.25f)
            target.a0(0.5f).transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), BlurTransformation(10, 5))
                .into(image)
        }
    }

    override fun Chat.getTitle(): String {
        return this@Chat2SessionPage.session.user.getDisplayName()
    }

    override suspend fun onImageSelected(context: Context, path: String) {
        val compressed = ImageCompressor.compressImage(context, path)
        // A null or empty compression result stops the send with a toast.
        if (compressed.isNullOrEmpty()) {
            context.toastr(context.getString(2131886351))
            return
        }
        super.onImageSelected(context, compressed)
    }

    override fun clean() {
        // Reuses the gift button's click handler, which opens the gift modal.
        findViewCached(R.id.floatGiftButton)?.performClick()
    }

    override fun getSession2(): Chat {
        return getSessionFromArgs()
    }

    /**
     * Lookups that return null are stored but not trusted, so a view missing now is searched again
     * on the next call. With no root view this returns null and caches nothing.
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

    private fun showBlockDialog(ctx: Context) {
        sessionViewModel.setBlocked(ctx, true)
    }

    private fun showUnblockDialog(ctx: Context) {
        sessionViewModel.setBlocked(ctx, false)
    }

    suspend fun onPopWindowClick(action: Int) {
        val sessionTarget = requireSession().user.getDisplayName()
        val sessionTargetId = requireSession().user.userId
        // Actions other than 1 to 4 are ignored.
        when (action) {
            1 -> {
                activity.runChecked(38) {
                    ChatTracker.openChat(
                        getRouterHost(),
                        sessionTarget,
                        sessionTargetId
                    )
                }
            }

            2 -> {
                getRouterHost().setBlack(false, sessionTargetId, sessionTarget)
            }

            3 -> {
                getRouterHost().setBlack(true, sessionTargetId, sessionTarget)
            }

            4 -> {
                val user = session.user
                getRouterHost().openPageForResult(
                    "modifyUserRemark", mapOf(
                        "set_to_user_id" to user.userId,
                        "current_user_remark" to (user.remark ?: "")
                    )
                ) { remark: String? ->
                    if (remark != null) {
                        context.toastr(2131886651)
                        (findViewCached(R.id.title) as TextView?)?.text = remark
                    }
                }
            }
        }
    }

    fun setupFreeChatMask(lock: LockInfo?) {
        // Does nothing unless the page is added, resumed, has a view and has a lock. A lock change
        // that arrives while paused is not applied here.
        if (isAdded && isResumed && view != null && lock != null) {
            findViewCached(R.id.inputContainer)!!.visibility = View.VISIBLE
            findViewCached(R.id.freeChatMask)!!.visibility =
                if (lock.isLocked) {
                    hidePanel()
                    disableInputArea()
                    View.VISIBLE
                } else {
                    enableInputArea()
                    View.GONE
                }
            // HIBack always shows the waiting hint. Other lock types hide it only when no reply is
            // being waited for.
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
                if (ExtraInfo.rootUser?.magaEnabled != true && !LoginManager.instance.isFemale) {
                    getString(2131886894)
                } else getString(2131887213)

            findViewCached(R.id.freeChatMaskTip)?.click {
                unlockFreeChat(it.context, lock)
            }
            // consume clicks on the mask
            findViewCached(R.id.freeChatMask)?.click {
            }
        }
    }

    suspend fun unlockFreeChat(context: Context, lock: LockInfo) {
        // Copies the LockInfo fields into the protobuf lock that unlockFree takes.
        val pbLock = Conversation.ChatLockInfo.newBuilder()
            .setLock(lock.isLocked)
            .setMsg(lock.msg)
            .setTypeValue(lock.lockType.code)
            .build()
        val result = unlockFree(pbLock, context, getRouterHost(), requireSession().user.userId)
        // A failure shows its error. Only success hides the mask and enables input.
        if (result is ChatResult.Failure) {
            result.error.showError()
        }
        result.onSuccess {
            findViewCached(R.id.freeChatMask)?.visibility = View.GONE
            enableInputArea()
            refreshInputPanel(true)
            // Refreshes the activity-scoped view model only while the fragment is still attached.
            if (isAdded) {
                chatViewModel.refresh()
            }
        }
    }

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
