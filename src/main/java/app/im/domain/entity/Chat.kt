/*
 * Holds one conversation's stored state and passes it through Android Parcels. Only the seven
 * constructor fields are parceled; the user, last message and lock info are assigned separately.
 * newMessage builds an outgoing Message addressed to the chat's user, so user must be set before
 * it is called.
 */
package app.im.domain.entity

import android.os.Parcel
import android.os.Parcelable
import app.im.time.ServerClock

data class Chat(val chatId: Long,
                val userId: Long,
                val type: ChatType,
                val unreadCount: Int,
                val isPin: Boolean,
                val isHide: Boolean,
                var updateTime: Long) : Parcelable {

    /**
     * Not set by the constructor and not parceled; reading it before assignment throws
     * UninitializedPropertyAccessException, newMessage included.
     */
    lateinit var user: UserProfile
    var lastMessage: Message? = null
    var chatInfo: LockInfo? = null

    /**
     * Returns 0 when no last message is attached, so such a chat compares below any chat whose
     * message has a positive send time.
     */
    fun getLastMessageTime(): Long = lastMessage?.sendTime ?: 0

    suspend fun newMessage(sender: UserProfile, contentType: MessageType, content: ByteArray): Message {
        // id -1 and messageId 0 are fixed for every new message; seq comes from ServerClock while
        // sendTime is local wall-clock seconds, e.g. 1700000123456 ms becomes 1700000123.
        return Message(
                chatId = chatId,
                messageId = 0,
                id = -1,
                seq = ServerClock.now(),
                contentData = content,
                type = contentType,
                sendState = SendStatus.INIT,
                sendTime = System.currentTimeMillis() / 1000,
                chatType = type,
                isHide = false,
                isRevoke = false,
                isRead = true,
        ).also {
            it.sender = sender
            it.receiver = user
        }
    }

    override fun toString(): String {
        return "EChat(chatId=$chatId, userId=$userId, type=$type, unreadCount=$unreadCount, isPin=$isPin, isHide=$isHide, updateTime=$updateTime)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the argument order in createFromParcel; booleans go as 1 or 0
        // and the type as its enum name.
        parcel.also { mp ->
            mp.writeLong(chatId)
            mp.writeLong(userId)
            mp.writeString(type.name)
            mp.writeInt(unreadCount)
            mp.writeInt(if (isPin) 1 else 0)
            mp.writeInt(if (isHide) 1 else 0)
            mp.writeLong(updateTime)
        }
    }

    class ChatCreator : Parcelable.Creator<Chat> {
        override fun createFromParcel(`in`: Parcel): Chat {
            with(`in`) {
                // An enum name unknown to ChatType makes valueOf throw IllegalArgumentException.
                return Chat(
                        readLong(),
                        readLong(),
                        ChatType.valueOf(readString()!!),
                        readInt(),
                        readInt() != 0,
                        readInt() != 0,
                        readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chat> = ChatCreator()
    }
}
