/*
 * Epoxy models for chat message rows, with every view built in code instead of from a layout.
 * MessageItemModel builds a row of left avatar, fail mark, bubble holder and right avatar, then
 * finds these children again by tag in bind. Bind chooses the side from mine, applies the filtered
 * dimming and long press, and then hands the holder's single child to the subclass's bindBubble.
 * Each subclass lists its shown fields in state(), and equals compares that list, so Epoxy rebinds
 * a row when its content changes. CenterLineModel builds a separate grey one-line row for notices
 * and time markers.
 */
package chat.ui.item

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.acl.GiftSpec
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide

/*
 * The item models of a chat's message list (app.chat.list.MessageModelBuilder). A message row is
 * the sender's avatar (left for the other side, right for the local user), the bubble of the
 * message's kind and, for the local user's failed messages, a resend mark. Views are built in code;
 * each kind has its own view type. The setters return the model, so builders can chain them.
 */

private fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

/** Base of the rows with an avatar and a bubble. */
abstract class MessageItemModel<S : MessageItemModel<S>> : EpoxyModel<View>() {
    // mine sets the row's gravity, which avatar shows, the bubble colours in styleFor, and whether
    // the fail mark can appear.
    var mine = false
    var avatar: String? = null
    var isFiltered = false
    var failed = false
    var userClick: ((View) -> Unit)? = null
    // Returns Any? because bind counts the long press as handled only when the result is exactly
    // true; any other value lets the press fall through.
    var longClick: ((View) -> Any?)? = null
    var resendClick: ((View) -> Unit)? = null

    // The cast holds because each subclass passes itself as S, for example TextModel :
    // MessageItemModel<TextModel>, so the chained setters return the concrete type.
    @Suppress("UNCHECKED_CAST")
    protected fun self(block: () -> Unit): S {
        block()
        return this as S
    }

    fun isMe(value: Boolean): S = self { mine = value }
    fun avatarUrl(value: String?): S = self { avatar = value }
    /** A filtered message is shown dimmed and takes no taps on its bubble. */
    fun filtered(value: Boolean): S = self { isFiltered = value }
    fun isFailed(value: Boolean): S = self { failed = value }
    fun onUserClick(block: (View) -> Unit): S = self { userClick = block }
    fun onItemLongClick(block: (View) -> Any?): S = self { longClick = block }
    fun onResendClick(block: (View) -> Unit): S = self { resendClick = block }

    /** Epoxy rebinds a row only when its model differs: a send that failed or went through changes it. */
    override fun equals(other: Any?): Boolean = super.equals(other) && other is MessageItemModel<*> && failed == other.failed &&
        mine == other.mine && avatar == other.avatar && isFiltered == other.isFiltered && state() == other.state()

    /** What the bubble shows, compared by equals. */
    protected open fun state(): List<Any?> = emptyList()

    // Only failed is added to the base hash; models that are equal under equals also share failed
    // and the base fields, so they still hash alike.
    override fun hashCode(): Int = 31 * super.hashCode() + failed.hashCode()

    /** The bubble's view, made once per row view. */
    protected abstract fun createBubble(context: Context): View

    /** Shows this model in a bubble made by createBubble. */
    protected abstract fun bindBubble(bubble: View)

    // 0 means there is no layout resource, because buildView makes the row.
    override fun getDefaultLayout(): Int = 0

    // Each subclass gets its own view type from its class name, so a row whose bubble was made by
    // one kind is never rebound by another kind's bindBubble cast.
    override fun getViewType(): Int = javaClass.name.hashCode()

