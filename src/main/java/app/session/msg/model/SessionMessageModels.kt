package app.session.msg.model

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.acl.GiftSpec
import chat.ui.item.CenterLineModel
import chat.ui.item.MessageItemModel
import com.bumptech.glide.Glide

/*
 * The item models of the party and session message lists (app.session.msg.MessageModelBuilder).
 * The builder writes the public fields after onMutation(), the way Epoxy's generated models are
 * filled; the rows are drawn by chat.ui.item.MessageItemModel (avatar on the sender's side, the
 * bubble) from these fields when bound.
 */

private fun Context.px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** The fields and taps every bubble row of the builder takes. */
abstract class SessionBubbleModel<S : SessionBubbleModel<S>> : MessageItemModel<S>() {
    @JvmField var avatarUrl: String? = null
    @JvmField var isMe = false
    /** Picked by the list's message filter: the row is highlighted. */
    @JvmField var selected = false
    @JvmField var onAvatarClick: ((View) -> Unit)? = null
    /** A tap on the row outside the bubble. */
    @JvmField var onItemClick: ((View) -> Unit)? = null
    /** A tap on the bubble. */
    @JvmField var onContentClick: ((View) -> Unit)? = null
    /** A long press on the bubble; true (or null) as the callback answers. */
    @JvmField var onContentLongClick: ((View) -> Boolean?)? = null

    /**
     * Epoxy's own onMutation is protected; the builder, in another package, reaches it here (javac
     * picks this overload there).
     */
    fun onMutation(vararg unused: Any?) {
        onMutation()
    }

    /** The line over the bubble (the sender), null for none. */
    protected open fun senderLine(): CharSequence? = null

    /** The text of the bubble of a text-like row. */
    protected open fun bubbleLine(): CharSequence = ""

    override fun state(): List<Any?> = listOf(isMe, avatarUrl, selected, senderLine()?.toString(), bubbleLine().toString())

    override fun createBubble(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context).apply {
            textSize = 12f
            setTextColor(Color.GRAY)
            setPadding(0, 0, 0, context.px(2))
        })
        addView(bubbleText(context))
    }

    override fun bindBubble(bubble: View) {
        val box = bubble as LinearLayout
        val sender = box.getChildAt(0) as TextView
        val line = senderLine()
        sender.visibility = if (line.isNullOrEmpty()) View.GONE else View.VISIBLE
        sender.text = line
        (box.getChildAt(1) as TextView).apply {
            text = bubbleLine()
            styleFor(mine)
        }
        box.getChildAt(1).setOnClickListener { v -> onContentClick?.invoke(v) }
    }

    override fun bind(view: View) {
        mine = isMe
        avatar = avatarUrl
        userClick = onAvatarClick
        longClick = onContentLongClick
        super.bind(view)
        view.setBackgroundColor(if (selected) 0x227B61FF else Color.TRANSPARENT)
        view.setOnClickListener { v -> onItemClick?.invoke(v) }
    }
}

/**
 * A row that names its sender over the bubble: in anonymous lists (party rooms, where the
 * members are strangers) the other side's name, sex and age and the real-person mark are shown.
 */
abstract class SenderBubbleModel<S : SenderBubbleModel<S>> : SessionBubbleModel<S>() {
    @JvmField var anonymous = false
    @JvmField var age = 0
    /** 1 male, 2 female, else unknown. */
    @JvmField var sex = 0
    @JvmField var isHumanAuth = false
    var senderName: String? = null

    @Suppress("UNCHECKED_CAST")
    fun userName(value: String?): S {
        onMutation()
        senderName = value
        return this as S
    }

    override fun senderLine(): CharSequence? {
        if (!anonymous || isMe) return null
        val mark = when (sex) {
            1 -> "\u2642"
            2 -> "\u2640"
            else -> ""
        }
        val auth = if (isHumanAuth) " \u2713" else ""
        val ageText = if (age > 0) "$age" else ""
        return "${senderName.orEmpty()} $mark$ageText$auth".trim()
    }
}

class TextModel : SenderBubbleModel<TextModel>() {
    @JvmField var text: String? = null

    override fun bubbleLine(): CharSequence = text.orEmpty()
}

/** A voice message: its length and playing state; recording marks the one being recorded over. */
class VoiceModel : SenderBubbleModel<VoiceModel>() {
    @JvmField var duration = 0
    @JvmField var playing = false
    @JvmField var recording = false

    override fun bubbleLine(): CharSequence {
        val mark = if (playing) "\u25A0" else "\u25B6"
        val rec = if (recording) " \u25CF" else ""
        return "$mark $duration\"$rec"
    }
}

class LocationModel : SessionBubbleModel<LocationModel>() {
    @JvmField var desc: String? = null
    @JvmField var mapImageUrl: String? = null

