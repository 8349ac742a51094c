package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.route.ui.BaseDialogFragment
import app.router.Router
import app.router.RouterHolder
import com.alreria.android.R

/**
 * Route "confirmA": a title, a text and its buttons (arguments as [DialogOptionsMapper] writes
 * them). With "confirm_button_text" it has one button that closes it with "confirm_result";
 * otherwise a negative and a positive button close it with "negative_result" / "positive_result"
 * (false / true when not given). Back and outside taps, when "cancelable", give "cancel_result".
 */
class ConfirmDialog : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_confirm

  override val themeResId: Int
    get() = R.style.AppDialogTheme

  private val cancelableArg: Boolean
    get() = arguments?.getBoolean("cancelable", true) ?: true

  override fun isDismissible(): Boolean = cancelableArg

  override fun getDefaultResult(): Any? = arguments?.get("cancel_result")

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val args = arguments ?: Bundle()
    G1(cancelableArg)
    dialog?.setCanceledOnTouchOutside(cancelableArg)
    val title = args.getString("title")
    view.findViewById<TextView>(R.id.confirmTitle)!!.apply {
      text = title ?: ""
      visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    view.findViewById<TextView>(R.id.confirmContent)!!.apply {
      text = args.getString("content") ?: ""
      gravity = if (args.getBoolean("content_gravity", false)) Gravity.CENTER else Gravity.START
    }
    val negative = view.findViewById<TextView>(R.id.confirmNegative)!!
    val positive = view.findViewById<TextView>(R.id.confirmPositive)!!
    val confirmText = args.getString("confirm_button_text")
    if (confirmText != null) {
      negative.visibility = View.GONE
      positive.text = confirmText
      positive.setOnClickListener { close(if (args.containsKey("confirm_result")) args.get("confirm_result") else true) }
    } else {
      args.getString("negative_button_text")?.let { negative.text = it }
      args.getString("positive_button_text")?.let { positive.text = it }
      negative.setOnClickListener { close(if (args.containsKey("negative_result")) args.get("negative_result") else false) }
      positive.setOnClickListener { close(if (args.containsKey("positive_result")) args.get("positive_result") else true) }
    }
  }

  private fun close(result: Any?) {
    getRouterHost().dismissDialog(result)
  }

  companion object {
    /**
     * Opens "confirmA" and suspends until it closes; returns the result of the button tapped
     * (true for the confirming one, false for the other, unless okResult / cancelResult say
     * otherwise), or null when it was cancelled. onlyConfirm shows the confirming button alone.
     */
    suspend fun show(
      title: String?,
      message: String?,
      onlyConfirm: Boolean = false,
      canCancel: Boolean = true,
      cancelOnTouchOutside: Boolean = true,
      contentCenter: Boolean = false,
      showClose: Boolean = false,
      autoDismiss: Boolean = true,
      cancelResult: Any? = false,
      okResult: Any? = true,
      cancelText: String? = null,
      okText: String? = null,
      cancelString: String? = null,
      confirmString: String? = null,
      confirmText: String? = null,
      router: Router = RouterHolder.getInstance(),
    ): Any? {
      val positiveText = okText ?: confirmString ?: confirmText
      val negativeText = cancelText ?: cancelString
      val options = DialogOptionsMapper(
        title,
        message,
        contentCenter,
        canCancel && cancelOnTouchOutside,
        if (onlyConfirm) okResult else null,
        null,
        if (onlyConfirm) null else okResult,
        if (onlyConfirm) null else cancelResult,
        if (onlyConfirm) null else positiveText,
        if (onlyConfirm) null else negativeText,
        if (onlyConfirm) positiveText ?: "确定" else null,
      )
      return router.pushAsync<Any?>("confirmA") { options.invoke(it) }
    }
  }
}
