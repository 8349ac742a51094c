package app.chat.ttui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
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
 * The item models of the "session2" page's message list (app.chat.page.ChatMessageBuilder). The
 * builder writes the public fields after onMutation(), as Epoxy's generated models are filled; the
 * rows themselves are drawn by chat.ui.item.MessageItemModel (avatar on the sender's side, the
 * bubble, the resend mark) from these fields when bound.
 */

private fun Context.px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** The fields every bubble row of the builder takes. */
abstract class ChatBubbleModel<S : ChatBubbleModel<S>> : MessageItemModel<S>() {
    @JvmField var avatarUrl: String? = null
    @JvmField var isMe = false
    @JvmField var isFailed = false
    /** Picked in the list's selection (reporting messages): the row is highlighted. */
    @JvmField var isSelected = false
    @JvmField var onAvatarClick: ((View) -> Unit)? = null
    @JvmField var onMessageClick: ((View) -> Unit)? = null
    @JvmField var onResendClick: (() -> Unit)? = null
    @JvmField var onLongClick: ((View) -> Boolean)? = null

    /**
     * Epoxy's own onMutation is protected; the builder, in another package, reaches it here (javac
     * picks this overload there).
     */
    fun onMutation(vararg unused: Any?) {
        onMutation()
    }

    /** Epoxy rebinds a row only when its model differs: a send that failed or went through, or a pick, changes it. */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is ChatBubbleModel<*> && isFailed == other.isFailed && isSelected == other.isSelected

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + isFailed.hashCode()) + isSelected.hashCode()

    @Suppress("UNCHECKED_CAST")
    fun withId(modelId: Long): S {
        id(modelId)
        return this as S
    }

    override fun bind(view: View) {
        mine = isMe
        avatar = avatarUrl
        failed = isFailed
        userClick = onAvatarClick
        longClick = onLongClick
        val resend = onResendClick
        resendClick = if (resend != null) { _: View -> resend() } else null
        super.bind(view)
        view.setBackgroundColor(if (isSelected) 0x227B61FF else Color.TRANSPARENT)
        view.setOnClickListener { v -> onMessageClick?.invoke(v) }
    }
}

/** A row whose bubble is one line of text (the sender's name above it for the other side). */
abstract class ChatTextBubbleModel<S : ChatTextBubbleModel<S>> : ChatBubbleModel<S>() {
    @JvmField var leftAligned = false
    @JvmField var level = 0
    @JvmField var tagCode = 0
    @JvmField var verified = false
    var senderName: String? = null

    fun nickname(name: String?): S = self { senderName = name }

    protected abstract fun bubbleLine(): CharSequence

    override fun createBubble(context: Context): View = bubbleText(context)

    override fun bindBubble(bubble: View) {
        (bubble as TextView).apply {
            text = bubbleLine()
            gravity = if (leftAligned) Gravity.START else Gravity.CENTER_VERTICAL or Gravity.START
            styleFor(mine)
        }
    }
}

/** A text message. */
class TextModel : ChatTextBubbleModel<TextModel>() {
    @JvmField var text: String? = null

    override fun bubbleLine(): CharSequence = text.orEmpty()
}

/** A voice message: its length, a dot while unplayed, the playing state; a tap plays it. */
class VoiceModel : ChatTextBubbleModel<VoiceModel>() {
    @JvmField var duration: Int? = null
    @JvmField var played = false
    @JvmField var playing = false
    @JvmField var onVoiceClick: ((View) -> Unit)? = null

    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is VoiceModel && played == other.played && playing == other.playing

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + played.hashCode()) + playing.hashCode()

    override fun bubbleLine(): CharSequence {
        val seconds = duration ?: 0
        val mark = if (playing) "\u25A0" else "\u25B6"
        val dot = if (!played && !mine) " \u2022" else ""
        return "$mark $seconds\"$dot"
    }

    override fun bindBubble(bubble: View) {
        super.bindBubble(bubble)
        bubble.setOnClickListener { v -> onVoiceClick?.invoke(v) }
    }
}

/** A red packet: its line; the open button opens it. */
class RedPacketModel : ChatTextBubbleModel<RedPacketModel>() {
    var packetText: String? = null
    @JvmField var onOpenClick: (() -> Unit)? = null

    fun text(value: String?): RedPacketModel = self { packetText = value }

    override fun bubbleLine(): CharSequence = "\uD83E\uDDE7 " + packetText.orEmpty()

    override fun bindBubble(bubble: View) {
        super.bindBubble(bubble)
        (bubble as TextView).setBackgroundColor(0xFFE8503A.toInt())
        bubble.setTextColor(Color.WHITE)
        bubble.setOnClickListener { onOpenClick?.invoke() }
    }
}

/** A call record: how it ended (statusText); a tap calls back. */
class VoiceCallModel : ChatBubbleModel<VoiceCallModel>() {
    @JvmField var isVideo = false
    @JvmField var statusText: String? = null
    @JvmField var onCallClick: ((View) -> Unit)? = null

