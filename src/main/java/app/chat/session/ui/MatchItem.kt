/*
 * Shows one chat's messages, taken from the ChatSessionViewModel of the parent fragment, in a list
 * stacked from the end. The chat comes from the "chat" argument. Each change of the model's
 * messageList is filtered to this chat, submitted to the adapter and followed by a jump to the
 * last row. onMessageSent scrolls after a new message depending on where the list stands, and
 * onRefresh asks the model to fetch the chat again. A tap on an image message opens the gallery
 * route. The list reference exists only between onCreateView and onDestroyView, so scrolling
 * outside that span does nothing.
 */
package app.chat.session.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.session.clean.ChatMessageAdapter
import app.chat.session.clean.ChatSessionViewModel
import app.chat.session2.ChatMessageListener
import app.router.Router
import pb.Conversation

/**
 * The message list of a session panel page (ChatSessionFragment2): the messages of the chat under
 * "chat" (pb bytes), as the parent page's ChatSessionViewModel holds them, kept at the latest. A
 * tap on an image opens the chat's images in the gallery at that image.
 */
class MatchItem : Fragment(), ChatMessageListener {

    /**
     * Parsed once, on first access, from the protobuf bytes under "chat".
     */
    private val chat: Conversation.Chat by lazy {
        Conversation.Chat.parseFrom(requireArguments().getByteArray("chat"))
    }

    /**
     * Scoped to the parent fragment, so this list and the parent page share one model and its
     * messageList.
     */
    private val sessionViewModel by viewModels<ChatSessionViewModel>({ requireParentFragment() })

    private val adapter = ChatMessageAdapter { onMessageClick(it) }

    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context).apply { stackFromEnd = true }
            adapter = this@MatchItem.adapter
            list = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model's list is filtered by chatId, so only messages of this chat reach the adapter.
        sessionViewModel.messageList.observe(viewLifecycleOwner) { messages ->
            adapter.submit(messages.filter { it.chatId == chat.chatId })
            scrollToBottom()
        }
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    fun scrollToBottom() {
        val list = list ?: return
        // Counts the adapter's rows, which leave out hidden messages, so the target is the last
        // shown row.
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.scrollToPosition(count - 1)
    }

    /** scrollSmartly: the list follows a new message only while it is at the end, or for one's own. */
    override fun onMessageSent(message: Conversation.ChatMessage, scrollSmartly: Boolean) {
        val list = list ?: return
        // Deferred to the view's queue, so the check and the scroll run after the update the new
        // message caused.
        list.post {
            // A peer push (scrollSmartly true) that arrives while the user reads older rows leaves
            // the list in place.
            if (!scrollSmartly || !list.canScrollVertically(1) || message.isMe) scrollToBottom()
        }
    }

    override fun onRefresh() {
        // The result is dropped; on success only the model's chat changes.
        sessionViewModel.fetchChat(chat) { }
    }

    private fun onMessageClick(message: Conversation.ChatMessage) {
        if (message.type != Conversation.ChatMessageType.CMT_Image) return
        // Read from the model's whole list, so hidden image messages are included here, and the
        // gallery index counts within this same list.
        val images = (sessionViewModel.messageList.value ?: emptyList())
            .filter { it.chatId == chat.chatId && it.type == Conversation.ChatMessageType.CMT_Image }
        // Each URL falls back to url when its own field is empty, so both lists match images one
        // to one.
        val urls = images.map { it.content.image.fullUrl.ifEmpty { it.content.image.url } }
        val thumbnails = images.map { it.content.image.thumbnailUrl.ifEmpty { it.content.image.url } }
        // index is the tapped message's place among images by messageId, or 0 when it is not found
        // (indexOfFirst gives -1).
        Router.navigator().pushRoute<Any?>(
            "gallery", mapOf(
                "urls" to ArrayList(urls),
                "thumbnails" to ArrayList(thumbnails),
                "index" to images.indexOfFirst { it.messageId == message.messageId }.coerceAtLeast(0),
                "userId" to message.senderId
            )
        )
    }
}
