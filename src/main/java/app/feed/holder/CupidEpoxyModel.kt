/*
 * A card is filled through the fluent setters, each of which stores one field and returns the
 * model. bind then writes those fields into the views of UserCardHolder and wires the taps. equals
 * and hashCode compare the same field list, so the list treats two models with equal data as the
 * same card and binds it again only when that data changes.
 */
package app.feed.holder

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.model.PhotoInfo
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.alreria.android.R
import com.alreria.android.widget.SimpleUserInfoTagsView
import com.bumptech.glide.Glide
import kotlin.properties.ReadOnlyProperty

/**
 * A user's card on the cupid page and on "likesMe" (UserCardHolder): picture and online dot, name,
 * the sex / age / height / job / sign tags, up to three photos ("+n" for the rest) or a note that
 * there are none, and one button: chat once the two are connected (onStartChatClick), else say hi
 * (onChatClick). A tap elsewhere on the card is onCardClick.
 */
open class CupidEpoxyModel : EpoxyModelWithHolder<UserCardHolder>() {
    /**
     * These public fields are the card's data, read again at every bind; the setters below are
     * only shortcuts that assign them.
     */
    var avatarUrl = ""
    var online = false
    var nickname = ""
    var sex = 0
    var age = 0
    var height = ""
    var job = ""
    var astrology = ""
    var photos: List<PhotoInfo> = emptyList()
    var canStartChat = false
    /**
     * The three tap handlers are set only through the on*Click setters; a handler left null makes
     * its tap do nothing.
     */
    private var cardClick: (() -> Unit)? = null
    private var startChatClick: (() -> Unit)? = null
    private var chatClick: (() -> Unit)? = null

    fun avatarUrl(value: String) = apply { avatarUrl = value }
    fun online(value: Boolean) = apply { online = value }
    fun nickname(value: String) = apply { nickname = value }
    fun sex(value: Int) = apply { sex = value }
    fun age(value: Int) = apply { age = value }
    fun height(value: String) = apply { height = value }
    fun job(value: String) = apply { job = value }
    fun astrology(value: String) = apply { astrology = value }
    fun photos(value: List<PhotoInfo>) = apply { photos = value }
    fun canStartChat(value: Boolean) = apply { canStartChat = value }
    fun onCardClick(block: () -> Unit) = apply { cardClick = block }
    fun onStartChatClick(block: () -> Unit) = apply { startChatClick = block }
    fun onChatClick(block: () -> Unit) = apply { chatClick = block }

    override fun getDefaultLayout(): Int = R.layout.item_user_card

    override fun createNewHolder(parent: ViewParent): UserCardHolder = UserCardHolder()

    /**
     * Views come from the helper below by their slot in UserCardHolder.viewProperties, so each
     * index passed here must match the slot of the delegate passed with it.
     */
    override fun bind(holder: UserCardHolder) {
        // The holder's views, by their places in UserCardHolder.viewProperties.
        fun <V : View> view(property: ReadOnlyProperty<*, *>, index: Int): V =
            @Suppress("UNCHECKED_CAST") (property as ReadOnlyProperty<Any?, V>).getValue(holder, UserCardHolder.viewProperties[index])
        val avatar = view<ImageView>(holder.avatarImage, 1)
        Glide.with(avatar).load(avatarUrl).centerCrop().into(avatar)
        view<ImageView>(holder.onlineStateImage, 2).isVisible = online
        view<TextView>(holder.nicknameText, 3).text = nickname
        view<SimpleUserInfoTagsView>(holder.simpleInfoView, 4).setUserInfo(sex, age, height, job, astrology, false)
        // Photo slot n shows photos[n] and is hidden when the list has no such photo; with two
        // photos, a third slot is hidden.
        holder.photoImages.forEachIndexed { index, image ->
            val url = photos.getOrNull(index)?.url
            image.isVisible = url != null
            if (url != null) Glide.with(image).load(url).centerCrop().into(image)
        }
        view<TextView>(holder.haventUploadPhotoText, 10).isVisible = photos.isEmpty()
        view<TextView>(holder.photoMoreText, 11).apply {
            // With 5 photos the label shows "+2"; with 3 or fewer the text is still set (for
            // example "+0") but the label stays hidden.
            isVisible = photos.size > 3
            text = "+${photos.size - 3}"
        }
        // The button's image and description follow canStartChat, and the description is also
        // copied into the TextView that is the second child of the button's parent.
        view<ImageView>(holder.sayHiOrChatImageBtn, 12).apply {
            setImageResource(if (canStartChat) R.drawable.bg_recommend_chat_button else R.drawable.bg_recommend_say_hi_button)
            contentDescription = if (canStartChat) "私信" else "心动"
            ((parent as ViewGroup).getChildAt(1) as TextView).text = contentDescription
            // canStartChat is read at tap time, so the handler chosen matches the button shown at
            // the last bind.
            setOnClickListener { (if (canStartChat) startChatClick else chatClick)?.invoke() }
        }
        // Slot 0 is the whole card, so this tap handler covers every part of the card not taken by
        // the button.
        view<View>(holder.itemView, 0).setOnClickListener { cardClick?.invoke() }
    }

    /**
     * Besides Epoxy's own comparison, only the data in state() counts, so two models that differ
     * only in their tap handlers are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is CupidEpoxyModel && super.equals(other) && state() == other.state()

    /**
     * This hash is built from the same parts equals compares, which keeps equal models at equal
     * hashes.
     */
    override fun hashCode(): Int = listOf(super.hashCode(), state()).hashCode()

    private fun state(): List<Any?> = listOf(avatarUrl, online, nickname, sex, age, height, job, astrology, photos, canStartChat)
}