    override fun createBubble(context: Context): View = bubbleText(context)

    override fun bindBubble(bubble: View) {
        (bubble as TextView).apply {
            text = (if (isVideo) "\uD83D\uDCF9 " else "\uD83D\uDCDE ") + statusText.orEmpty()
            styleFor(mine)
            setOnClickListener { v -> onCallClick?.invoke(v) }
        }
    }
}

/** A user's card: their avatar and a line; a tap opens the user. */
class NameCardModel : ChatBubbleModel<NameCardModel>() {
    @JvmField var cardAvatarUrl: String? = null
    @JvmField var desc: String? = null
    @JvmField var onCardClick: ((View) -> Unit)? = null

    override fun createBubble(context: Context): View = iconLineBubble(context, 48, Color.WHITE)

    override fun bindBubble(bubble: View) {
        bindIconLine(bubble, cardAvatarUrl, desc.orEmpty(), circle = true)
        bubble.setOnClickListener { v -> onCardClick?.invoke(v) }
    }
}

/** A shared place: the description above the map picture. */
class LocationModel : ChatBubbleModel<LocationModel>() {
    @JvmField var desc: String? = null
    @JvmField var mapImageUrl: String? = null
    @JvmField var onLocationClick: ((View) -> Unit)? = null

    override fun createBubble(context: Context): View = mapBubble(context)

    override fun bindBubble(bubble: View) {
        bindMap(bubble, desc.orEmpty(), mapImageUrl)
        bubble.setOnClickListener { v -> onLocationClick?.invoke(v) }
    }
}

/** A request to exchange locations; the other side's action button answers it until it is done. */
class ExchangeLocationModel : ChatBubbleModel<ExchangeLocationModel>() {
    @JvmField var isDone = false
    @JvmField var onActionClick: ((View) -> Unit)? = null

    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is ExchangeLocationModel && isDone == other.isDone

    override fun hashCode(): Int = 31 * super.hashCode() + isDone.hashCode()

    override fun createBubble(context: Context): View = bubbleText(context)

    override fun bindBubble(bubble: View) {
        (bubble as TextView).apply {
            text = if (isDone) "\uD83D\uDCCD \u2713" else "\uD83D\uDCCD ?"
            styleFor(mine)
            setOnClickListener { v -> if (!isDone && !mine) onActionClick?.invoke(v) }
        }
    }
}

/** The answer to an exchange of locations: the map and address of the side shown. */
class ExchangeLocationRespModel : ChatBubbleModel<ExchangeLocationRespModel>() {
    @JvmField var mapUrl: String? = null
    @JvmField var address: String? = null
    @JvmField var isMale = false
    @JvmField var onMapClick: ((View) -> Unit)? = null

    override fun createBubble(context: Context): View = mapBubble(context)

    override fun bindBubble(bubble: View) {
        bindMap(bubble, address.orEmpty(), mapUrl)
        // The map's address rides on the bubble, for the map tap (ShowMapAction).
        bubble.tag = mapUrl
        bubble.setOnClickListener { v -> onMapClick?.invoke(v) }
    }
}

/**
 * The answer to a WeChat exchange, as both builders fill it: the first commit's SwitchWxRespModel
 * row. Before it is added, the builders' names are folded into the model's: the id shown
 * (wechatId, or the party list's weixin) into accountName, male into isMale, selected into
 * isSelected, and the copy tap (onCopyClick, or onContentClick) into onClick, the row's item tap.
 */
class SwitchWxRespWithState : GeneratedSwitchWxRespModel() {
    @JvmField var wechatId: String? = null
    @JvmField var onCopyClick: ((View) -> Unit)? = null
    @JvmField var weixin: String? = null
    @JvmField var male = false
    @JvmField var selected = false

    fun withId(modelId: Long): SwitchWxRespWithState {
        id(modelId)
        return this
    }

    override fun T(controller: com.airbnb.epoxy.EpoxyController) {
        accountName = wechatId ?: weixin
        isMale = isMale || male
        isSelected = isSelected || selected
        val copy = onCopyClick
        if (onClick == null) onClick = if (copy != null) l0.t.c.l { v: View -> copy(v) } else onContentClick
        super.T(controller)
    }

    /** Epoxy rebinds a row only when its model differs: a send that failed, or a pick, changes it. */
    override fun equals(other: Any?): Boolean = super.equals(other) && other is SwitchWxRespWithState &&
        accountName == other.accountName && isMe == other.isMe && isFailed == other.isFailed && isSelected == other.isSelected

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + isFailed.hashCode()) + isSelected.hashCode()
}

/** A gift sent: the gift's icon and title with the count; a tap on the bubble sends it again. */
class GiftModel : ChatBubbleModel<GiftModel>() {
    @JvmField var giftId: String? = null
    @JvmField var giftNum = 0
    @JvmField var isMale = false
    @JvmField var specs: List<GiftSpec> = emptyList()
    @JvmField var onDetailClick: (() -> Unit)? = null
    @JvmField var onResultClick: (() -> Unit)? = null
    var senderName: String? = null

