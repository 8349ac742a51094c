package pub.fury.im.db.table

import app.im.domain.entity.ChatType
import app.im.domain.entity.MessageType
import app.im.domain.entity.SendStatus
import java.util.Date

/**
 * One row of the message table. primaryId is the local row id (0 before insert); a message is also
 * found by (chatId, messageId) once the server gave it an id, or by (chatId, seq) while it is
 * still being sent. content holds the serialized pb.Session.Chat2MessageContent. flag1-5 and
 * value1-5 are spare columns.
 */
data class TMessage(
    var primaryId: Long = 0L,
    val messageId: Long,
    val chatId: Long,
    val seq: Long,
    val content: ByteArray,
    val type: MessageType,
    val chatType: ChatType,
    val sendTime: Date,
    val senderId: Long,
    val receiverId: Long,
    val isRevoke: Boolean,
    val isHide: Boolean,
    val state: SendStatus,
    val ext: String,
    val updateTime: Long,
    val isRead: Boolean = false,
    val flag1: Int = 0,
    val flag2: Int = 0,
    val flag3: Int = 0,
    val flag4: Int = 0,
    val flag5: Int = 0,
    val value1: String? = null,
    val value2: String? = null,
    val value3: String? = null,
    val value4: String? = null,
    val value5: String? = null,
    val isDelete: Boolean = false,
) {
    val rawContent: ByteArray get() = content

    /** The extra fields of the message, as JSON. */
    val extraInfo: String get() = ext

    override fun equals(other: Any?): Boolean =
        other is TMessage && other.primaryId == primaryId && other.chatId == chatId && other.messageId == messageId &&
            other.seq == seq && other.content.contentEquals(content) && other.state == state && other.isRevoke == isRevoke &&
            other.isHide == isHide && other.isRead == isRead && other.ext == ext && other.isDelete == isDelete

    override fun hashCode(): Int = ((chatId * 31 + messageId) * 31 + seq).hashCode()
}
