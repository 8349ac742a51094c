package app.session.location

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.route.ui.BaseDialogFragment
import com.alreria.android.R

/**
 * Route "quickReply": the ready-made phrases for the chat's peer (reply_user_sex: 2 a woman, any
 * other value a man). Closes with the phrase tapped, or null when cancelled, so the session sends
 * the phrase as a text message.
 */
class QuickReplyDialog : BaseDialogFragment() {
    override val layoutId: Int
        get() = R.layout.dialog_quick_reply

    override val themeResId: Int
        get() = R.style.AppDialogTheme

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        val toWoman = (arguments?.get("reply_user_sex") as? Int) == 2
        val phrases = resources.getStringArray(if (toWoman) R.array.quick_reply_to_woman else R.array.quick_reply_to_man)
        val list = view.findViewById<LinearLayout>(R.id.quickReplyList)!!
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, resources.displayMetrics).toInt()
        for (phrase in phrases) {
            list.addView(TextView(view.context).apply {
                text = phrase
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setOnClickListener { getRouterHost().dismissDialog(phrase) }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        }
        view.findViewById<View>(R.id.quickReplyCancel)!!.setOnClickListener { dismiss() }
    }
}
