package app.chat.page

import android.content.Intent
import android.net.Uri
import android.view.View
import app.chat.message.sendEntityUser
import app.im.domain.entity.Message

/*
 * The taps of the exchange bubbles (WeChat and location) that ChatMessageBuilder builds; each
 * hands the tap to the builder's handler of that kind, with the builder's context and the message.
 */

/** A tap on an exchange bubble's avatar: the sender's profile. */
open class SenderProfileTap(private val builder: ChatMessageBuilder, private val message: Message) : (View) -> Unit {
    override fun invoke(view: View) {
        builder.onUserClick?.invoke(builder.context, message.sendEntityUser())
    }
}

/** A tap on the resend mark of an own exchange bubble that failed: sends it again. */
open class ResendTap(private val builder: ChatMessageBuilder, private val message: Message) : () -> Unit {
    override fun invoke() {
        builder.onResendClick?.invoke(builder.context, message)
    }
}

/** The avatar of a WeChat exchange request: the sender's profile. */
class WxAcceptAction(isMe: Boolean, builder: ChatMessageBuilder, message: Message) : SenderProfileTap(builder, message)

/** A tap on a WeChat exchange request's bubble. */
class WxRejectAction(private val isMe: Boolean, private val builder: ChatMessageBuilder, private val message: Message) : (View) -> Unit {
    override fun invoke(view: View) {
        builder.onMessageClick?.invoke(view, message)
    }
}

/** The resend mark of an own WeChat exchange request that failed. */
class WxFollowAction(isMe: Boolean, builder: ChatMessageBuilder, message: Message) : ResendTap(builder, message)

/** The action button of a received WeChat exchange request: answers it (onLocationClick, see ChatMsgListFragment). */
class WxInfoAction(private val isMe: Boolean, private val builder: ChatMessageBuilder, private val message: Message) : (View) -> Unit {
    override fun invoke(view: View) {
        if (isMe) return
        builder.onLocationClick?.invoke(builder.context, message)
    }
}

/** The avatar of a WeChat exchange answer: the sender's profile. */
class WxRespAcceptAction(isMe: Boolean, builder: ChatMessageBuilder, message: Message) : SenderProfileTap(builder, message)

/** The resend mark of an own WeChat exchange answer that failed. */
class WxRespRejectAction(isMe: Boolean, builder: ChatMessageBuilder, message: Message) : ResendTap(builder, message)

/** The avatar of a location exchange answer: the sender's profile. */
class LocAcceptAction(isMe: Boolean, builder: ChatMessageBuilder, message: Message) : SenderProfileTap(builder, message)

/** The resend mark of an own location exchange answer that failed. */
class LocRejectAction(isMe: Boolean, builder: ChatMessageBuilder, message: Message) : ResendTap(builder, message)

/** A tap on a shared map picture: the picture (its address is the view's tag) opens in a viewer. */
object ShowMapAction : (View) -> Unit {
    override fun invoke(view: View) {
        val url = view.tag as? String ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(view.context.packageManager) != null) view.context.startActivity(intent)
    }
}
