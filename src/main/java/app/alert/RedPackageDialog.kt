/*
 * Copies the "title", "content" and "desc" string arguments into their views, and shows a missing
 * one as empty text. Only the subtitle view is hidden when its argument is null or empty. The
 * button closes the dialog with dismiss().
 */
package app.alert

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.route.ui.BaseDialogFragment
import com.alreria.android.R

/**
 * Route "redPackage": a reward pop-up (title, the reward in "content", the subtitle in "desc").
 * The button closes it.
 */
class RedPackageDialog : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_red_package

  override val themeResId: Int
    get() = R.style.AppDialogTheme

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val args = arguments
    view.findViewById<TextView>(R.id.redPackageTitle)!!.text = args?.getString("title") ?: ""
    view.findViewById<TextView>(R.id.redPackageContent)!!.text = args?.getString("content") ?: ""
    val desc = args?.getString("desc")
    val descView = view.findViewById<TextView>(R.id.redPackageDesc)!!
    descView.text = desc ?: ""
    // Title and content stay visible even when empty; only the desc view collapses.
    descView.visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
    view.findViewById<View>(R.id.redPackageOk)!!.setOnClickListener { dismiss() }
  }
}
