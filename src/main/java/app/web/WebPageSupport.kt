package app.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import app.drawable.bridge.JsRpcRequest
import sdk.kit.base.web.JsPrompt
import sdk.kit.base.web.WebBridge

/**
 * What the "web" page and the "webModal" dialog share: the WebView's settings, the JS-RPC bridge
 * (a page's window.prompt("action?query") goes to [JsPrompt.handler], which the host sets), the
 * links it opens itself (http/https) or hands to the app, and the first load with the referer and
 * the session token.
 */
internal object WebPageSupport {

  /** Parses a prompt message "action?query" (an optional "scheme://" before the action is dropped). */
  fun parseRequest(message: String?): JsRpcRequest? {
    if (message.isNullOrBlank()) return null
    val body = message.substringAfter("://", message)
    val action = body.substringBefore('?').trim('/')
    if (action.isEmpty()) return null
    val query = if (body.contains('?')) body.substringAfter('?') else ""
    return JsRpcRequest(action, query)
  }

  /**
   * Sets up webView. localAction gets each JS-RPC request first (true when it answered it);
   * titleView shows the document title when the page was opened without one.
   */
  @SuppressLint("SetJavaScriptEnabled")
  fun setUp(
    webView: WebView,
    progress: ProgressBar?,
    titleView: TextView?,
    keepTitle: Boolean,
    localAction: (JsRpcRequest, JsPromptResult) -> Boolean,
  ) {
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        openOutside(view, request.url.toString())

      @Suppress("OverridingDeprecatedMember")
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        openOutside(view, url)
    }
    webView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        progress?.progress = newProgress
        progress?.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
      }

      override fun onReceivedTitle(view: WebView, title: String?) {
        if (!keepTitle && titleView != null && !title.isNullOrEmpty()) titleView.text = title
      }

      override fun onJsPrompt(
        view: WebView,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult,
      ): Boolean {
        val request = parseRequest(message) ?: return false
        if (localAction(request, result)) return true
        return JsPrompt.handler?.invoke(request, result, view) ?: false
      }
    }
  }

  /**
   * http and https stay in the WebView; an app link or route path goes to [WebBridge.urlOpener];
   * any other scheme (a payment app) opens through the system when an app takes it.
   */
  fun openOutside(view: WebView, url: String): Boolean {
    val uri = Uri.parse(url)
    val scheme = uri.scheme?.lowercase()
    if (scheme == "http" || scheme == "https") return false
    val opener = WebBridge.urlOpener
    if (scheme == null || opener != null && (scheme == "harden" || !url.contains("://"))) {
      opener?.invoke(url)
      return true
    }
    val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (intent.resolveActivity(view.context.packageManager) != null) {
      view.context.startActivity(intent)
    } else {
      opener?.invoke(url)
    }
    return true
  }

  /** Loads url with the referer ref (when given) and the session token of the signed-in user. */
  fun load(webView: WebView, url: String, ref: String?) {
    val headers = HashMap<String, String>()
    if (!ref.isNullOrEmpty()) headers["Referer"] = ref
    WebBridge.tokenProvider?.invoke()?.takeIf { it.isNotEmpty() }?.let { headers["token"] = it }
    webView.loadUrl(url, headers)
  }
}
