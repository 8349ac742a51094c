package app.client.main.data.feed.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.model.PhotoInfo
import com.airbnb.epoxy.EpoxyModel
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * One card of the cupid page (CupidPage): the user's picture with the online dot, name, sex and
 * age, height, job and sign, up to three photos, and one button: "chat" once the two are
 * connected (onStartChatClick), else "say hi" (onChatClick). A tap elsewhere is onCardClick.
 */
open class CupidEpoxyModel_ : EpoxyModel<View>() {
    var avatarUrl: String = ""
    var online = false
    var nickname: String = ""
    var sex = 0
    var age = 0
    var height: String = ""
    var job: String = ""
    var astrology: String = ""
    var photos: List<PhotoInfo> = emptyList()
    var canStartChat = false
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

    override fun getDefaultLayout(): Int = R.layout.item_cupid_card

    override fun bind(view: View) {
        super.bind(view)
        val avatar = view.findViewById<ImageView>(R.id.cupidAvatar)!!
        Glide.with(avatar).load(avatarUrl).centerCrop().into(avatar)
        view.findViewById<View>(R.id.cupidOnline)!!.isVisible = online
        view.findViewById<TextView>(R.id.cupidNickname)!!.text = nickname
        view.findViewById<ImageView>(R.id.cupidSex)!!.setImageResource(if (sex == 1) R.drawable.icon_male else R.drawable.icon_feMale)
        view.findViewById<TextView>(R.id.cupidAge)!!.text = if (age > 0) age.toString() else ""
        view.findViewById<TextView>(R.id.cupidInfo)!!.text = listOf(height, job, astrology).filter { it.isNotEmpty() }.joinToString(" | ")
        listOf(R.id.cupidPhoto1, R.id.cupidPhoto2, R.id.cupidPhoto3).forEachIndexed { index, id ->
            val image = view.findViewById<ImageView>(id)!!
            val url = photos.getOrNull(index)?.url
            image.isVisible = url != null
            if (url != null) Glide.with(image).load(url).centerCrop().into(image)
        }
        view.findViewById<View>(R.id.cupidStartChat)!!.apply {
            isVisible = canStartChat
            setOnClickListener { startChatClick?.invoke() }
        }
        view.findViewById<View>(R.id.cupidSayHi)!!.apply {
            isVisible = !canStartChat
            setOnClickListener { chatClick?.invoke() }
        }
        view.setOnClickListener { cardClick?.invoke() }
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
        super.unbind(view)
    }

    override fun equals(other: Any?): Boolean =
        other is CupidEpoxyModel_ && super.equals(other) && state() == other.state()

    override fun hashCode(): Int = listOf(super.hashCode(), state()).hashCode()

    private fun state(): List<Any?> = listOf(avatarUrl, online, nickname, sex, age, height, job, astrology, photos, canStartChat)
}
