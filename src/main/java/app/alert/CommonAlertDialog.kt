package app.alert

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.route.ui.BaseDialogFragment
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * Route "commonAlert": shows an [AlertInfo]. The button closes the dialog with the info's path
 * as the result (the caller opens it); the close icon, back and outside taps close it with none.
 */
class CommonAlertDialog : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_common_alert

  override val themeResId: Int
    get() = R.style.AppDialogTheme

  private val alertInfo: AlertInfo?
    get() = arguments?.getSerializable("alertInfo") as? AlertInfo

  /** "cancelable" false keeps the dialog until its button or close icon is tapped. */
  private val cancelableArg: Boolean
    get() = arguments?.getBoolean("cancelable", true) ?: true

  override fun isDismissible(): Boolean = cancelableArg

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    G1(cancelableArg)
    dialog?.setCanceledOnTouchOutside(cancelableArg)
    val info = alertInfo
    val image = view.findViewById<ImageView>(R.id.alertImage)!!
    when {
      !info?.imageUrl.isNullOrEmpty() -> Glide.with(this).load(info!!.imageUrl).into(image)
      info != null && info.icon != 0 -> image.setImageResource(info.icon)
      else -> image.visibility = View.GONE
    }
    view.findViewById<TextView>(R.id.alertContent)!!.text =
      Html.fromHtml(info?.content ?: "", Html.FROM_HTML_MODE_LEGACY)
    val button = view.findViewById<TextView>(R.id.alertButton)!!
    button.text = info?.btnText ?: ""
    button.visibility = if (info?.btnText.isNullOrEmpty()) View.GONE else View.VISIBLE
    button.setOnClickListener {
      getRouterHost().dismissDialog(info?.btnPath)
    }
    view.findViewById<View>(R.id.alertClose)!!.setOnClickListener {
      getRouterHost().dismissDialog(null)
    }
  }
}
