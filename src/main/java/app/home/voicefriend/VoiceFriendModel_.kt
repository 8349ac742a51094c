package app.home.voicefriend

import l0.t.c.a

/**
 * Epoxy's generated subclass of VoiceFriendModel: the setters VoiceMakeFriend chains. The card is
 * VoiceFriendModelBase's (item_voice_friend): a tap on it is onAvatarClick, on its call button onCallClick.
 */
open class VoiceFriendModel_ : VoiceFriendModel() {
    override fun id(vararg ids: Number?): VoiceFriendModel_ = apply { super.id(*ids) }
    fun avatarUrl(value: String) = apply { avatarUrl = value }
    fun nickname(value: String) = apply { nickname = value }
    fun simpleInfo(value: String) = apply { simpleInfoStr = value }
    fun onAvatarClick(block: () -> Unit) = apply { onAvatarClick = a { block() } }
    fun onCallClick(block: () -> Unit) = apply { onCallClick = a { block() } }
}
