/*
 * Shows a chat's message list on top of MessageListFragment. It supplies a lazily built
 * ChatMessageBuilder in which each click callback is the invoke of a small handler object bound to
 * this fragment. Long-pressing a message opens a popup menu whose layout depends on the sender,
 * the message's age and its type. Tapping an avatar opens either the user's own page or another
 * user's profile. The first scrollToBottom call jumps straight to the last item, and later calls
 * go to the base class. The @JvmStatic companion functions each forward one call to a fragment
 * member.
 */
package app.chat.page

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.chat.list.LoadByMessageIdCoroutine
import app.chat.list.MessageListFragment
import app.chat.list.MessageModelBuilder
import app.chat.list.UserInfoSender
import app.chat.message.isMe
import app.chat.message.isRecent
import app.chat.message.navigate
import app.util.toPbUser
import app.chat.message.toUserModel
import app.debug.DebugFlags
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import app.im.domain.entity.UserProfile
import app.login.LoginManager
import app.router.Router
import app.session.msg.ChatLayoutManager
import app.util.dp
import app.util.launchWithDefaults
import app.util.runOnActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alreria.android.R
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshHeader

class ChatMsgListFragment : MessageListFragment() {

    var listController: ChatLoader? = null

    /**
     * Created on first access and kept for the fragment's lifetime. Each callback holds its own
     * handler instance, and each of those instances keeps a reference to this fragment.
     */
    private val config: ChatMessageBuilder by lazy {
        ChatMessageBuilder().apply {
            ChatImageClickRef(this@ChatMsgListFragment)
            onUserClick = AvatarPressedRef(this@ChatMsgListFragment)::invoke
            onReplayClick = ChatVoiceClickRef(this@ChatMsgListFragment)::invoke
            onCallClick = CallClickRef(this@ChatMsgListFragment)::invoke
            onGiftClick = GiftAgreeClickRef(this@ChatMsgListFragment)::invoke
            onNameCardClick = NameCardClickRef(this@ChatMsgListFragment)::invoke
            onItemLongClick = MessageLongPressRef(this@ChatMsgListFragment)::invoke
            onLocationClick = ExchangeWxReqHandler(this@ChatMsgListFragment)::invoke
            // Builds a Chat2Message protobuf from the message's chat id, message id and content,
            // and passes its serialized bytes under "message" when navigating to "astrologyMatch".
            onInfoCardClick = { _, message -> navigate(getRouterHost(), "astrologyMatch", mapOf("message" to
                pb.Session.Chat2Message.newBuilder().setChatId(message.chatId).setMessageId(message.messageId).setContent(message.content).build().toByteArray())) }
            onFailedClick = ExchangeLocReqHandler(this@ChatMsgListFragment)::invoke
            onImageClick = ChatImageClickRef(this@ChatMsgListFragment)::invoke
            onGiftResult = GiftResultRef(this@ChatMsgListFragment)::invoke
            onDetailClick = GiftSendBackRef(this@ChatMsgListFragment)::invoke
            onResendClick = MessageSendFailRef(this@ChatMsgListFragment)::invoke
        }
    }

    /**
     * Every call returns the same lazily created builder.
     */
    override fun getActionHandler(): MessageModelBuilder = config

    override fun openUserProfile(context: Context, userInfo: UserProfile) {
        val userId = userInfo.userId

        // When no uid is available, the comparison is skipped and the other-user route is used,
        // even for the user's own profile.
        val currentUserId = LoginManager.instance.getUid()
        if (currentUserId != null && userId == currentUserId) {
            navigate(getRouterHost(), "myUserPage")
        } else {
            // Navigation runs inside runOnActivity within a launched coroutine, passing the
            // profile converted first to a protobuf user and then to a user model.
            launchWithDefaults {
                runOnActivity(requireActivity(), 39) {
                    navigate(
                        getRouterHost(),
                        "user",
                        mapOf("userInfo" to userInfo.toPbUser().toUserModel())
                    )
                }
            }
        }
    }

