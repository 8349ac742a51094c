package app.chat.list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ComponentLocator
import app.acl.AppGlobals
import app.chat.message.entityLabel
import app.chat.message.sendEntityUser
import app.chat.session.clean.BaseSessionPanelPage
import app.drawable.BaseListFragment
import app.im.chat.domain.usecase.send.SendRequest
import app.im.chat.message.sendAndNotify
import app.im.domain.entity.Chat
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import app.im.domain.entity.UserProfile
import chat.ui.VoicePlayer
import app.result.Result
import app.router.Router
import app.user.detail.ChatTracker
import com.airbnb.epoxy.EpoxyRecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The messages of one chat (argument "chat", a Chat), newest at the bottom. The chat's messages
 * come from MsgListViewModel, which merges the store's pushes with paged fetches; each Ready
 * state goes to the controller through ChatListObserver. Pulling down loads older messages.
 * Subclasses give the item click handlers (getActionHandler) and the long-press menu.
 */
open class MessageListFragment : BaseListFragment<MessageListController>() {

    /** Scroll to the bottom on the next list update (set for the first page and after a send). */
    @JvmField
    var autoScroll = true

    /** Gap between the last child's bottom and the visible bottom of the list (ScrollTracker). */
    @JvmField
    var pageIndex = 0

    val viewModel: MsgListViewModel by viewModels()

    /** The chat shown, from the "chat" argument. */
    val chat: Chat
        get() = requireArguments().getParcelable<Chat>("chat")!!

    private val defaultActionHandler: MessageModelBuilder by lazy {
        MessageModelBuilder().apply {
            onCallClick = CallClickRef(this@MessageListFragment)::invoke
            onItemLongClick = LongPressRef(this@MessageListFragment)::invoke
            onNameCardClick = NameCardClickRef(this@MessageListFragment)::invoke
            onReplayClick = VoiceClickRef(this@MessageListFragment)::invoke
            onResendClick = SendFailClickRef(this@MessageListFragment)::invoke
            onUserClick = AvatarClickRef(this@MessageListFragment)::invoke
            onGiftClick = GiftAgreeClickRef(this@MessageListFragment)::invoke
        }
    }

    /** Builds an item model for each message; subclasses hand in their own click handlers. */
    open fun getActionHandler(): MessageModelBuilder = defaultActionHandler

    override fun createController(context: Context): MessageListController =
        MessageListController(context, getActionHandler(), AppGlobals.shopConfig?.gift ?: emptyList())

