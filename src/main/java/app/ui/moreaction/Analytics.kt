package app.ui.moreaction

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.ViewIds
import app.route.ui.BaseDialogFragment
import app.router.Router
import com.alreria.android.R
import sdk.kit.base.nav.host.NavHostActivity

/**
 * The "loading" modal: a progress indicator with an optional message ("msg"); "cancelable"
 * false keeps it open on back and outside taps. The companion opens it before a request and takes
 * it away after (show/dismiss; the other names are the same two steps as callers name them).
 */
class Analytics : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_loading

  override val themeResId: Int
    get() = 2131951658

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val cancelable = arguments?.get("cancelable") as? Boolean ?: true
    isCancelable = cancelable
    dialog?.setCanceledOnTouchOutside(cancelable)
    val msg = arguments?.getString("msg")
    findCachedView<TextView>(ViewIds.message)?.let {
      it.text = msg
      it.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
  }

  companion object {
    /** Opens the loading modal on top of the router's stack. */
    @JvmStatic
    fun show(router: Router) {
      router.push("loading")
    }

    /**
     * Takes the loading modal away, if it is open. show's push is posted: a dismiss that comes
     * before it landed takes it away once it has, while it is still on top.
     */
    @JvmStatic
    fun dismiss(router: Router) {
      if (!router.removeStacks { it.path == "loading" }) {
        Handler(Looper.getMainLooper()).post {
          if (router.getTopStack()?.path == "loading") router.removeStacks { it.path == "loading" }
        }
      }
    }

    @JvmStatic
    fun track(router: Router) = show(router)

    @JvmStatic
    fun report(router: Router) = dismiss(router)

    @JvmStatic
    fun track(host: NavHostActivity) = show(host.router)

    @JvmStatic
    fun report(host: NavHostActivity) = dismiss(host.router)

    @JvmStatic
    fun start(router: Router) = show(router)

    @JvmStatic
    fun stop(router: Router) = dismiss(router)

    @JvmStatic
    fun begin(router: Router) = show(router)

    @JvmStatic
    fun end(router: Router) = dismiss(router)

    @JvmStatic
    fun hide(router: Router) = dismiss(router)
  }
}