    // Both avatars are always built and bind hides one of them. The fail mark sits before the
    // holder, so on the local user's side it appears left of the bubble.
    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        // The avatar is 40dp; at density 2.0, dp gives (40 * 2 + 0.5).toInt() = 80 px.
        val size = context.dp(40)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(context.dp(12), context.dp(6), context.dp(12), context.dp(6))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        row.addView(ImageView(context).apply { tag = TAG_LEFT_AVATAR }, LinearLayout.LayoutParams(size, size))
        row.addView(TextView(context).apply {
            tag = TAG_FAIL
            text = "!"
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.RED) }
        }, LinearLayout.LayoutParams(context.dp(20), context.dp(20)).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginEnd = context.dp(6)
        })
        // The holder gets exactly one child, the bubble, because bind reads it back with
        // getChildAt(0).
        val holder = FrameLayout(context).apply { tag = TAG_BUBBLE }
        holder.addView(createBubble(context))
        row.addView(holder, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = context.dp(8)
            marginEnd = context.dp(8)
        })
        row.addView(ImageView(context).apply { tag = TAG_RIGHT_AVATAR }, LinearLayout.LayoutParams(size, size))
        return row
    }

    override fun bind(view: View) {
        super.bind(view)
        val row = view as LinearLayout
        // END packs the children right; with the left avatar gone, the row reads fail mark,
        // bubble, right avatar.
        row.gravity = if (mine) Gravity.END else Gravity.START
        val left = row.findViewWithTag<ImageView>(TAG_LEFT_AVATAR)
        val right = row.findViewWithTag<ImageView>(TAG_RIGHT_AVATAR)
        val shown = if (mine) right else left
        (if (mine) left else right).visibility = View.GONE
        shown.visibility = View.VISIBLE
        Glide.with(shown).load(avatar).circleCrop().into(shown)
        // The listener reads userClick when tapped, so it uses whatever callback the model holds
        // at that moment.
        shown.setOnClickListener { v -> userClick?.invoke(v) }
        val fail = row.findViewWithTag<View>(TAG_FAIL)
        // The mark shows only for the local user's failed sends, and tapping it calls resendClick.
        fail.visibility = if (mine && failed) View.VISIBLE else View.GONE
        fail.setOnClickListener { v -> resendClick?.invoke(v) }
        val holder = row.findViewWithTag<FrameLayout>(TAG_BUBBLE)
        val bubble = holder.getChildAt(0)
        // A filtered bubble is dimmed to 0.4 and disabled. The kinds' own click listeners also
        // check isFiltered before calling back.
        bubble.alpha = if (isFiltered) 0.4f else 1f
        bubble.isEnabled = !isFiltered
        // The long press is consumed only when the message isn't filtered and the callback
        // returned true.
        bubble.setOnLongClickListener { v -> !isFiltered && longClick?.invoke(v) == true }
        // bindBubble runs after the shared setup, so the kind's content and click listener are set
        // on top of it.
        bindBubble(bubble)
    }

    // Drops the avatar and fail-mark listeners so a recycled row holds no callbacks of this model.
    override fun unbind(view: View) {
        val row = view as LinearLayout
        row.findViewWithTag<ImageView>(TAG_LEFT_AVATAR).setOnClickListener(null)
        row.findViewWithTag<ImageView>(TAG_RIGHT_AVATAR).setOnClickListener(null)
        row.findViewWithTag<View>(TAG_FAIL).setOnClickListener(null)
        super.unbind(view)
    }

    // This is the shared text bubble, with 10dp padding, a 240dp maximum width and 15sp text.
    protected fun bubbleText(context: Context): TextView = TextView(context).apply {
        val pad = context.dp(10)
        setPadding(pad, pad, pad, pad)
        maxWidth = context.dp(240)
        textSize = 15f
    }

    // The local user gets a purple fill with white text and the other side a white fill with black
    // text, both with 12dp corners.
    protected fun TextView.styleFor(mine: Boolean) {
        background = GradientDrawable().apply {
            cornerRadius = context.dp(12).toFloat()
            setColor(if (mine) 0xFF7B61FF.toInt() else Color.WHITE)
        }
        setTextColor(if (mine) Color.WHITE else Color.BLACK)
    }

    companion object {
        const val TAG_LEFT_AVATAR = "msgLeftAvatar"
        const val TAG_RIGHT_AVATAR = "msgRightAvatar"
        const val TAG_FAIL = "msgFail"
        const val TAG_BUBBLE = "msgBubble"
    }
}

/** A text message. */
class TextModel : MessageItemModel<TextModel>() {
    var text: CharSequence = ""

    /**
     * A null value becomes "", so text is never null.
     */
    fun text(value: CharSequence?): TextModel = self { text = value ?: "" }

    /**
     * Compared as a String, so two texts with the same characters but different spans count as
     * equal and don't rebind.
     */
    override fun state(): List<Any?> = listOf(text.toString())

    override fun createBubble(context: Context): View = bubbleText(context)

    override fun bindBubble(bubble: View) {
        (bubble as TextView).apply {
            text = this@TextModel.text
            styleFor(mine)
        }
    }
}

/** An image message: the thumbnail, sized from the image's width and height (at most 160dp). */
class ImageModel : MessageItemModel<ImageModel>() {
    var thumbnail: String? = null
    var imageWidth = 0
    var imageHeight = 0
    var imageClick: ((View) -> Unit)? = null

