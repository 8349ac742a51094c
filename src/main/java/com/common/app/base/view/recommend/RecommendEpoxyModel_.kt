package com.common.app.base.view.recommend

import app.home.voicefriend.RecommendEpoxyModel

/**
 * Epoxy's generated subclass of RecommendEpoxyModel: the setters MakeFriendRecommend chains. The
 * card is RecommendModelBase's (item_recommend_user): one button, 私信 (onChatClick) once
 * connected, else 心动 (onSayHiClick); a tap elsewhere is onItemClick.
 */
open class RecommendEpoxyModel_ : RecommendEpoxyModel() {
    override fun id(vararg ids: Number?): RecommendEpoxyModel_ = apply { super.id(*ids) }
    fun avatarUrl(value: String) = apply { avatarUrl = value }
    fun online(value: Boolean) = apply { onlineOrNot = value }
    fun nicknameStr(value: String) = apply { nicknameStr = value }
    fun canStartChat(value: Boolean) = apply { canStartChat = value }
    fun sexInt(value: Int) = apply { sexInt = value }
    fun ageInt(value: Int) = apply { ageInt = value }
    fun heightStr(value: String) = apply { heightStr = value }
    fun jobStr(value: String) = apply { jobStr = value }
    fun astrologyStr(value: String) = apply { astrologyStr = value }
    fun onItemClick(block: () -> Unit) = apply { onItemClick = block }
    fun onSayHiClick(block: () -> Unit) = apply { onSayHiClick = block }
    fun onChatClick(block: () -> Unit) = apply { onChatClick = block }
}
