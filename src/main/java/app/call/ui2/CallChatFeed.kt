package app.call.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pb.Conversation
import pb.User

/**
 * The chat messages the IM pushes while a call runs, as the call page hears them (it lists the
 * gifts of the call's remote user): [post] hands one on, [newMessage] holds the latest.
 */
object CallChatFeed {
    private val latest = MutableLiveData<Conversation.ChatMessage>()

    val newMessage: LiveData<Conversation.ChatMessage>
        get() = latest

    /** Hands a pushed chat message to the call page (from any thread). */
    @JvmStatic
    fun post(message: Conversation.ChatMessage) {
        latest.postValue(message)
    }
}

/** The other user of a pushed chat message: the receiver of one the reader sent, else the sender. */
val Conversation.ChatMessage.pbRemoteUser: User.UserInfo
    get() = if (isMe) receiver else user