    fun thumbnailUrl(value: String?): ImageModel = self { thumbnail = value }
    fun width(value: Int): ImageModel = self { imageWidth = value }
    fun height(value: Int): ImageModel = self { imageHeight = value }
    fun onImageClick(block: (View) -> Unit): ImageModel = self { imageClick = block }

    override fun state(): List<Any?> = listOf(thumbnail, imageWidth, imageHeight)

    override fun createBubble(context: Context): View = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun bindBubble(bubble: View) {
        val image = bubble as ImageView
        val max = image.context.dp(160)
        // The maximum is 160dp (160 px at density 1). An 800x400 image gives 160 x max(160*400/800
        // = 80, 50) = 160x80. A 300x1200 image gives max(40, 50) = 50 x 160. An unknown or zero
        // size gives a 160x160 square.
        val (w, h) = if (imageWidth <= 0 || imageHeight <= 0) max to max
        else if (imageWidth >= imageHeight) max to maxOf(max * imageHeight / imageWidth, image.context.dp(50))
        else maxOf(max * imageWidth / imageHeight, image.context.dp(50)) to max
        image.layoutParams = FrameLayout.LayoutParams(w, h)
        Glide.with(image).load(thumbnail).into(image)
        // Taps are ignored while the message is filtered.
        image.setOnClickListener { v -> if (!isFiltered) imageClick?.invoke(v) }
    }
}

/** A voice message: its length, a dot while unplayed, and the playing state. */
class VoiceModel : MessageItemModel<VoiceModel>() {
    var seconds = 0
    var unread = false
    var playing = false
    var replayClick: ((View) -> Unit)? = null

    fun duration(value: Int): VoiceModel = self { seconds = value }
    fun isUnread(value: Boolean): VoiceModel = self { unread = value }
    fun isPlaying(value: Boolean): VoiceModel = self { playing = value }
    fun onReplayClick(block: (View) -> Unit): VoiceModel = self { replayClick = block }

    override fun state(): List<Any?> = listOf(seconds, unread, playing)

    override fun createBubble(context: Context): View = bubbleText(context)

    override fun bindBubble(bubble: View) {
        (bubble as TextView).apply {
            // One mark is shown while playing and another otherwise.
            val mark = if (playing) "\u25A0" else "\u25B6"
            // The unplayed dot shows only on the other side's messages.
            val dot = if (unread && !mine) " \u2022" else ""
            // For example, 12 seconds gives the mark, a space, 12" and then the dot if there is
            // one.
            text = "$mark ${seconds}\"$dot"
            // The width grows 2dp per second up to 60 seconds: 12 s gives 84dp, and 90 s is capped
            // at 180dp.
            minWidth = context.dp(60 + minOf(seconds, 60) * 2)
            styleFor(mine)
            setOnClickListener { v -> if (!isFiltered) replayClick?.invoke(v) }
        }
    }
}

/** A call record: the call's kind and how it ended; a tap calls back. */
class VoiceCallModel : MessageItemModel<VoiceCallModel>() {
    var status: CharSequence = ""
    var callType: CharSequence = ""
    var callClick: ((View) -> Unit)? = null

    fun statusText(value: CharSequence?): VoiceCallModel = self { status = value ?: "" }
    fun callTypeText(value: CharSequence?): VoiceCallModel = self { callType = value ?: "" }
    fun onCallClick(block: (View) -> Unit): VoiceCallModel = self { callClick = block }

    /**
     * Compared as Strings, like TextModel's text, so span-only changes are not seen.
     */
    override fun state(): List<Any?> = listOf(status.toString(), callType.toString())

    override fun createBubble(context: Context): View = bubbleText(context)

    override fun bindBubble(bubble: View) {
        (bubble as TextView).apply {
            // Shows the call type, two spaces, then the status.
            text = "$callType  $status"
            styleFor(mine)
            setOnClickListener { v -> if (!isFiltered) callClick?.invoke(v) }
        }
    }
}

/** A user's card: their avatar and a line; a tap opens the user. */
class NameCardModel : MessageItemModel<NameCardModel>() {
    var description: CharSequence = ""
    var cardAvatar: String? = null
    var cardClick: ((View) -> Unit)? = null

    fun desc(value: CharSequence?): NameCardModel = self { description = value ?: "" }
    fun cardAvatarUrl(value: String?): NameCardModel = self { cardAvatar = value }
    fun onNameCardClick(block: (View) -> Unit): NameCardModel = self { cardClick = block }

