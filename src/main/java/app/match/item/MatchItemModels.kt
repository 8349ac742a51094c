/*
 * Epoxy models for the match lists. MatchItemBase keeps a user's display fields and click
 * callbacks, each set through a chaining setter that returns the concrete subclass, and bind
 * copies them onto item_match_user. equals and hashCode compare the state list, so Epoxy rebinds a
 * row only when the data it shows changes. MatchTagItemModel_ adds up to three photos to that
 * state, and MatchHeaderModel draws a section title, translating the recommend_for_you key.
 */
package app.match.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * One user of the match lists: avatar, name with the VIP, human-auth and real-name marks, the
 * summary line (region | age | height | job), the slogan and online state, and the buttons: say
 * hi while not connected, chat once connected, the voice slogan when the user has one. The
 * setters return the model, so a controller can chain them (MatchLikeController).
 */
abstract class MatchItemBase<S : MatchItemBase<S>> : EpoxyModel<View>() {
    var userId: Long = 0
    var avatarUrl: String = ""
    var nickname: String = ""
    var isHumanAuth = false
    var isNameAuth = false
    var isMale = false
    var summary: String = ""
    /**
     * isDisconnected and isConnected are set separately: with both false neither say hi nor chat
     * shows, and with both true both do, for anyone but oneself.
     */
    var isDisconnected = true
    var isConnected = false
    var slogan: String = ""
    var isVip = false
    var online = false
    var voiceSloganTime = 0
    var isSelf = false
    var showCoinIcon = false
    var isCalling = false
    var onChatClick: (() -> Unit)? = null
    var onSayHiClick: (() -> Unit)? = null
    var onItemClick: (() -> Unit)? = null
    var onVoiceClick: (() -> Unit)? = null

    /**
     * The unchecked cast holds because each subclass passes itself as S, so chained setters keep
     * the subclass type; for example, MatchTagItemModel_ can call nickname(...) and then
     * photos(...).
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(block: () -> Unit): S {
        block()
        return this as S
    }

    override fun id(key: CharSequence?): S = self { super.id(key) }
    fun userId(value: Long): S = self { userId = value }
    fun avatarUrl(value: String): S = self { avatarUrl = value }
    fun nickname(value: String): S = self { nickname = value }
    fun isHumanAuth(value: Boolean): S = self { isHumanAuth = value }
    fun isNameAuth(value: Boolean): S = self { isNameAuth = value }
    fun isMale(value: Boolean): S = self { isMale = value }
    fun summary(value: String): S = self { summary = value }
    fun isDisconnected(value: Boolean): S = self { isDisconnected = value }
    fun isConnected(value: Boolean): S = self { isConnected = value }
    fun slogan(value: String): S = self { slogan = value }
    fun isVip(value: Boolean): S = self { isVip = value }
    fun online(value: Boolean): S = self { online = value }
    fun voiceSloganTime(value: Int): S = self { voiceSloganTime = value }
    fun isSelf(value: Boolean): S = self { isSelf = value }
    fun showCoinIcon(value: Boolean): S = self { showCoinIcon = value }
    fun isCalling(value: Boolean): S = self { isCalling = value }
    fun onChatClick(block: () -> Unit): S = self { onChatClick = block }
    fun onSayHiClick(block: () -> Unit): S = self { onSayHiClick = block }
    fun onItemClick(block: () -> Unit): S = self { onItemClick = block }
    fun onVoiceClick(block: () -> Unit): S = self { onVoiceClick = block }

    override fun getDefaultLayout(): Int = R.layout.item_match_user

    /**
     * Every view looked up here must be in the layout, because the !! throws if one is missing.
     */
    override fun bind(view: View) {
        super.bind(view)
        val avatar = view.findViewById<ImageView>(R.id.matchAvatar)!!
        Glide.with(avatar).load(avatarUrl).circleCrop().into(avatar)
        view.findViewById<TextView>(R.id.matchNickname)!!.text = nickname
        view.findViewById<View>(R.id.matchVip)!!.isVisible = isVip
        view.findViewById<View>(R.id.matchHumanAuth)!!.isVisible = isHumanAuth
        view.findViewById<View>(R.id.matchNameAuth)!!.isVisible = isNameAuth
        view.findViewById<ImageView>(R.id.matchSex)!!.setImageResource(if (isMale) R.drawable.icon_male else R.drawable.icon_feMale)
        view.findViewById<TextView>(R.id.matchSummary)!!.apply {
            text = summary
            isVisible = summary.isNotEmpty()
        }
        view.findViewById<TextView>(R.id.matchSlogan)!!.apply {
            text = slogan
            isVisible = slogan.isNotEmpty()
        }
        view.findViewById<View>(R.id.matchOnline)!!.isVisible = online
        view.findViewById<View>(R.id.matchCoin)!!.isVisible = showCoinIcon
        view.findViewById<View>(R.id.matchCalling)!!.isVisible = isCalling
        // Oneself gets no buttons; the others say hi until connected, then chat.
        view.findViewById<View>(R.id.matchSayHi)!!.apply {
            isVisible = !isSelf && isDisconnected
            setOnClickListener { onSayHiClick?.invoke() }
        }
        view.findViewById<View>(R.id.matchChat)!!.apply {
            isVisible = !isSelf && isConnected
            setOnClickListener { onChatClick?.invoke() }
        }
        view.findViewById<TextView>(R.id.matchVoice)!!.apply {
            // Only a positive length shows the button; a length of 5, for example, is filled into
            // match_voice_seconds as 5.
            isVisible = voiceSloganTime > 0
            text = view.context.getString(R.string.match_voice_seconds, voiceSloganTime)
            setOnClickListener { onVoiceClick?.invoke() }
        }
        // The click reads onItemClick when it happens, so the callback in place at click time is
        // the one that runs.
        view.setOnClickListener { onItemClick?.invoke() }
    }