    fun nickname(name: String?): GiftModel = self { senderName = name }

    override fun createBubble(context: Context): View = iconLineBubble(context, 40, 0xFFFFF1E6.toInt())

    override fun bindBubble(bubble: View) {
        val spec = specs.firstOrNull { it.giftId == giftId }
        bindIconLine(bubble, spec?.iconUrl, (spec?.title ?: "") + " x$giftNum", circle = false)
        bubble.setOnClickListener { onResultClick?.invoke() }
        (bubble as LinearLayout).getChildAt(0).setOnClickListener { onDetailClick?.invoke() }
    }
}

/** A request for a gift: the line and how many; the other side's tap answers it. */
class AskGiftModel : ChatBubbleModel<AskGiftModel>() {
    @JvmField var giftId: String? = null
    @JvmField var giftNum: Long? = null
    @JvmField var desc: String? = null
    @JvmField var onGiftClick: (() -> Unit)? = null

    override fun createBubble(context: Context): View = iconLineBubble(context, 40, 0xFFFFF1E6.toInt())

    override fun bindBubble(bubble: View) {
        val count = giftNum ?: 0L
        bindIconLine(bubble, null, if (count > 1) "${desc.orEmpty()} x$count" else desc.orEmpty(), circle = false)
        bubble.setOnClickListener { onGiftClick?.invoke() }
    }
}

/** A centred line of the list, filled by the builder's fields. */
abstract class ChatLineModel<S : ChatLineModel<S>> : CenterLineModel<S>() {
    /** See ChatBubbleModel.onMutation. */
    fun onMutation(vararg unused: Any?) {
        onMutation()
    }

    @Suppress("UNCHECKED_CAST")
    fun withId(modelId: Long): S {
        id(modelId)
        return this as S
    }
}

/** A notice of the chat (type names its kind; the text is shown). */
class SystemModel : ChatLineModel<SystemModel>() {
    @JvmField var text: String? = null
    @JvmField var type: String? = null

    override fun line(context: Context): CharSequence = text.orEmpty()
}

/** The time a run of messages was sent; key holds it in seconds since 1970, as a string. */
class TimeSliceModel : ChatLineModel<TimeSliceModel>() {
    @JvmField var key: String? = null

    override fun line(context: Context): CharSequence {
        val time = key?.toLongOrNull() ?: return ""
        val millis = if (time < 100_000_000_000L) time * 1000 else time
        return DateFormat.format("yyyy-MM-dd HH:mm", millis)
    }
}

/** A user's info card: location, astrology, tags and infos as lines; a tap opens it. */
class InfoCardModel : ChatLineModel<InfoCardModel>() {
    @JvmField var location: String? = null
    @JvmField var astrology: String? = null
    @JvmField var imageList: List<String> = emptyList()
    @JvmField var infoList: List<String> = emptyList()
    @JvmField var tagList: List<String> = emptyList()
    @JvmField var onCardClick: (() -> Unit)? = null

    override fun line(context: Context): CharSequence =
        (listOfNotNull(location, astrology) + tagList + infoList).filter { it.isNotEmpty() }.joinToString(" · ")

    override fun bind(view: View) {
        super.bind(view)
        view.setOnClickListener { onCardClick?.invoke() }
    }
}

private fun iconLineBubble(context: Context, iconDp: Int, color: Int): View = LinearLayout(context).apply {
    orientation = LinearLayout.HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    val pad = context.px(10)
    setPadding(pad, pad, pad, pad)
    background = GradientDrawable().apply { cornerRadius = context.px(12).toFloat(); setColor(color) }
    addView(ImageView(context), LinearLayout.LayoutParams(context.px(iconDp), context.px(iconDp)))
    addView(TextView(context).apply {
        setPadding(context.px(8), 0, 0, 0)
        maxWidth = context.px(180)
        setTextColor(Color.BLACK)
    })
}

private fun bindIconLine(bubble: View, iconUrl: String?, line: CharSequence, circle: Boolean) {
    val box = bubble as LinearLayout
    val icon = box.getChildAt(0) as ImageView
    icon.visibility = if (iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!iconUrl.isNullOrEmpty()) {
        val request = Glide.with(icon).load(iconUrl)
        (if (circle) request.circleCrop() else request).into(icon)
    }
    (box.getChildAt(1) as TextView).text = line
}

private fun mapBubble(context: Context): View = LinearLayout(context).apply {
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

private fun bindMap(bubble: View, line: CharSequence, mapUrl: String?) {
    val box = bubble as LinearLayout
    (box.getChildAt(0) as TextView).text = line
    val map = box.getChildAt(1) as ImageView
    Glide.with(map).load(mapUrl).into(map)
}
