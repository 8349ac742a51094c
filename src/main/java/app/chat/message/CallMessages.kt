@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import android.content.Context
import android.os.Vibrator
import android.view.View
import app.im.domain.entity.Message
import app.im.domain.entity.UserProfile
import app.login.UserSession
import pb.Session

// What a chat message says about its users and, for a call message, about the call.

/** The user of this device among the message's sender and receiver. */
fun Message.localEntityUser(): UserProfile =
    if (sender.userId == UserSession.currentUid()) sender else receiver

/** The other user of the message. */
fun Message.remoteEntityUser(): UserProfile =
    if (sender.userId == UserSession.currentUid()) receiver else sender

fun Message.sendEntityUser(): UserProfile = sender

/** The call's status; Unknown when the message is no call. */
fun Message.callStatus(): Session.Chat2CallStatus = getContent().call.status

fun Message.isVideoCall(): Boolean = getContent().call.isVideo

/** Coins a minute of the call costs: the price the woman of the call set (video or voice). */
fun Message.callPrice(): Int {
    val host = if (sender.isMale) receiver else sender
    return (if (isVideoCall()) host.videoPrice else host.voicePrice).coerceAtLeast(0)
}

/** A woman calling a man: he answers, and the call is charged to him. */
fun Message.isReverseCall(): Boolean = !sender.isMale && receiver.isMale

/** Whole minutes [coin] coins pay for at the call's price (no limit on a free call). */
fun Message.minutesLeft(coin: Int): Int {
    val price = callPrice()
    return if (price > 0) coin / price else Int.MAX_VALUE
}

/** Throws unless this is a call message. */
fun Message.checkCallStatus() {
    check(getContent().hasCall()) { "not a call message: $messageId" }
}

/** The call was entered without the user answering (set in the message's extras). */
val Message.isAutoEnter: Boolean
    get() = getExtra()["autoEnter"] == "true"

/** The RTC room of the call. */
val Message.roomId: String
    get() = getContent().call.roomId

/** The content on one line, for logs. */
fun dumpChat2Content(content: Session.Chat2MessageContent): String =
    content.toString().replace('\n', ' ')

/** Stops the vibration of a ringing or just-connected call. */
fun Context.stopCallNotify() {
    (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.cancel()
}