    override fun showMessageMenu(view: View, message: Message): Boolean {
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.setOnMenuItemClickListener { item ->
            onMessageMenuItemClick(item, view, message)
        }

        // An own recent text message gets quote and revoke, and an own recent message of another
        // type gets revoke only. An own older message gets the plain menu. Someone else's text
        // message gets quote, and any other type from them gets quote and report.
        val menuRes = when {
            message.isMe -> {
                val isRecent = message.sendTime.isRecent
                when {
                    isRecent && message.type == MessageType.Text -> R.menu.message_item_quote_revoke
                    isRecent -> R.menu.message_item_revoke
                    else -> R.menu.message_item
                }
            }

            else -> {
                when {
                    message.type == MessageType.Text -> R.menu.message_item_quote
                    else -> R.menu.message_item_quote_report
                }
            }
        }

        popupMenu.menuInflater.inflate(menuRes, popupMenu.menu)

        // Whichever menu was inflated, a block item is hidden if present and a report item is made
        // visible if present. This overrides the visibility set in the menu resource.
        popupMenu.menu.findItem(R.id.block_user)?.isVisible = false
        val menuItem = popupMenu.menu.findItem(R.id.report_message)
        if(menuItem != null) {
            menuItem.isVisible=true
        }
        popupMenu.show()

        return true
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ChatLayoutManager()
    }

    override fun createRefreshHeader(): RefreshHeader? {
        return MaterialHeader(requireContext())
    }

    /**
     * Set to true on the first scrollToBottom call and never cleared here, so the custom jump runs
     * only once per fragment instance.
     */
    private var scrolledToBottom = false

    override fun scrollToBottom() {
        if (scrolledToBottom) {
            super.scrollToBottom()
        } else {
            scrolledToBottom = true
            if (DebugFlags.debugEnabled) {
                Log.d("SCROLL", "scroll to bottom".toString())
            }
            // The scroll runs later through postDelayed. On that run a missing or empty adapter
            // means no scroll, and with 5 items it scrolls to position 4.
            postDelayed {
                applyListBlock {
                    if ((it.adapter?.itemCount ?: 0) > 0) {
                        it.scrollToPosition(it.adapter!!.itemCount - 1)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Drops the loader reference before the base view teardown, so it does not outlive the
        // view.
        listController = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (recyclerView as? EpoxyRecyclerView)?.apply {
            setPadding(0, 8.dp, 0, 8.dp)
            setItemSpacingPx(0)
        }
    }

    /**
     * Each function passes its arguments unchanged to the matching member of the given fragment.
     * getMsgStore returns the fragment's router host.
     */
    companion object {
        @JvmStatic
        fun forwardViewMessage(
            v: ChatMsgListFragment,
            view: View,
            message: Message
        ) {
            v.onCallClick(view, message)
        }

        @JvmStatic
        fun forwardContextMessage(
            v: ChatMsgListFragment,
            context: Context,
            message: Message
        ) {
            v.openImageGallery(context, message)
        }

        @JvmStatic
        fun forwardMessage(v: ChatMsgListFragment, message: Message) {
            v.playVoiceMessage(message)
        }

        @JvmStatic
        fun forwardContextMessageLater(
            v: ChatMsgListFragment,
            context: Context,
            message: Message
        ) {
            v.resendMessage(context, message)
        }

        @JvmStatic
        fun forwardMenuItemClick(
            v: ChatMsgListFragment,
            item: MenuItem,
            view: View,
            message: Message
        ): Boolean {
            return v.onMessageMenuItemClick(item, view, message)
        }

        @JvmStatic
        fun postUserInfoDelayed(v: ChatMsgListFragment, userInfo: UserProfile) {
            // Runs a UserInfoSender for this profile after a 500 ms delay.
            v.postDelayedRunnable(500L, UserInfoSender(v, userInfo)::invoke)
        }

        @JvmStatic
        fun loadByRequestId(v: ChatMsgListFragment, requestId: String) {
            v.runSuspendBlock(LoadByMessageIdCoroutine(v, requestId))
        }

        @JvmStatic
        fun runWithListBlock(v: ChatMsgListFragment, block: (EpoxyRecyclerView) -> Unit) {
            v.applyListBlock(block)
        }

        @JvmStatic
        fun getMsgStore(v: ChatMsgListFragment): Router {
            return v.getRouterHost()
        }
    }
}
