@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import app.im.domain.entity.Message
import app.im.domain.entity.UserProfile

// Whose avatar and name a message bubble shows (the Java builders call these as
// MessageUtilsKt.getFromUser(message) and so on).

/** The user who sent the message. */
val Message.fromUser: UserProfile
    get() = sender

/** The other user of the message's chat. */
val Message.peerUser: UserProfile
    get() = remoteEntityUser()

/** The user of this device, on the message's side of the chat. */
val Message.selfUser: UserProfile
    get() = localEntityUser()

/** The other user sent the message. */
fun isReceived(message: Message): Boolean = !message.isMe

/** A call bubble shown from the callee's side (a woman calling a man, see isReverseCall). */
fun isReversed(message: Message): Boolean = message.isReverseCall()
