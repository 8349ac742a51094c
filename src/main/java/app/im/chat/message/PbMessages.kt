package app.im.chat.message

import app.chat.message.dbUserToEntity
import app.im.domain.entity.ChatType
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import app.im.domain.entity.SendStatus
import app.im.domain.entity.UserProfile
import app.login.UserSession
import pb.Session
import pub.fury.im.db.table.TUser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Messages as the IM server sends them (Session.Chat2Message) made into domain messages.

/**
 * The domain message of a server message: primaryId is the local row (0: not stored yet), seq the
 * sender's rand when it has one (so a message this device sent finds its row), else the server's.
 */
fun pbToEntityMessage(
    pb: Session.Chat2Message,
    primaryId: Long,
    sender: UserProfile,
    receiver: UserProfile,
    isRead: Boolean,
    sendStatus: SendStatus,
): Message = Message(
    chatId = pb.chatId,
    messageId = pb.messageId,
    id = primaryId,
    seq = if (pb.rand != 0L) pb.rand else pb.seq,
    sendState = sendStatus,
    contentData = pb.content.toByteArray(),
    type = MessageType.values().firstOrNull { it.code == pb.typeValue } ?: MessageType.Unknown,
    sendTime = pb.sendTime,
    chatType = ChatType.values().firstOrNull { it.code == pb.chatType } ?: ChatType.Unknown,
    isRevoke = pb.isRevoke,
    isHide = pb.isHide,
    isRead = isRead,
).also {
    it.sender = sender
    it.receiver = receiver
}

/**
 * The domain message of a server message, not stored yet and already sent: its users carry only
 * their ids; a message this user sent counts as read.
 */
fun Session.Chat2Message.pbMessageToEntity(): Message = pbToEntityMessage(
    this, 0L,
    TUser.fromUserId(senderId).dbUserToEntity()!!,
    TUser.fromUserId(receiverId).dbUserToEntity()!!,
    senderId == UserSession.currentUid(),
    SendStatus.FINISHED,
)

/**
 * The domain message of a server message, not stored yet and already sent, with its users'
 * stored profiles (a user not stored carries only the id); a message this user sent counts as read.
 */
suspend fun Session.Chat2Message.pbMessageToEntity(users: app.db.service.UserService): Message = pbToEntityMessage(
    this, 0L, users.getUser(senderId), users.getUser(receiverId), senderId == UserSession.currentUid(), SendStatus.FINISHED,
)

/** This time (ms) as "yyyy-MM-dd HH:mm:ss", for logs. */
fun Long.formatTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(this))
