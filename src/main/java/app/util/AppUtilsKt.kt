@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.util

import android.content.Context
import android.view.View
import app.chat.message.openRoute
import app.image.local.ChatPhotoRequest
import app.image.local.GallerySelectorListener
import app.router.Router
import kotlinx.coroutines.CoroutineScope
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import androidx.core.content.ContextCompat
import app.ui.moreaction.Analytics
import app.login.LoginManager
import app.chat.message.runRequest
import app.user.detail.UserApi
import app.api.ApiHolder
import app.debug.DebugFlags
import app.result.Result as ApiResult
import c0.n.d.m
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.squareup.okhttp.HttpUrl
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import okhttp3.internal.and
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.RealBufferedSource
import okio.Source
import java.io.UnsupportedEncodingException
import java.net.IDN
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

// The player library's factory classes (bounds under shrunk names in the APK).
var activityClass: Class<*>? = null

var listenerClass: Class<*>? = null

fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

fun parseInt(propertyName: String, defaultValue: Int, minValue: Int = 1, maxValue: Int = Int.MAX_VALUE): Int {
    // The bounds are checked as longs before the result is narrowed to Int.
    return systemPropLong(propertyName, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
}

/** The more-action page's "ban" answer (code 9): bans the user from speaking in parties. */
suspend fun banUser(router: Router, id: Long): ApiResult<Any> {
    Analytics.track(router)
    val result = runRequest { sid -> app.root.banUser(sid, id) }
    if (result is ApiResult.Failure) {
        Analytics.report(router)
        showError(result.error)
    }
    if (result is ApiResult.Success<*>) {
        Analytics.report(router)
        logInteger(2131886177)
    }
    return result
}

fun basicAuthHeader(username: String, password: String): String {
    try {
        // ISO-8859-1 is a charset every Java platform must support, so the catch below is not
        // expected to run. For example, "a" and "b" give "Basic YTpi".
        return "Basic " + ByteString.of(*(username + ":" + password).toByteArray(charset("ISO-8859-1"))).base64()
    } catch (e: UnsupportedEncodingException) {
        throw AssertionError()
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> recoverResult(state: Any?, uCont: Continuation<T>): Result<T> {
    // A CompletedExceptionally state means the coroutine ended with an exception. Its cause
    // becomes the failure.
    return if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T)
}


@OptIn(InternalCoroutinesApi::class)
val CoroutineContext.delay: Delay
    get() = get(ContinuationInterceptor) as? Delay ?: DefaultDelay

suspend fun toggleBlacklist(router: Router, isBlocked: Boolean, userId: Long, nickname: String) {
    Analytics.track(router)
    // isBlocked describes the current state, so true means the user is unblocked and false means
    // the user is blocked.
    if (!isBlocked) {
        val result = runRequest { sid -> UserApi.getApi().addToBlackList(sid, userId) }
        if (result is ApiResult.Failure) {
            Analytics.report(router)
            showError(result.error)
        }
        if (result is ApiResult.Success<*>) {
            Analytics.report(router)
            logMessage("已拉黑用户" + nickname)
        }
    } else {
        val result = runRequest { sid -> UserApi.getApi().removeFromBlackList(sid, userId) }
        if (result is ApiResult.Failure) {
            Analytics.report(router)
            showError(result.error)
        }
        if (result is ApiResult.Success<*>) {
            Analytics.report(router)
            logMessage("已移出黑名单")
        }
    }
}

val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

fun <T> MutableList<T>.removeFirst(): T {
    if (isEmpty()) {
        throw NoSuchElementException("List is empty.")
    }
    return removeAt(0)
}

fun boundsErrorMessage(from: Any, until: Any): String {
    return "Random range is empty: [$from, $until)."
}

val <T> List<T>.lastIndex: Int
    get() = this.size - 1

fun <T> MutableList<T>.removeFirstOrNull(): T? {
    return if (isEmpty()) null else removeAt(0)
}

fun String.toCanonicalHost(): String? {
    val host: String = this

    if (host.contains(":")) { // Contains a colon? Expecting an IPv6 address.
        val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
            parseInetAddress(host, 1, host.length - 1) // Assume a bracketed IPv6 address.
        } else {
            parseInetAddress(host, 0, host.length)
        }) ?: return null
        val address = inetAddress.address
        if (address.size == 16) {
            // Find the longest run of zero groups; it is written as "::".
            var longestRunOffset = -1
            var longestRunLength = 0
            var i = 0
            while (i < address.size) {
                val currentRunOffset = i
                // Each step covers one 16-bit group, two bytes. The i < 16 check stops the scan at
                // the end, so address[i + 1] stays within the array.
                while (i < 16 && address[i] == 0.toByte() && address[i + 1] == 0.toByte()) {
                    i += 2
                }
                val currentRunLength = i - currentRunOffset
                // A run must be at least 4 bytes, meaning two or more zero groups, to become "::".
                // The strict > keeps the first of equally long runs. For 2001:db8:0:0:1:0:0:1 the
                // run at offset 4 wins, giving 2001:db8::1:0:0:1.
                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                    longestRunOffset = currentRunOffset
                    longestRunLength = currentRunLength
                }
                i += 2
            }

            val result = Buffer()
            i = 0
            while (i < address.size) {
                if (i == longestRunOffset) {
                    result.writeByte(':'.code)
                    i += longestRunLength
                    // When the zero run reaches the end of the address, a second colon is needed
                    // so that the result ends in "::", as in "1::".
                    if (i == 16) result.writeByte(':'.code)
                } else {
                    if (i > 0) result.writeByte(':'.code)
                    // Joins the two bytes into one group. The result is written in hex without
                    // leading zeros, so 0x0db8 becomes "db8".
                    val group = address[i] and 0xff shl 8 or (address[i + 1] and 0xff)
                    result.writeHexadecimalUnsignedLong(group.toLong())
                    i += 2
                }
            }
            return result.readUtf8()
        }
        // Only 16-byte and 4-byte addresses are expected here. Any other length stops with an
        // AssertionError.
        if (address.size != 4) {
            throw AssertionError("Invalid IPv6 address: '$host'")
        }
        return inetAddress.hostAddress // IPv4 address that was (incorrectly) surrounded by square brackets.
    }

    try {
        // IDN.toASCII throws IllegalArgumentException for input it cannot convert. The catch below
        // turns that into null.
        val result = IDN.toASCII(host).lowercase(Locale.US)
        if (result.isEmpty()) return null

        // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
        for (c in result) {
            // Rejects control characters, non-ASCII characters and URL delimiters. Any of these
            // makes the whole host invalid.
            if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                return null
            }
        }
        return result
    } catch (e: IllegalArgumentException) {
        return null
    }
}

fun Source.buffer(): BufferedSource = RealBufferedSource(this)

fun requestPath(url: HttpUrl): String {
    val path = url.encodedPath()
    val query = url.encodedQuery()
    // A query that is present but empty still produces a trailing "?".
    return if (query != null) "$path?$query" else path
}