    override fun state(): List<Any?> = listOf(description.toString(), cardAvatar)

    /**
     * Child 0 is the avatar and child 1 the text; bindBubble reads them by that index.
     */
    override fun createBubble(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = context.dp(10)
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply { cornerRadius = context.dp(12).toFloat(); setColor(Color.WHITE) }
        addView(ImageView(context), LinearLayout.LayoutParams(context.dp(48), context.dp(48)))
        addView(TextView(context).apply {
            setPadding(context.dp(8), 0, 0, 0)
            maxWidth = context.dp(180)
            setTextColor(Color.BLACK)
        })
    }

    override fun bindBubble(bubble: View) {
        val card = bubble as LinearLayout
        val image = card.getChildAt(0) as ImageView
        Glide.with(image).load(cardAvatar).circleCrop().into(image)
        (card.getChildAt(1) as TextView).text = description
        // Taps open nothing while filtered.
        card.setOnClickListener { v -> if (!isFiltered) cardClick?.invoke(v) }
    }
}

/** A shared place: the map picture and its description. */
class LocationModel : MessageItemModel<LocationModel>() {
    var description: CharSequence = ""
    var mapImage: String? = null
    var locationClick: ((View) -> Unit)? = null

    fun desc(value: CharSequence?): LocationModel = self { description = value ?: "" }
    fun mapImageUrl(value: String?): LocationModel = self { mapImage = value }
    fun onLocationClick(block: (View) -> Unit): LocationModel = self { locationClick = block }

    override fun state(): List<Any?> = listOf(description.toString(), mapImage)

    /**
     * The description text is child 0 and the 200x100dp map image is child 1, matching the indexes
     * in bindBubble.
     */
    override fun createBubble(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        background = GradientDrawable().apply { cornerRadius = context.dp(12).toFloat(); setColor(Color.WHITE) }
        addView(TextView(context).apply {
            val pad = context.dp(8)
            setPadding(pad, pad, pad, pad)
            maxWidth = context.dp(200)
            setTextColor(Color.BLACK)
        })
        addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
            LinearLayout.LayoutParams(context.dp(200), context.dp(100)))
    }

    override fun bindBubble(bubble: View) {
        val box = bubble as LinearLayout
        (box.getChildAt(0) as TextView).text = description
        val map = box.getChildAt(1) as ImageView
        Glide.with(map).load(mapImage).into(map)
        box.setOnClickListener { v -> if (!isFiltered) locationClick?.invoke(v) }
    }
}

/** Looks up the gift spec of giftId, for its icon and title. */
private fun List<GiftSpec>.spec(giftId: String?): GiftSpec? = firstOrNull { it.giftId == giftId }

/** A gift sent: the gift's icon and the message's line. */
class GiftModel : MessageItemModel<GiftModel>() {
    var specs: List<GiftSpec> = emptyList()
    var gift: String? = null
    var description: CharSequence = ""

    fun giftSpecs(value: List<GiftSpec>): GiftModel = self { specs = value }
    fun giftId(value: String?): GiftModel = self { gift = value }
    fun desc(value: CharSequence?): GiftModel = self { description = value ?: "" }

    /**
     * The spec list is part of the state, so a different spec list makes the model unequal and
     * rebinds the row.
     */
    override fun state(): List<Any?> = listOf(specs, gift, description.toString())

    override fun createBubble(context: Context): View = giftBubble(context)

    override fun bindBubble(bubble: View) {
        // With no matching spec there is no icon and no title to fall back on.
        val spec = specs.spec(gift)
        // The description is used when it isn't empty; otherwise the spec's title, else "".
        bindGiftBubble(bubble, spec?.iconUrl, if (description.isNotEmpty()) description else spec?.title ?: "")
        // Clears the listener so a gift bubble takes no taps.
        bubble.setOnClickListener(null)
    }
}

/** A request for a gift: the gift asked for, how many, and the line; the other side's tap answers it. */
class AskGiftModel : MessageItemModel<AskGiftModel>() {
    var gift: String? = null
    var count = 0L
    var description: CharSequence = ""
    var giftClick: ((View) -> Unit)? = null

    fun giftId(value: String?): AskGiftModel = self { gift = value }
    fun giftNum(value: Long): AskGiftModel = self { count = value }
    fun desc(value: CharSequence?): AskGiftModel = self { description = value ?: "" }
    fun onGiftClick(block: (View) -> Unit): AskGiftModel = self { giftClick = block }

