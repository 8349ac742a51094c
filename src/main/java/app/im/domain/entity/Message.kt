/*
 * Represents one chat message whose body is kept as protobuf bytes and parsed lazily into a
 * Chat2MessageContent. Sender, receiver and a string extras map live outside the constructor, so
 * copyMetaTo has to carry them onto any copy, and they are not written to a Parcel. Equality,
 * hashing and toString read sender and receiver, so these must be set first.
 */
package app.im.domain.entity

import android.os.Parcel
import android.os.Parcelable
import app.chat.message.dumpChat2Content
import app.chat.message.localEntityUser
import app.chat.message.remoteEntityUser
import org.json.JSONObject
import pb.Session

data class Message(val chatId: Long,
                   val messageId: Long,
                   val id: Long,
                   val seq: Long,
                   val sendState: SendStatus,
                   val contentData: ByteArray,
                   val type: MessageType,
                   val sendTime: Long,
                   val chatType: ChatType,
                   val isRevoke: Boolean,
                   val isHide: Boolean,
                   val isRead: Boolean,
) : Parcelable {


    /**
     * copy() copies only constructor properties, so the lateinit sender, receiver and the lazy
     * extras are moved by hand; this throws if this message's sender or receiver is unset.
     */
    fun copyMetaTo(newMsg: Message) {
        newMsg.sender = this.sender
        newMsg.receiver = this.receiver
        newMsg.extras.putAll(this.extras)
    }

    lateinit var sender: UserProfile
    lateinit var receiver: UserProfile

    /**
     * Keeps this message's chatId and chatType but is always addressed from localEntityUser to
     * remoteEntityUser, whatever this message's own parties are; extras are not carried over.
     */
    fun newOutgoing(
            seq: Long,
            type: MessageType,
            contentData: ByteArray,
            sendTime: Long
    ): Message {
        val localUser = localEntityUser()
        val remoteUser = remoteEntityUser()
        return Message(
                chatId = chatId,
                messageId = 0,
                id = -1,
                seq = seq,
                sendState = SendStatus.INIT,
                contentData = contentData,
                type = type,
                sendTime = sendTime,
                chatType = chatType,
                isRevoke = false,
                isHide = false,
                isRead = false,
        ).also {
            it.sender = localUser
            it.receiver = remoteUser
        }
    }

    /**
     * Ignores id, sendState, chatType and isRead, so one message before and after a send-state
     * change compares equal; contentData is compared by contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Message

        if (chatId != other.chatId) return false
        if (messageId != other.messageId) return false
        if (seq != other.seq) return false
        if (sendTime != other.sendTime) return false
        if (!contentData.contentEquals(other.contentData)) return false
        if (type != other.type) return false
        if (isRevoke != other.isRevoke) return false
        if (isHide != other.isHide) return false
        if (sender != other.sender) return false
        if (receiver != other.receiver) return false

        return true
    }

    /**
     * Combines the same fields as equals, so equal messages hash alike; a field added to one must
     * be added to the other.
     */
    override fun hashCode(): Int {
        var result = chatId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + seq.hashCode()
        result = 31 * result + sendTime.hashCode()
        result = 31 * result + contentData.contentHashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isRevoke.hashCode()
        result = 31 * result + isHide.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + receiver.hashCode()
        return result
    }

    /**
     * Created per instance on first use; copy() does not copy it, only copyMetaTo does.
     */
    private val extras: MutableMap<String, String> by lazy {
        mutableMapOf()
    }

    fun getSenderId(): Long = sender.userId

    fun getReceiverId(): Long = receiver.userId

    /**
     * Returns a copy with the id field set to the argument, keeping sender, receiver and extras
     * through copyMetaTo.
     */
    fun withReceiverId(receiverId: Long) = copy(
            id = receiverId
    ).also { copyMetaTo(it) }

    /**
     * Parsed once on first read and cached, so later changes to the array's bytes are not
     * reflected; malformed bytes make parseFrom throw at that first access.
     */
    private val parsedContent: Session.Chat2MessageContent by lazy {
        Session.Chat2MessageContent.parseFrom(contentData)
    }

    val content: Session.Chat2MessageContent get() = parsedContent

    /** Kept for Kotlin callers that call the getter by name; Java sees the property's getContent(). */
    @JvmName("contentOf")
    fun getContent(): Session.Chat2MessageContent {
        return parsedContent
    }

    fun getExtra(): MutableMap<String, String> = extras

    /**
     * Returns null rather than an empty object when there are no extras, otherwise a flat object
     * such as {"k":"v"}.
     */
    fun extraAsJson(): String? {
        if (extras.isEmpty()) return null
        val extraObj = JSONObject()
        for ((k, v) in extras) {
            extraObj.put(k, v)
        }
        return extraObj.toString()
    }

    /**
     * Reads sender, receiver and the parsed content, so it throws on a message whose parties were
     * never set, such as one just read from a Parcel.
     */
    override fun toString(): String {
        return "EMessage(chatId=$chatId, id=$id, messageId=$messageId, seq=$seq, sendState=$sendState, type=$type, sendTime=$sendTime, chatType=$chatType, isRevoke=$isRevoke, isHide=$isHide, isRead=$isRead, senderId=${getSenderId()}, receiverId=${getReceiverId()}, content=${dumpChat2Content(getContent())})"
    }

    override fun describeContents(): Int = 0

    /**
     * Sender, receiver and extras are not written, and the field order must match the reads in
     * MessageCreator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(chatId)
            writeLong(messageId)
            writeLong(id)
            writeLong(seq)
            writeString(sendState.name)
            writeByteArray(contentData)
            writeString(type.name)
            writeLong(sendTime)
            writeString(chatType.name)
            writeInt(if (isRevoke) 1 else 0)
            writeInt(if (isHide) 1 else 0)
            writeInt(if (isRead) 1 else 0)
        }
    }


    class MessageCreator : Parcelable.Creator<Message> {
        override fun createFromParcel(`in`: Parcel): Message {
            with(`in`) {
                return Message(
                        readLong(),
                        readLong(),
                        readLong(),
                        readLong(),
                        SendStatus.valueOf(readString()!!),
                        createByteArray()!!,
                        MessageType.valueOf(readString()!!),
                        readLong(),
                        ChatType.valueOf(readString()!!),
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = MessageCreator()
    }
}
