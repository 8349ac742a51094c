/*
 * Turns a message into the short label a chat row shows for it, using its revoke flag first and
 * then its type; a type not listed gets an empty label.
 */
@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import android.content.Context
import app.R
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType

/** The line a chat row shows for its last message: a text message's text, else its kind. */
fun entityLabel(message: Message, context: Context): String {
    // Checked before the type, so a revoked text message shows the revoked label and not its old
    // text.
    if (message.isRevoke) return context.getString(R.string.chat_last_revoked)
    val label = when (message.type) {
        // Returns from the whole function; if reading the text throws, the label is empty rather
        // than an error.
        MessageType.Text -> return runCatching { message.content.text.text }.getOrDefault("")
        MessageType.Face -> R.string.chat_last_face
        MessageType.Voice -> R.string.chat_last_voice
        MessageType.Image -> R.string.chat_last_image
        MessageType.Location, MessageType.ExchangeLocation, MessageType.ExchangeLocationResponse -> R.string.chat_last_location
        MessageType.Gift, MessageType.RequestGift -> R.string.chat_last_gift
        MessageType.NameCard -> R.string.chat_last_name_card
        MessageType.Call, MessageType.CallResponse -> R.string.chat_last_call
        MessageType.ExchangeWechat, MessageType.ExchangeWechatResponse, MessageType.ExchangeWechatGuide -> R.string.chat_last_wechat
        MessageType.RedPacket -> R.string.chat_last_red_packet
        MessageType.System, MessageType.InfoCard -> R.string.chat_last_system
        else -> return ""
    }
    // Only the string-resource branches get here, because Text and unlisted types have already
    // returned.
    return context.getString(label)
}
