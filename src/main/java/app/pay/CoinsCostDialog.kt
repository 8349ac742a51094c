package app.pay

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ViewIds
import app.ui.moreaction.ChatFragment
import com.alreria.android.R

/**
 * "coinsCost": asks before coins are spent. Shows the icon (a drawable id, argument "icon") and
 * the text (argument "desc") of what is bought; the positive button answers true, the negative
 * one false, cancelling null.
 */
class CoinsCostDialog : ChatFragment() {

    override val contentLayoutId: Int?
        get() = R.layout.dialog_coins_cost

    override fun bindContentView(context: Context, contentView: View) {
        val args = arguments
        val icon = args?.get("icon") as? Int
        val iconView = contentView.findViewById<ImageView>(ViewIds.icon)!!
        if (icon != null && icon != 0) {
            iconView.setImageResource(icon)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }
        contentView.findViewById<TextView>(ViewIds.desc)!!.text = args?.getString("desc")
        findCachedViewById(ViewIds.positive)?.let { (it as TextView).setText(R.string.coins_cost_confirm) }
        findCachedViewById(ViewIds.negative)?.let { (it as TextView).setText(R.string.cancel) }
    }
}
