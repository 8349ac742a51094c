/*
 * Keeps a JS RPC request with its router, prompt result, activity and optional web view, so the
 * call can run later as one suspend task.
 */
package app.ui.home

import android.webkit.JsPromptResult
import android.webkit.WebView
import app.drawable.bridge.JsRpcRequest
import app.home.coroutine.JsRpcCallCoroutine
import app.router.Router
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope

/** A web page's JS call (prompt) as MainActivity launches it: JsRpcCallCoroutine does the work. */
class JsCallTask(
    private val request: JsRpcRequest,
    private val content: Router,
    private val promptResult: JsPromptResult,
    private val activity: MainActivity,
    private val webView: WebView?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invocation makes a new JsRpcCallCoroutine, and its return value is the task's result.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        JsRpcCallCoroutine()(request, content, promptResult, activity, webView)
}