    override fun state(): List<Any?> = super.state() + listOf(desc, mapImageUrl)

    override fun createBubble(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        background = GradientDrawable().apply { cornerRadius = context.px(12).toFloat(); setColor(Color.WHITE) }
        addView(TextView(context).apply {
            val pad = context.px(8)
            setPadding(pad, pad, pad, pad)
            maxWidth = context.px(200)
            setTextColor(Color.BLACK)
        })
        addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
            LinearLayout.LayoutParams(context.px(200), context.px(100)))
    }

    override fun bindBubble(bubble: View) {
        val box = bubble as LinearLayout
        (box.getChildAt(0) as TextView).text = desc
        val map = box.getChildAt(1) as ImageView
        Glide.with(map).load(mapImageUrl).into(map)
        box.setOnClickListener { v -> onContentClick?.invoke(v) }
    }
}

/** A request for a gift; onRequestClick answers it (the builder lets only the receiver do so). */
class AskGiftModel : SessionBubbleModel<AskGiftModel>() {
    @JvmField var giftId: String? = null
    @JvmField var giftNum: Long? = null
    @JvmField var desc: String? = null
    @JvmField var onRequestClick: (() -> Unit)? = null

    override fun bubbleLine(): CharSequence {
        val count = giftNum ?: 0L
        return if (count > 1) "${desc.orEmpty()} x$count" else desc.orEmpty()
    }

    override fun bindBubble(bubble: View) {
        super.bindBubble(bubble)
        (bubble as LinearLayout).getChildAt(1).setOnClickListener { onRequestClick?.invoke() }
    }
}

private fun List<GiftSpec>.titleOf(giftId: String?): String? = firstOrNull { it.giftId == giftId }?.title

/** A gift of a one-to-one chat: the gift and count sent to receiverName; reply sends one back. */
class GiftModel : SessionBubbleModel<GiftModel>() {
    @JvmField var specs: List<GiftSpec> = emptyList()
    @JvmField var giftId: String? = null
    @JvmField var giftNum = 0
    @JvmField var senderMale = false
    @JvmField var receiverName: String? = null
    @JvmField var onGiftClick: (() -> Unit)? = null
    @JvmField var onReplyClick: (() -> Unit)? = null

    override fun bubbleLine(): CharSequence {
        val to = if (receiverName.isNullOrEmpty()) "" else "\u2192 $receiverName  "
        return "$to\uD83C\uDF81 ${specs.titleOf(giftId) ?: giftId.orEmpty()} x$giftNum"
    }

    override fun bindBubble(bubble: View) {
        super.bindBubble(bubble)
        val line = (bubble as LinearLayout).getChildAt(1)
        line.setOnClickListener { onGiftClick?.invoke() }
        line.setOnLongClickListener {
            if (!isMe && onReplyClick != null) {
                onReplyClick?.invoke()
                true
            } else {
                false
            }
        }
    }
}

/** A gift in a party room: who sent it to whom; a tap on the receiver opens them. */
class PartyGiftModel : SenderBubbleModel<PartyGiftModel>() {
    @JvmField var specs: List<GiftSpec> = emptyList()
    @JvmField var giftId: String? = null
    @JvmField var giftName: String? = null
    @JvmField var giftNum = 0
    @JvmField var receiverName: String? = null
    /** The receiver is of the other sex than the viewer (and not the viewer). */
    @JvmField var oppositeGender = false
    @JvmField var onReceiverClick: (() -> Unit)? = null

    override fun bubbleLine(): CharSequence =
        "\u2192 ${receiverName.orEmpty()}  \uD83C\uDF81 ${giftName ?: specs.titleOf(giftId) ?: giftId.orEmpty()} x$giftNum"

    override fun bindBubble(bubble: View) {
        super.bindBubble(bubble)
        (bubble as LinearLayout).getChildAt(1).setOnClickListener { onReceiverClick?.invoke() }
    }
}

class NameCardModel : SessionBubbleModel<NameCardModel>() {
    @JvmField var cardAvatarUrl: String? = null
    @JvmField var desc: String? = null

    override fun state(): List<Any?> = super.state() + listOf(cardAvatarUrl, desc)

    override fun createBubble(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = context.px(10)
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply { cornerRadius = context.px(12).toFloat(); setColor(Color.WHITE) }
        addView(ImageView(context), LinearLayout.LayoutParams(context.px(48), context.px(48)))
        addView(TextView(context).apply {
            setPadding(context.px(8), 0, 0, 0)
            maxWidth = context.px(180)
            setTextColor(Color.BLACK)
        })
    }

