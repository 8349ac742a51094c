package app.chat.message

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import app.acl.UploadApi
import app.acl.UploadConfigError
import app.acl.UploadResp
import app.acl.UploadSuspendLambda
import app.api.ApiHolder
import app.api.ApiResponse
import app.error.CauseException
import app.error.CodeException
import app.error.ConnectionException
import app.error.SilentException
import app.error.StatusException
import app.login.UserSession
import app.result.Result
import core.error.ApiError
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.Call

/** A failed Result carrying [error]. */
fun failure(error: ApiError): Result<Nothing> = Result.Failure(error)

@JvmName("failureOf")
fun ApiError.failure(): Result<Nothing> = Result.Failure(this)

/**
 * Runs one HTTP call and unpacks the envelope. The block receives the session id ("" before a
 * login) and builds the Call; it is executed on the IO dispatcher. A connection failure gives
 * ConnectionException, an HTTP error status StatusException, an envelope code other than 0
 * CodeException(code, detail, message), an unreadable answer CauseException.
 */
suspend fun <T> runRequest(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> {
    val call = try {
        block(UserSession.sid ?: "")
    } catch (e: ApiError) {
        return Result.Failure(e)
    }
    return execute(call)
}

/** runRequest under the other names callers use. */
suspend fun <T> executeRequest(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

suspend fun <T> requestApi(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

suspend fun <T> apiCall(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

suspend fun <T> apiRequest(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

suspend fun <T> runOnContext(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

suspend fun <T> runApiCall(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

suspend fun <T> runSuspendRequest(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

suspend fun <T> requestResult(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

suspend fun <T> requestAsync(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

suspend fun <T> chatApiRequest(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

suspend fun <T> runInContext(block: suspend (sid: String) -> Call<ApiResponse<T>>): Result<T> = runRequest(block)

/** A failed Result whose error carries this message. */
@JvmName("failureOfMessage")
fun String.failure(): Result<Nothing> = Result.Failure(ApiError(this))

/**
 * A page of the app's own content host gets the session's sid as a query parameter; other
 * addresses are returned unchanged.
 */
fun appendQueryParamsForSelfHost(url: String): String {
    val host = ApiHolder.contentHost
    if (host.isEmpty() || !url.startsWith(host)) return url
    val rest = url.substring(host.length)
    if (!host.endsWith('/') && rest.isNotEmpty() && rest[0] !in "/?#") return url
    val sid = UserSession.sid ?: return url
    val sep = if (url.contains('?')) '&' else '?'
    return "$url${sep}sid=" + java.net.URLEncoder.encode(sid, "UTF-8")
}

/** Runs a block that already yields a Result, turning a thrown ApiError into a Failure. */
suspend fun <T> runWithResult(block: suspend () -> Result<T>): Result<T> = try {
    block()
} catch (e: ApiError) {
    Result.Failure(e)
}

/**
 * runRequest that tries again after a connection failure: up to [times] attempts, [delayMillis]
 * apart. Errors the server answered are returned at once.
 */
suspend fun <T> retryRequest(
    times: Int = 3,
    delayMillis: Long = 500,
    block: suspend (sid: String) -> Call<ApiResponse<T>>
): Result<T> {
    var result: Result<T> = runRequest(block)
    var attempt = 1
    while (attempt < times && result is Result.Failure && result.error is ConnectionException) {
        delay(delayMillis)
        result = runRequest(block)
        attempt++
    }
    return result
}

@Suppress("UNCHECKED_CAST")
private suspend fun <T> execute(call: Call<ApiResponse<T>>): Result<T> = withContext(Dispatchers.IO) {
    val url = call.request().url.toString()
    val result: Result<T> = try {
        val response = call.execute()
        val body = response.body()
        when {
            !response.isSuccessful -> Result.Failure(StatusException(response.code(), response.message()))
            body == null -> Result.Failure(CauseException(IllegalStateException("empty response")))
            body.code != 0 -> Result.Failure(CodeException(body.code, body.detail, body.message))
            else -> Result.Success((body.data ?: Unit) as T)
        }
    } catch (e: IOException) {
        Result.Failure(ConnectionException(e.message, 0))
    } catch (e: RuntimeException) {
        Result.Failure(CauseException(e))
    }
    if (result is Result.Failure) {
        result.error.url = url
        Log.w("HTTP", "$url failed: ${result.error.javaClass.simpleName} ${result.error.message}")
    }
    result
}

/**
 * Uploads a multipart body (see MultipartPayload) to the upload address of the remote config;
 * without one configured it fails with UploadConfigError.
 */
@Suppress("UNCHECKED_CAST")
suspend fun uploadObject(api: UploadApi, url: String?, part: MultipartBody): Result<UploadResp> {
    if (url.isNullOrEmpty()) return Result.Failure(UploadConfigError())
    val block = UploadSuspendLambda(api, url, part, null) as (suspend (String) -> Call<ApiResponse<UploadResp>>)
    return runRequest(block)
}

/**
 * Shows [error] in a dialog and waits for the user: true when the user asks to retry, false when
 * they cancel. A SilentException shows nothing and gives false.
 */
suspend fun showErrorDialog(error: ApiError, context: Context): Boolean {
    if (error is SilentException) return false
    val activity = context.findActivity() ?: return false
    return withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { cont ->
            val dialog = AlertDialog.Builder(activity)
                .setTitle("网络错误")
                .setMessage(error.description)
                .setCancelable(false)
                .setPositiveButton("重试") { _, _ -> if (cont.isActive) cont.resume(true) }
                .setNegativeButton("取消") { _, _ -> if (cont.isActive) cont.resume(false) }
                .create()
            cont.invokeOnCancellation { dialog.dismiss() }
            dialog.show()
        }
    }
}

private fun Context.findActivity(): Activity? {
    var ctx: Context? = this
    while (ctx != null) {
        if (ctx is Activity) return ctx
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    return null
}
