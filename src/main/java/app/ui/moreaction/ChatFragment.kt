package app.ui.moreaction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ViewIds
import app.route.ui.BaseDialogFragment
import app.router.ModalRouteBuilder
import app.router.Route
import app.router.Router
import app.router.RouterHolder
import app.ui.dialog.CommonDialog

/**
 * The app's confirm dialog (route "confirm", page CommonDialog): a title, a text or a content view
 * of the subclass (contentLayoutId, bound by bindContentView), and either one confirm button or a
 * positive and a negative button. Each button answers with its result argument; cancelling
 * answers with "cancel_result".
 */
abstract class ChatFragment : BaseDialogFragment() {
  /** The dialog's frame: title, text, content container and buttons. */
  open val layoutRes: Int
    get() = 2131558875

  override val layoutId: Int
    get() = layoutRes

  override val themeResId: Int
    get() = 2131951658

  /** A layout shown in place of the text, or null for the text alone. */
  open val contentLayoutId: Int?
    get() = null

  /** Binds the views of contentLayoutId once inflated. */
  open fun bindContentView(context: Context, contentView: View) {
  }

  open fun findCachedViewById(viewId: Int): View? = findCachedView(viewId)

  private fun argument(key: String): Any? = arguments?.get(key)

  /** The result of the confirm button. */
  @JvmField
  val confirmResult: Lazy<Any?> = lazy { if (arguments?.containsKey("confirm_result") == true) argument("confirm_result") else true }

  /** The result of the positive button. */
  @JvmField
  val positiveResult: Lazy<Any?> = lazy { if (arguments?.containsKey("positive_result") == true) argument("positive_result") else true }

  /** The result of the negative button. */
  @JvmField
  val negativeResult: Lazy<Any?> = lazy { if (arguments?.containsKey("negative_result") == true) argument("negative_result") else false }

  override fun getDefaultResult(): Any? = argument("cancel_result")

  /** Answers the opener with result and closes the dialog. */
  fun submitResult(result: Any?) {
    routerHost.sendResult(this, result)
  }

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    isCancelable = argument("cancelable") as? Boolean ?: true
    dialog?.setCanceledOnTouchOutside(isCancelable)
    findCachedViewById(ViewIds.title)?.let { title ->
      val text = argument("title") as? String
      (title as TextView).text = text
      title.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    val content = findCachedViewById(ViewIds.contentTextView) as? TextView
    val layout = contentLayoutId
    if (layout != null) {
      content?.visibility = View.GONE
      val container = findCachedViewById(ViewIds.contentContainer) as ViewGroup
      val contentView = LayoutInflater.from(view.context).inflate(layout, container, false)
      container.addView(contentView)
      bindContentView(view.context, contentView)
    } else {
      content?.text = argument("content") as? String
    }
    val confirmText = argument("confirm_button_text") as? String
    val confirm = findCachedViewById(ViewIds.confirm) as? TextView
    val positive = findCachedViewById(ViewIds.positive) as? TextView
    val negative = findCachedViewById(ViewIds.negative) as? TextView
    if (confirmText != null) {
      positive?.visibility = View.GONE
      negative?.visibility = View.GONE
      confirm?.text = confirmText
      confirm?.setOnClickListener(ConfirmClickListener(confirm, true, confirm, 500L, this))
    } else {
      confirm?.visibility = View.GONE
      (argument("positive_button_text") as? String)?.let { positive?.text = it }
      (argument("negative_button_text") as? String)?.let { negative?.text = it }
      positive?.setOnClickListener { submitResult(positiveResult.value) }
      negative?.setOnClickListener(ConfirmCancelClickListener(negative, true, negative, 500L, this))
    }
  }

  companion object {
    /** The "confirm" route: CommonDialog with the arguments the dialog reads. */
    @JvmStatic
    fun getRoute(): Pair<String, Route<*>> {
      val builder = ModalRouteBuilder<CommonDialog>(CommonDialog::class.java, true, false, null, null, 16)
      builder.withArgument("title", String::class.java)
      builder.withArgument("content", String::class.java)
      builder.withArgument("cancelable", Boolean::class.javaObjectType)
      builder.withArgument("confirm_result", Any::class.java)
      builder.withArgument("cancel_result", Any::class.java)
      builder.withArgument("positive_result", Any::class.java)
      builder.withArgument("negative_result", Any::class.java)
      builder.withArgument("positive_button_text", String::class.java)
      builder.withArgument("negative_button_text", String::class.java)
      builder.withArgument("confirm_button_text", String::class.java)
      return Pair("confirm", builder.build())
    }

    /**
     * Opens "confirm" and suspends until it answers: true for the positive or confirm button,
     * false for the negative one, null when cancelled. With confirmText only one button shows.
     */
    suspend fun show(
      title: String? = null,
      content: String? = null,
      cancelable: Boolean = true,
      positiveText: String? = null,
      negativeText: String? = null,
      confirmText: String? = null,
      router: Router = RouterHolder.getInstance(),
    ): Boolean? = router.pushAsync<Any?>("confirm") { args ->
      args["title"] = title
      args["content"] = content
      args["cancelable"] = cancelable
      if (positiveText != null) args["positive_button_text"] = positiveText
      if (negativeText != null) args["negative_button_text"] = negativeText
      if (confirmText != null) args["confirm_button_text"] = confirmText
    } as? Boolean
  }
}
