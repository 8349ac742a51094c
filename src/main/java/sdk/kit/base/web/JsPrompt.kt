package sdk.kit.base.web

import android.webkit.JsPromptResult
import android.webkit.WebView
import app.drawable.bridge.JsRpcRequest

/**
 * Handles the JS-RPC calls a web page makes through window.prompt: the page's WebChromeClient
 * hands each parsed request to [handler], which answers promptResult; true when it took the call.
 */
object JsPrompt {

    var handler: ((JsRpcRequest, JsPromptResult, WebView?) -> Boolean)? = null
}
