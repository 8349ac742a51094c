package app.pay

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.ViewIds
import app.ui.moreaction.ChatFragment
import com.alreria.android.R

/**
 * "payConfirm": asked on coming back from a payment app, whether the payment went through. The
 * positive button ("paid") answers true, the negative one false, cancelling null; the order itself
 * is then checked with the server ("query").
 */
class PayConfirmDialog : ChatFragment() {

    override fun bindContentView(context: Context, contentView: View) {
    }

    override fun e1(view: View, bundle: android.os.Bundle?) {
        super.e1(view, bundle)
        findCachedViewById(ViewIds.title)?.let {
            (it as TextView).setText(R.string.pay_confirm_title)
            it.visibility = View.VISIBLE
        }
        (findCachedViewById(ViewIds.contentTextView) as? TextView)?.setText(R.string.pay_confirm_content)
        (findCachedViewById(ViewIds.positive) as? TextView)?.setText(R.string.pay_confirm_paid)
        (findCachedViewById(ViewIds.negative) as? TextView)?.setText(R.string.pay_confirm_problem)
    }
}
