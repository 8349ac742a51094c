/*
 * Draws one coin bill row from five string fields set before binding. equals and hashCode cover
 * the same fields so the list can tell when a row must be redrawn.
 */
package app.pay.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.alreria.android.R
import com.bumptech.glide.Glide

/** One entry of the coin bill ("coinBillHistory"): icon, what it was, when, the coins and the balance after it. */
class CoinBillItemModel : EpoxyModel<View>() {
    var time: String? = null
    var description: String? = null
    var iconUrl: String? = null
    var amount: String? = null
    var balance: String? = null

    override fun getDefaultLayout(): Int = R.layout.item_coin_bill

    override fun bind(view: View) {
        super.bind(view)
        val icon = view.findViewById<ImageView>(ViewIds.icon)!!
        // A null or empty url clears the image, so a reused row never keeps the previous entry's
        // icon.
        if (iconUrl.isNullOrEmpty()) {
            icon.setImageDrawable(null)
        } else {
            Glide.with(icon).load(iconUrl).into(icon)
        }
        view.findViewById<TextView>(ViewIds.desc)!!.text = description
        view.findViewById<TextView>(ViewIds.time)!!.text = time
        // The entry's coins go in the coinsLeft view and the balance in the text view.
        view.findViewById<TextView>(ViewIds.coinsLeft)!!.text = amount
        view.findViewById<TextView>(ViewIds.text)!!.text = balance
    }

    /**
     * Every bound field takes part, together with the base model's equality. If a field were left
     * out, a change to it alone would not redraw the row.
     */
    override fun equals(other: Any?): Boolean =
        other is CoinBillItemModel && super.equals(other) && time == other.time && description == other.description &&
            iconUrl == other.iconUrl && amount == other.amount && balance == other.balance

    override fun hashCode(): Int = listOf(super.hashCode(), time, description, iconUrl, amount, balance).hashCode()
}
