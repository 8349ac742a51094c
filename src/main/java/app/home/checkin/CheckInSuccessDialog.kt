/*
 * The dialog reads its four arguments once, when its view is set up. The confirm button only
 * closes the dialog.
 */
package app.home.checkin

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.route.ui.BaseDialogFragment
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * The check-in result ("checkInSuccess"): the reward's title and icon ("title", "icon_url"), the
 * dialog title ("dialog_title") and the days checked in a row ("continuous_days").
 */
class CheckInSuccessDialog : BaseDialogFragment() {

    override val layoutId: Int
        get() = R.layout.dialog_check_in_success

    override val themeResId: Int
        get() = 2131951658

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        val args = arguments
        // An empty or missing "dialog_title" falls back to the reward's "title".
        findCachedView<TextView>(R.id.title)?.text = args?.getString("dialog_title")?.takeUnless { it.isEmpty() }
            ?: args?.getString("title")
        // A "continuous_days" value that is missing or is not an Int counts as 0.
        val days = (args?.get("continuous_days") as? Int) ?: 0
        // With 3 days the message is the formatted streak string for 3; with 0 it shows the reward
        // title instead.
        findCachedView<TextView>(R.id.message)?.text = if (days > 0) {
            getString(R.string.check_in_continuous_days, days)
        } else {
            args?.getString("title")
        }
        findCachedView<ImageView>(R.id.icon)?.let { Glide.with(this).load(args?.getString("icon_url")).into(it) }
        findCachedView<View>(R.id.confirm)?.setOnClickListener { dismiss() }
    }
}
