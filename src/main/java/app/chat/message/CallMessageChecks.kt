@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import app.im.domain.entity.Message
import app.im.domain.entity.MessageType

/**
 * A call message the call code can act on: a call in a chat, known by its local id or its server
 * message id, with a status set.
 */
fun Message.isValidCallMessage(): Boolean =
    type == MessageType.Call && getContent().hasCall() && chatId > 0 && (id > 0 || messageId > 0) &&
        getContent().call.statusValue > 0
