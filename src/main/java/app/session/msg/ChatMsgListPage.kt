/*
 * Shows one conversation's chat messages as a list page and routes user actions on them to
 * navigation, popup menus and the session presenter. A lazily built model builder owns every
 * message listener, and each listener is handed this page. The first call to scrollToBottom jumps
 * to the end, and later calls use the parent's scrolling. The presenter is set from outside and
 * cleared when the view is destroyed, so calls that reach it afterwards do nothing.
 */
package app.session.msg

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.base.chat.ChatListPage
import chat.ui.model.ItemBuilder
import app.chat.message.isRecent
import app.chat.message.navigate
import app.chat.message.toUserModel
import app.debug.DebugFlags
import app.login.LoginManager
import app.session.SessionPresenter
import app.util.DensityUtils
import app.util.launchWithDefaults
import app.util.runOnActivity
import app.util.showToast
import com.airbnb.epoxy.EpoxyRecyclerView
import pb.Conversation
import pb.User

class ChatMsgListPage : ChatListPage() {
    /**
     * Set on the first scrollToBottom call, before the scroll task is launched, so repeat calls
     * while that task is pending use the parent's scroll instead.
     */
    private var hasScrolled = false

    var presenter: SessionPresenter? = null

    /**
     * Built on the first read of modelBuilder, so every listener is created once and shares this
     * page as its host.
     */
    private val adapter by lazy {
        MessageModelBuilder(false, 1).apply {
            decorator = MessageDecorator(this@ChatMsgListPage)
            longPressListener = MessageLongPressListener(this@ChatMsgListPage)
            menuListener = MessageMenuListener(this@ChatMsgListPage)
            avatarListener = MessageAvatarListener(this@ChatMsgListPage)
            contentListener = MessageContentListener(this@ChatMsgListPage)
            retryListener = MessageRetryListener(this@ChatMsgListPage)
            bubbleListener = MessageReadListener(this@ChatMsgListPage)
            statusListener = MessageStatusListener(this@ChatMsgListPage)
            blockListener = MessageClickListener(this@ChatMsgListPage)
            viewFactory = MessageBlockFactory(this@ChatMsgListPage)
            controllerBinder = MessageViewBinder(this@ChatMsgListPage)
            replyListener = MessageItemCallback(this@ChatMsgListPage)
            actionListener = MessageActionListener(this@ChatMsgListPage)
        }
    }

    override val modelBuilder: ItemBuilder<Conversation.ChatMessage>
        get() = adapter

    // The first call jumps straight to the end of the list; later calls use the default behaviour.
    override fun scrollToBottom() {
        if (hasScrolled) {
            super.scrollToBottom()
        } else {
            hasScrolled = true
            if (DebugFlags.debugEnabled) {
                Log.d("SCROLL", "scroll to bottom")
            }
            launchTask {
                launchTask {
                    // Requests the largest possible downward offset, so the list lands at its end
                    // whatever its content height. The request runs from a task launched inside
                    // another task.
                    withRecyclerView { scrollBy(0, Int.MAX_VALUE) }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before the parent tears down the view, so notifyPresenterClosed after this point
        // does nothing.
        presenter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<EpoxyRecyclerView>(R.id.chat_list_chat_page)
        // Adds 8dp above and below the list and sets item spacing to zero.
        recyclerView.setPadding(0, DensityUtils.dpToPx(8f), 0, DensityUtils.dpToPx(8f))
        recyclerView.setItemSpacingPx(0)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return MessageItemDecoration(0, 1)
    }

    override fun onAvatarPressed(context: Context, userInfo: User.UserInfo) {
        val userId = userInfo.userId
        val myUserId = LoginManager.currentUserId()
        // With no logged-in user, every avatar opens the other-user page. For example, a null
        // current id with any tapped id takes this branch.
        if (myUserId == null || userId != myUserId) {
            launchWithDefaults {
                runOnActivity(requireActivity(), 39) {
                    navigator.navigate("user", bundleOf("userInfo" to userInfo.toUserModel()))
                }
            }
        } else {
            navigator.navigate("myUserPage")
        }
    }

    override fun showMessageMenu(view: View, message: Conversation.ChatMessage): Boolean {
        val popup = PopupMenu(view.context, view)
        popup.setOnMenuItemClickListener { onMessageMenuItemClick(it, view, message) }
        // Own messages sent recently get their own menus; other messages only have a menu for text.
        val menuRes = if (message.isMe && isRecent(message.sendTime)) {
            // For example, a recent own text message uses the first menu resource, and a recent
            // own non-text message uses the second.
            if (message.type == Conversation.ChatMessageType.CMT_Text) 2131623949 else 2131623948
        } else {
            if (message.type != Conversation.ChatMessageType.CMT_Text) {
                // A non-text message that is not recent and own returns false without showing the
                // popup, even though the click listener has already been set.
                return false
            }
            2131623944
        }
        popup.menuInflater.inflate(menuRes, popup.menu)
        // Hides one item by id in whichever menu was inflated, if that menu contains it.
        popup.menu.findItem(2131362677)?.isVisible = false
        popup.show()
        return true
    }

    fun openAstrologyMatch() {
        navigator.navigate("astrologyMatch")
    }

    fun showLegacyNotice() {
        showToast("DEPRECATED", true)
    }

    fun startPageLoad() {
        // Page loading runs inside a launched task, not on the caller's stack.
        launchTask { loadPage() }
    }

    fun showObsoleteNotice() {
        showToast("DEPRECATED", true)
    }

    fun notifyPresenterClosed() {
        // Does nothing once the presenter is null, either before it is assigned or after
        // onDestroyView.
        presenter?.notifyClosed()
    }
}
