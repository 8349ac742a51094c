package app.web

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.net.Uri
import app.route.ui.BaseDialogFragment
import com.alreria.android.R

/**
 * Route "webModal" (url, title, ref, payType, minimal): a web page over the current one. With
 * "minimal" (a text, or true) the page loads out of sight behind that text, as a payment
 * checkout does. The page closes it through the bridge: prompt("close?code=N") or
 * prompt("pay_result?code=N"); the result is a [WebModalResult] (code 0 when the user closes it).
 */
class WebModalPage : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.page_web

  override val themeResId: Int
    get() = R.style.AppDialogTheme

  private var webView: WebView? = null

  override fun getDefaultResult(): Any? = WebModalResult(0)

  override fun applyWindowLayout(window: Window) {
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val args = arguments
    val url = args?.getString("url") ?: ""
    val title = args?.getString("title")
    val minimal = when (val value = args?.get("minimal")) {
      is String -> value
      true -> ""
      else -> null
    }
    val titleView = view.findViewById<TextView>(R.id.webTitle)!!
    titleView.text = title ?: ""
    val web = view.findViewById<WebView>(R.id.webView)!!
    webView = web
    if (minimal != null) {
      view.findViewById<View>(R.id.webToolbar)!!.visibility = View.GONE
      view.findViewById<TextView>(R.id.webMinimal)!!.apply {
        text = minimal
        visibility = View.VISIBLE
      }
      web.visibility = View.INVISIBLE
    }
    WebPageSupport.setUp(web, view.findViewById<ProgressBar>(R.id.webProgress)!!, titleView, !title.isNullOrEmpty()) { request, result ->
      if (request.action == "close" || request.action == "pay_result") {
        result.confirm("ok")
        val code = Uri.parse("?" + request.query).getQueryParameter("code")?.toIntOrNull() ?: 0
        getRouterHost().dismissDialog(WebModalResult(code))
        true
      } else {
        false
      }
    }
    view.findViewById<View>(R.id.webBack)!!.setOnClickListener {
      if (web.canGoBack()) web.goBack() else dismiss()
    }
    if (url.isEmpty()) {
      dismiss()
      return
    }
    WebPageSupport.load(web, url, args?.getString("ref"))
  }

  override fun P0() {
    webView?.destroy()
    webView = null
    super.P0()
  }
}
