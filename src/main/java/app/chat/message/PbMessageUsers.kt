@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import app.im.domain.entity.Gender
import pb.Conversation
import pb.User

// The two users of a proto chat message, as the bubble builders ask for them
// (MessageUtilsKt.pbSendUser(message) and so on from Java).

/** The user who sent the message. */
fun Conversation.ChatMessage.pbSendUser(): User.UserInfo = user

/** The reader's side of the message: the sender of one the reader sent, else its receiver. */
fun Conversation.ChatMessage.pbLocalUser(): User.UserInfo = if (isMe) user else receiver

/** The other side of the message: the receiver of one the reader sent, else its sender. */
fun Conversation.ChatMessage.pbRemoteUser(): User.UserInfo = if (isMe) receiver else user

/** A call shown from the callee's side: a woman (or unknown) calling a man, as Message.isReverseCall. */
fun Conversation.ChatMessage.pbIsReverseCall(): Boolean =
    user.sex != Gender.MALE.code.toLong() && receiver.sex == Gender.MALE.code.toLong()

/** Whether a message sent at sendTime (seconds) can still be revoked (see Long.isRecent). */
@JvmName("isRecentAt")
fun isRecent(sendTime: Long): Boolean = sendTime.isRecent
