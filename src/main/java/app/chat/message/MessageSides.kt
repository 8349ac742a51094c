@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import app.im.domain.entity.Message
import app.im.domain.entity.UserProfile
import app.login.UserSession

// Which side of the chat a message came from, for the message lists.

/** The user of this device sent the message. */
val Message.isMe: Boolean
    get() = sender.userId == UserSession.currentUid()

@JvmName("isMine")
fun Message.isMe(): Boolean = isMe

/** The other user sent the message. */
val Message.isNotMe: Boolean
    get() = !isMe

/** The other user of the message's chat. */
val Message.remoteUser: UserProfile
    get() = remoteEntityUser()
