package minetia

import app.match.item.MatchItemModel_

/**
 * One visitor of the who-saw-me list, filled field by field by MineTiaController (each write
 * after onMutation) and shown as the user row of the match lists (MatchItemModel_) when the
 * controller adds it: avatar, name with the VIP and real-name marks, when the visit was, say hi
 * while not connected and chat once connected. A row may not change once it has been built.
 */
abstract class MineTiaItemBase {
    @JvmField var userId: Long = 0
    @JvmField var avatarUrl: String = ""
    @JvmField var nickname: String = ""
    @JvmField var isVip = false
    @JvmField var nameAuth = false
    @JvmField var connected = false
    @JvmField var onChatClick: (() -> Unit)? = null
    @JvmField var onSayHiClick: (() -> Unit)? = null
    @JvmField var onItemClick: (() -> Unit)? = null

    /** When the visit was, as the list shows it. */
    var time: String = ""
        set(value) {
            onMutation()
            field = value
        }

    private var ids: Array<out Number>? = null
    private var built: MatchItemModel_? = null

    fun id(vararg ids: Number): MineTiaItemBase {
        onMutation()
        this.ids = ids
        return this
    }

    /** Throws once the row has been built: a row added to a controller is not changed any more. */
    fun onMutation() {
        check(built == null) { "This row was already added to a controller and cannot be changed" }
    }

    /** The line under the name. */
    protected open fun summary(): String = time

    protected open fun fill(model: MatchItemModel_) {}

    /** The list row with this visitor's fields; built once, the same model on later calls. */
    fun build(): MatchItemModel_ {
        built?.let { return it }
        val model = MatchItemModel_()
        ids?.let { model.id(*it) }
        model.userId(userId)
            .avatarUrl(avatarUrl)
            .nickname(nickname)
            .isVip(isVip)
            .isNameAuth(nameAuth)
            .summary(summary())
            .isDisconnected(!connected)
            .isConnected(connected)
        onChatClick?.let { model.onChatClick(it) }
        onSayHiClick?.let { model.onSayHiClick(it) }
        onItemClick?.let { model.onItemClick(it) }
        fill(model)
        built = model
        return model
    }
}

/** A visitor as a woman sees it: the coin mark on users who pay for calls. */
class MineTiaVipItemModel : MineTiaItemBase() {
    @JvmField var showCoinIcon = false

    override fun fill(model: MatchItemModel_) {
        model.showCoinIcon(showCoinIcon)
    }
}

/**
 * A visitor as everyone else sees it: sex and age with the visit time. isVerified is the viewer's
 * own verification status; visitId the visit's number.
 */
class MineTiaBasicItemModel : MineTiaItemBase() {
    @JvmField var age = 0
    @JvmField var sex = 0
    @JvmField var isVerified = false
    @JvmField var visitId: Long = 0

    override fun summary(): String = if (age > 0) "$age | $time" else time

    override fun fill(model: MatchItemModel_) {
        model.isMale(sex == 1)
    }
}
