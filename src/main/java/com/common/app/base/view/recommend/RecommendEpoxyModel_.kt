package com.common.app.base.view.recommend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * One card of the make-friend recommend grid (MakeFriendRecommend), on the cupid card layout:
 * picture with the online dot, name, sex and age, height, job and sign, and one button: "chat"
 * once connected (onChatClick), else "say hi" (onSayHiClick). A tap elsewhere is onItemClick.
 */
open class RecommendEpoxyModel_ : EpoxyModel<View>() {
    var avatarUrl: String = ""
    var online = false
    var nicknameStr: String = ""
    var canStartChat = false
    var sexInt = 0
    var ageInt = 0
    var heightStr: String = ""
    var jobStr: String = ""
    var astrologyStr: String = ""
    private var itemClick: (() -> Unit)? = null
    private var sayHiClick: (() -> Unit)? = null
    private var chatClick: (() -> Unit)? = null

    override fun id(vararg ids: Number?): RecommendEpoxyModel_ = apply { super.id(*ids) }
    fun avatarUrl(value: String) = apply { avatarUrl = value }
    fun online(value: Boolean) = apply { online = value }
    fun nicknameStr(value: String) = apply { nicknameStr = value }
    fun canStartChat(value: Boolean) = apply { canStartChat = value }
    fun sexInt(value: Int) = apply { sexInt = value }
    fun ageInt(value: Int) = apply { ageInt = value }
    fun heightStr(value: String) = apply { heightStr = value }
    fun jobStr(value: String) = apply { jobStr = value }
    fun astrologyStr(value: String) = apply { astrologyStr = value }
    fun onItemClick(block: () -> Unit) = apply { itemClick = block }
    fun onSayHiClick(block: () -> Unit) = apply { sayHiClick = block }
    fun onChatClick(block: () -> Unit) = apply { chatClick = block }

    override fun getDefaultLayout(): Int = R.layout.item_cupid_card

    override fun bind(view: View) {
        super.bind(view)
        val avatar = view.findViewById<ImageView>(R.id.cupidAvatar)!!
        Glide.with(avatar).load(avatarUrl).centerCrop().into(avatar)
        view.findViewById<View>(R.id.cupidOnline)!!.isVisible = online
        view.findViewById<TextView>(R.id.cupidNickname)!!.text = nicknameStr
        view.findViewById<ImageView>(R.id.cupidSex)!!.setImageResource(if (sexInt == 1) R.drawable.icon_male else R.drawable.icon_feMale)
        view.findViewById<TextView>(R.id.cupidAge)!!.text = if (ageInt > 0) ageInt.toString() else ""
        view.findViewById<TextView>(R.id.cupidInfo)!!.text =
            listOf(heightStr, jobStr, astrologyStr).filter { it.isNotEmpty() }.joinToString(" | ")
        listOf(R.id.cupidPhoto1, R.id.cupidPhoto2, R.id.cupidPhoto3).forEach { view.findViewById<View>(it)!!.isVisible = false }
        view.findViewById<View>(R.id.cupidStartChat)!!.apply {
            isVisible = canStartChat
            setOnClickListener { chatClick?.invoke() }
        }
        view.findViewById<View>(R.id.cupidSayHi)!!.apply {
            isVisible = !canStartChat
            setOnClickListener { sayHiClick?.invoke() }
        }
        view.setOnClickListener { itemClick?.invoke() }
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
        super.unbind(view)
    }

    override fun equals(other: Any?): Boolean =
        other is RecommendEpoxyModel_ && super.equals(other) && state() == other.state()

    override fun hashCode(): Int = listOf(super.hashCode(), state()).hashCode()

    private fun state(): List<Any?> =
        listOf(avatarUrl, online, nicknameStr, canStartChat, sexInt, ageInt, heightStr, jobStr, astrologyStr)
}
