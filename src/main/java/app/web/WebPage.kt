package app.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import app.route.ui.BaseFragment
import com.alreria.android.R

/**
 * Routes "web" (url, title, ref, payType) and "h5pay" (url): a web page in the app, with the
 * app's JS-RPC bridge. Back goes back in the page's history first.
 */
class WebPage : BaseFragment() {
  override val layoutId: Int
    get() = R.layout.page_web

  private var webView: WebView? = null

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val args = arguments
    val url = args?.getString("url") ?: ""
    val title = args?.getString("title")
    val titleView = view.findViewById<TextView>(R.id.webTitle)!!
    titleView.text = title ?: ""
    val web = view.findViewById<WebView>(R.id.webView)!!
    webView = web
    WebPageSupport.setUp(web, view.findViewById<ProgressBar>(R.id.webProgress)!!, titleView, !title.isNullOrEmpty()) { _, _ -> false }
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