    override fun state(): List<Any?> = listOf(gift, count, description.toString())

    override fun createBubble(context: Context): View = giftBubble(context)

    override fun bindBubble(bubble: View) {
        // No icon is passed, so the icon stays hidden. A count of 3 gives "desc x3", while counts
        // of 0 or 1 show the description alone.
        bindGiftBubble(bubble, null, if (count > 1) "$description x$count" else description)
        bubble.setOnClickListener { v -> if (!isFiltered) giftClick?.invoke(v) }
    }
}

/**
 * Shared by GiftModel and AskGiftModel: the icon is child 0 and the text child 1, the order
 * bindGiftBubble relies on.
 */
private fun giftBubble(context: Context): View = LinearLayout(context).apply {
    orientation = LinearLayout.HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    val pad = context.dp(10)
    setPadding(pad, pad, pad, pad)
    background = GradientDrawable().apply { cornerRadius = context.dp(12).toFloat(); setColor(0xFFFFF1E6.toInt()) }
    addView(ImageView(context), LinearLayout.LayoutParams(context.dp(40), context.dp(40)))
    addView(TextView(context).apply {
        setPadding(context.dp(8), 0, 0, 0)
        maxWidth = context.dp(180)
        setTextColor(Color.BLACK)
    })
}

private fun bindGiftBubble(bubble: View, iconUrl: String?, line: CharSequence) {
    val box = bubble as LinearLayout
    val icon = box.getChildAt(0) as ImageView
    // A null or empty url hides the icon and skips Glide, so no load starts for it.
    icon.visibility = if (iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!iconUrl.isNullOrEmpty()) Glide.with(icon).load(iconUrl).into(icon)
    (box.getChildAt(1) as TextView).text = line
}

/** A centred grey line of the list (system notices and time tips), without avatar or bubble. */
abstract class CenterLineModel<S : CenterLineModel<S>> : EpoxyModel<View>() {
    /**
     * Built at each bind from the view's context.
     */
    protected abstract fun line(context: Context): CharSequence

    /** What the line shows, compared by equals. */
    protected open fun state(): Any? = null

    /**
     * Equality comes from state(), which subclasses override with what the line shows.
     */
    override fun equals(other: Any?): Boolean = super.equals(other) && other is CenterLineModel<*> && state() == other.state()

    /**
     * A null state() hashes to 0 through Kotlin's Any?.hashCode.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + state().hashCode()

    override fun getDefaultLayout(): Int = 0

    /**
     * Each subclass gets its own view type, as in MessageItemModel.
     */
    override fun getViewType(): Int = javaClass.name.hashCode()

    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        setPadding(context.dp(24), context.dp(6), context.dp(24), context.dp(6))
        setTextColor(Color.GRAY)
        textSize = 12f
        typeface = Typeface.DEFAULT
    }

    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).text = line(view.context)
    }
}

/** A notice of the chat (a revoked message, a system line). */
class SystemModel : CenterLineModel<SystemModel>() {
    var text: CharSequence = ""

    /**
     * Uses apply rather than self, returning this for chaining.
     */
    fun text(value: CharSequence?): SystemModel = apply { text = value ?: "" }

    override fun state(): Any? = text.toString()

    override fun line(context: Context): CharSequence = text
}

/** The time a run of messages was sent (seconds since 1970): the time today, else the date and time. */
class TimeSliceModel : CenterLineModel<TimeSliceModel>() {
    var time = 0L

    fun timestamp(value: Long): TimeSliceModel = apply { time = value }

    override fun state(): Any? = time

    override fun line(context: Context): CharSequence {
        // Values below 100_000_000_000 are taken as seconds and multiplied by 1000, so
        // 1_700_000_000 becomes 1_700_000_000_000 ms. Larger values are used as milliseconds.
        val millis = if (time < 100_000_000_000L) time * 1000 else time
        val now = java.util.Calendar.getInstance()
        val then = java.util.Calendar.getInstance().apply { timeInMillis = millis }
        // Compares year and day of year in the device's default time zone. Only a time on today's
        // date gets HH:mm; any other date gets the full date and time.
        val sameDay = now.get(java.util.Calendar.YEAR) == then.get(java.util.Calendar.YEAR) &&
            now.get(java.util.Calendar.DAY_OF_YEAR) == then.get(java.util.Calendar.DAY_OF_YEAR)
        return DateFormat.format(if (sameDay) "HH:mm" else "yyyy-MM-dd HH:mm", millis)
    }
}
