package app.home.voicefriend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * One card of the voice make-friend grid (VoiceMakeFriend): avatar, name, the summary line
 * (region | age | height | job) and the voice-call button. A tap on the avatar is onAvatarClick.
 */
open class VoiceFriendModel_ : EpoxyModel<View>() {
    var avatarUrl: String = ""
    var nickname: String = ""
    var simpleInfo: String = ""
    private var avatarClick: (() -> Unit)? = null
    private var callClick: (() -> Unit)? = null

    override fun id(vararg ids: Number?): VoiceFriendModel_ = apply { super.id(*ids) }
    fun avatarUrl(value: String) = apply { avatarUrl = value }
    fun nickname(value: String) = apply { nickname = value }
    fun simpleInfo(value: String) = apply { simpleInfo = value }
    fun onAvatarClick(block: () -> Unit) = apply { avatarClick = block }
    fun onCallClick(block: () -> Unit) = apply { callClick = block }

    override fun getDefaultLayout(): Int = R.layout.item_voice_friend_card

    override fun bind(view: View) {
        super.bind(view)
        val avatar = view.findViewById<ImageView>(R.id.voiceFriendAvatar)!!
        Glide.with(avatar).load(avatarUrl).centerCrop().into(avatar)
        avatar.setOnClickListener { avatarClick?.invoke() }
        view.findViewById<TextView>(R.id.voiceFriendNickname)!!.text = nickname
        view.findViewById<TextView>(R.id.voiceFriendInfo)!!.text = simpleInfo
        view.findViewById<View>(R.id.voiceFriendCall)!!.setOnClickListener { callClick?.invoke() }
    }

    override fun equals(other: Any?): Boolean =
        other is VoiceFriendModel_ && super.equals(other) && avatarUrl == other.avatarUrl &&
            nickname == other.nickname && simpleInfo == other.simpleInfo

    override fun hashCode(): Int = listOf(super.hashCode(), avatarUrl, nickname, simpleInfo).hashCode()
}