    /**
     * Only the row's own listener is cleared here; the button listeners are set again on the next
     * bind.
     */
    override fun unbind(view: View) {
        view.setOnClickListener(null)
        super.unbind(view)
    }

    /**
     * The class must match exactly, so a photo row and a plain row never compare equal. Callbacks
     * are not in state, so two models that differ only in their callbacks are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is MatchItemBase<*> && other.javaClass == javaClass && super.equals(other) && state() == other.state()

    /**
     * Built from the same state list as equals, which keeps equal models at equal hashes.
     */
    override fun hashCode(): Int = listOf(super.hashCode(), state()).hashCode()

    /**
     * Subclasses append to this list, as photos does, so that their fields join equals and
     * hashCode.
     */
    protected open fun state(): List<Any?> = listOf(
        userId, avatarUrl, nickname, isHumanAuth, isNameAuth, isMale, summary, isDisconnected, isConnected,
        slogan, isVip, online, voiceSloganTime, isSelf, showCoinIcon, isCalling
    )
}

/** A user without photos. */
open class MatchItemModel_ : MatchItemBase<MatchItemModel_>()

/** A user with photos: up to three of them below the name. */
open class MatchTagItemModel_ : MatchItemBase<MatchTagItemModel_>() {
    /**
     * A null entry hides its slot but keeps its position.
     */
    var photos: List<String?> = emptyList()

    fun photos(value: List<String?>): MatchTagItemModel_ {
        photos = value
        return this
    }

    override fun bind(view: View) {
        super.bind(view)
        // The photo row shows for any non-empty list, even one that holds only nulls.
        view.findViewById<View>(R.id.matchPhotos)!!.isVisible = photos.isNotEmpty()
        // Three fixed slots are filled by index: photos [a, null, c] shows slots 1 and 3, and any
        // fourth photo is not shown.
        listOf(R.id.matchPhoto1, R.id.matchPhoto2, R.id.matchPhoto3).forEachIndexed { index, id ->
            val image = view.findViewById<ImageView>(id)!!
            val url = photos.getOrNull(index)
            image.isVisible = url != null
            if (url != null) Glide.with(image).load(url).centerCrop().into(image)
        }
    }

    override fun state(): List<Any?> = super.state() + listOf(photos)
}

/** The title over a section of the match lists ("recommend_for_you": the recommended users). */
open class MatchHeaderModel : EpoxyModel<View>() {
    var title: String = ""

    /**
     * Every header gets the same id, match_header.
     */
    init {
        id("match_header")
    }

    fun setTitle(value: String): MatchHeaderModel {
        title = value
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.item_match_section_header

    override fun bind(view: View) {
        super.bind(view)
        val text = view.findViewById<TextView>(R.id.matchHeaderTitle)!!
        // Only the key recommend_for_you is swapped for its string resource; any other title is
        // shown as given, the empty one included.
        text.text = if (title == "recommend_for_you") view.context.getString(R.string.recommend_for_you) else title
    }

    /**
     * The title is compared on top of the id check in super.equals.
     */
    override fun equals(other: Any?): Boolean = other is MatchHeaderModel && super.equals(other) && title == other.title

    override fun hashCode(): Int = listOf(super.hashCode(), title).hashCode()
}