    override fun bindBubble(bubble: View) {
        val card = bubble as LinearLayout
        val image = card.getChildAt(0) as ImageView
        Glide.with(image).load(cardAvatarUrl).circleCrop().into(image)
        (card.getChildAt(1) as TextView).text = desc
        card.setOnClickListener { v -> onContentClick?.invoke(v) }
    }
}

/** A call record: how it ended (text); a tap calls back. */
class VoiceCallModel : SessionBubbleModel<VoiceCallModel>() {
    @JvmField var text: String? = null
    @JvmField var isVideo = false
    @JvmField var onCallClick: ((View) -> Unit)? = null

    override fun bubbleLine(): CharSequence = (if (isVideo) "\uD83C\uDFA5 " else "\uD83D\uDCDE ") + text.orEmpty()

    override fun bindBubble(bubble: View) {
        super.bindBubble(bubble)
        (bubble as LinearLayout).getChildAt(1).setOnClickListener { v -> onCallClick?.invoke(v) }
    }
}

/** A red packet: its line; onOpenClick opens it. */
class RedPacketModel : SenderBubbleModel<RedPacketModel>() {
    var packetText: String? = null
    @JvmField var onOpenClick: ((View) -> Unit)? = null

    fun text(value: String?): RedPacketModel {
        onMutation()
        packetText = value
        return this
    }

    override fun bubbleLine(): CharSequence = "\uD83E\uDDE7 " + packetText.orEmpty()

    override fun bindBubble(bubble: View) {
        super.bindBubble(bubble)
        val line = (bubble as LinearLayout).getChildAt(1) as TextView
        line.setBackgroundColor(0xFFE8503A.toInt())
        line.setTextColor(Color.WHITE)
        line.setOnClickListener { v -> onOpenClick?.invoke(v) }
    }
}

/** A request to exchange locations; done once answered. */
class ExchangeLocationModel : SessionBubbleModel<ExchangeLocationModel>() {
    @JvmField var done = false

    override fun bubbleLine(): CharSequence =
        if (done) "\u5df2\u4ea4\u6362\u4f4d\u7f6e" else "\u8bf7\u6c42\u4ea4\u6362\u4f4d\u7f6e"
}

/** The answer to a location exchange: the other side's map and address. */
class ExchangeLocationRespModel : SessionBubbleModel<ExchangeLocationRespModel>() {
    @JvmField var mapUrl: String? = null
    @JvmField var address: String? = null
    @JvmField var male = false

    override fun state(): List<Any?> = super.state() + listOf(mapUrl, address)

    override fun createBubble(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        background = GradientDrawable().apply { cornerRadius = context.px(12).toFloat(); setColor(Color.WHITE) }
        addView(TextView(context).apply {
            val pad = context.px(8)
            setPadding(pad, pad, pad, pad)
            maxWidth = context.px(200)
            setTextColor(Color.BLACK)
        })
        addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
            LinearLayout.LayoutParams(context.px(200), context.px(100)))
    }

    override fun bindBubble(bubble: View) {
        val box = bubble as LinearLayout
        (box.getChildAt(0) as TextView).text = address
        val map = box.getChildAt(1) as ImageView
        Glide.with(map).load(mapUrl).into(map)
        box.setOnClickListener { v -> onContentClick?.invoke(v) }
    }
}

/** A system line of the chat; type is the server's kind of notice. */
class SystemModel : CenterLineModel<SystemModel>() {
    @JvmField var text: String? = null
    @JvmField var type: String? = null

    fun onMutation(vararg unused: Any?) {
        onMutation()
    }

    override fun state(): Any? = text

    override fun line(context: Context): CharSequence = text.orEmpty()
}

/** A message no row kind draws: shows its id. */
class FallbackModel : CenterLineModel<FallbackModel>() {
    @JvmField var text: String? = null

    fun onMutation(vararg unused: Any?) {
        onMutation()
    }

    override fun line(context: Context): CharSequence = text.orEmpty()
}

/** A user's info card: astrology, location, infos and tags; a tap opens it. */
class InfoCardModel : CenterLineModel<InfoCardModel>() {
    @JvmField var location: String? = null
    @JvmField var astrology: String? = null
    @JvmField var imageList: List<String> = emptyList()
    @JvmField var infoList: List<String> = emptyList()
    @JvmField var tagList: List<String> = emptyList()
    @JvmField var onClick: ((View) -> Unit)? = null

    fun onMutation(vararg unused: Any?) {
        onMutation()
    }

    override fun line(context: Context): CharSequence =
        (listOf(astrology.orEmpty(), location.orEmpty()) + infoList + tagList).filter { it.isNotEmpty() }.joinToString("\n")

    override fun bind(view: View) {
        super.bind(view)
        view.setOnClickListener { v -> onClick?.invoke(v) }
    }
}
