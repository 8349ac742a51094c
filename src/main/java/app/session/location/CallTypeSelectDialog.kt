package app.session.location

import android.os.Bundle
import android.view.View
import app.route.ui.BaseDialogFragment
import com.alreria.android.R

/**
 * Route "callTypeSelect": asks which call to place. Closes with true for a video call, false for
 * a voice call, null when cancelled.
 */
class CallTypeSelectDialog : BaseDialogFragment() {
    override val layoutId: Int
        get() = R.layout.dialog_call_type_select

    override val themeResId: Int
        get() = R.style.AppDialogTheme

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        view.findViewById<View>(R.id.callTypeVideo)!!.setOnClickListener { getRouterHost().dismissDialog(true) }
        view.findViewById<View>(R.id.callTypeVoice)!!.setOnClickListener { getRouterHost().dismissDialog(false) }
        view.findViewById<View>(R.id.callTypeCancel)!!.setOnClickListener { dismiss() }
    }
}
