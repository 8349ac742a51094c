/*
 * Draws one consume log row from three strings. Equality and hashing cover those same strings.
 */
package app.pay.history

import android.view.View
import android.widget.TextView
import app.core.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.alreria.android.R

/** One entry of the consume log ("consumeLog"): what was bought, the coins it cost and when. */
class ConsumerLogItemModel : EpoxyModel<View>() {
    /**
     * The fields start as empty strings, so a field never set binds as blank text.
     */
    var content: String = ""
    var coinText: String = ""
    var time: String = ""

    override fun getDefaultLayout(): Int = R.layout.item_consume_log

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(ViewIds.content)!!.text = content
        view.findViewById<TextView>(ViewIds.coinsLeft)!!.text = coinText
        view.findViewById<TextView>(ViewIds.time)!!.text = time
    }

    override fun equals(other: Any?): Boolean =
        other is ConsumerLogItemModel && super.equals(other) && content == other.content &&
            coinText == other.coinText && time == other.time

    /**
     * Folds the base hash, then content, coinText and time with factor 31. Models that equals
     * finds equal get the same hash.
     */
    override fun hashCode(): Int = ((super.hashCode() * 31 + content.hashCode()) * 31 + coinText.hashCode()) * 31 + time.hashCode()
}