    override fun e1(view: View, savedInstanceState: Bundle?) {
        super.e1(view, savedInstanceState)
        recyclerView?.let { list ->
            list.addOnScrollListener(ScrollTracker(this))
            val onTouch = ScrollTouchHandler(this)
            list.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) onTouch.b()
                false
            }
        }
        // No pull-up paging: new messages arrive by push. Pull-down loads history.
        refreshable {
            setEnableLoadMore(false)
            setEnableRefresh(true)
        }
        val chatId = chat.chatId
        viewModel.chatId = chatId
        viewModel.stateLiveData.observe(viewLifecycleOwner, ChatListObserver<PageStatus>(this))
        // The first page is read from the store (onUIInit), which holds every list synced before:
        // the list still held (its users as stored when it synced) is not handed on again.
        val messages = ComponentLocator.AppComponents.messageRepo().getChatMessageLiveData(chatId)
        var held = messages.value
        messages.observe(viewLifecycleOwner) { if (it === held) held = null else viewModel.onChanged(it) }
        viewModel.onUIInit()
    }

    /** Pull down: older messages; the refresh ends when the page is in, bounce stays while more may come. */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.onUIRefresh(object : l0.t.c.l<Result<Boolean>, Unit> {
            override fun i(p1: Result<Boolean>) = onRefreshResult(p1)
        })
    }

    private fun onRefreshResult(result: Result<Boolean>) {
        refreshable { finishRefresh(result is Result.Success) }
        if (result is Result.Success) {
            // A batch that came back empty means the whole history is in.
            val noMore = result.data
            refreshLayout?.let { RefreshEnabler(noMore).invoke(it) }
            if (noMore) refreshLayout?.let { RefreshLayoutReset.INSTANCE.invoke(it) }
        }
    }

    /** A HISTORY page came in; an empty one ends pull-down paging. */
    open fun onHistoryLoaded(isEmpty: Boolean) {
        if (isEmpty) refreshLayout?.let { RefreshLayoutReset.INSTANCE.invoke(it) }
    }

    /** Runs block on the list when the view has one. */
    fun withListView(block: (RecyclerView) -> Unit) {
        recyclerView?.let(block)
    }

    /** Runs block on the list as an EpoxyRecyclerView, when it is one. */
    fun applyListBlock(block: (EpoxyRecyclerView) -> Unit) {
        (recyclerView as? EpoxyRecyclerView)?.let(block)
    }

    /** Jumps to the newest message once the update's rows are in (the controller builds them on a later post). */
    open fun scrollToBottom() {
        postDelayed { withListView(ScrollToLatest(ListOwner(this))::i) }
    }

    /** Runs action on the main thread after delay ms (0 by default) while the page lives. */
    fun postDelayed(delay: Long = 0L, action: () -> Unit) {
        postDelayed(delay, Runnable { action() })
    }

    fun postDelayedRunnable(delay: Long, action: () -> Unit) = postDelayed(delay, action)

    /** Runs a suspend step (a coroutine class) in the page's scope. */
    fun runSuspendBlock(task: suspend CoroutineScope.() -> Unit): Job = launch(task)

    /** Avatar pressed: the user's profile page. */
    open fun openUserProfile(context: Context, userInfo: UserProfile) {
        UserInfoSender(this, userInfo).b()
    }

    /** Long press on a message; the base list has no menu and leaves the press unconsumed. */
    open fun showMessageMenu(view: View, message: Message): Boolean = false

    /**
     * A menu item chosen for message: revoke takes it back for both sides, quote opens the input with
     * it, report opens "report" on its sender; true when handled.
     */
    open fun onMessageMenuItemClick(item: MenuItem, view: View, message: Message): Boolean {
        val name = runCatching { view.resources.getResourceEntryName(item.itemId) }.getOrNull()
        return when (name) {
            "revoke" -> {
                // the row may hold the copy from before the send went through (no server id yet)
                launch { ComponentLocator.AppComponents.messageRepo().revokeMessage(viewModel.latest(message)) }
                true
            }
            "quote" -> {
                val sender = senderOf(message).nickname.orEmpty()
                (parentFragment as? BaseSessionPanelPage<*>)?.quoteInInput(sender, entityLabel(message, view.context))
                true
            }
            "report_message" -> {
                val sender = senderOf(message)
                ChatTracker.reportUser(getRouterHost(), sender.nickname.orEmpty(), sender.userId)
                true
            }
            "copy_message" -> {
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("message", message.content.text.text))
                true
            }
            else -> false
        }
    }

    /** The message's sender; the chat's peer as the chat holds it (a synced message carries the sender's id alone). */
    private fun senderOf(message: Message): UserProfile =
        if (message.getSenderId() == chat.user.userId) chat.user else message.sendEntityUser()

    /** A call message tapped: call the other user back, video if the message was a video call. */
    open fun onCallClick(view: View, message: Message) {
        if (message.type != MessageType.Call) return
        val session = parentFragment as? BaseSessionPanelPage<*> ?: return
        if (message.content.call.isVideo) session.onVideoAction(view.context) else session.onCallAction(view.context)
    }

    /** An image message tapped: the image full screen in "gallery". */
    open fun openImageGallery(context: Context, message: Message) {
        val image = message.content.image
        app.chat.message.navigate(
            getRouterHost(), "gallery",
            mapOf("urls" to listOf(image.url), "thumbnails" to listOf(image.thumbnailUrl), "index" to 0, "userId" to message.getSenderId())
        )
    }

    /** A voice message tapped: plays it, or stops it when it is the one playing. */
    open fun playVoiceMessage(message: Message) {
        val id = message.id.toString()
        if (VoicePlayer.playingState.value == id) {
            VoicePlayer.stop()
        } else {
            VoicePlayer.play(requireContext(), id, message.chatId, message.content.voice.url)
        }
    }

    /** The other side's gift request tapped: the chat page's gift panel, to send it. */
    open fun onRequestGiftAgreeClick(requestId: String) {
        (parentFragment as? BaseSessionPanelPage<*>)?.showGiftPanel()
    }

    /** A failed message tapped: sends it again over IM (storing it alone would leave it unsent). */
    open fun resendMessage(context: Context, message: Message) {
        autoScroll = true
        launch { sendAndNotify(SendRequest(message, true, null, null)) }
    }

    companion object {
        /** The router the list opens pages on (Java callers). */
        @JvmStatic
        fun getSessionRoot(fragment: MessageListFragment): Router = fragment.getRouterHost()

        /** The list's adapter, null without a view. */
        @JvmStatic
        fun getRecyclerView(fragment: MessageListFragment): RecyclerView.Adapter<*>? =
            fragment.recyclerView?.adapter
    }
}
