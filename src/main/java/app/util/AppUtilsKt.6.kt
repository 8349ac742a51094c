// Reads the coroutine library's internal resume of a dispatched continuation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import android.webkit.JsPromptResult
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import app.acl.AppGlobals
import app.acl.PaymentInfo
import app.acl.ShopConfig
import app.chat.message.navigateToRoute
import app.chat.message.navigateToRouteByName
import app.chat.message.pushAndAwait
import app.debug.DebugFlags
import app.drawable.PromptResponse
import app.ComponentLocator
import core.error.ApiError
import app.im.domain.entity.Chat
import app.im.domain.entity.ContextType
import app.json.GsonProvider
import app.login.LoginManager
import app.pay.CallType
import app.pay.chargeVip
import app.result.Result
import app.router.Router
import app.ui.dialog.ConfirmDialog
import com.blankj.utilcode.util.Utils
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import java.net.Socket
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.math.min
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.internal.resumeCancellableWith
import okio.Source
import okio.source as okioSource

// This file holds part of the top-level helpers of app.util: snackbars, collection and number
// helpers, chat opening, payment and party entry, and log and prompt output.
// Members used here but declared in other parts:
// fun showTip(message: String, flag: Boolean, duration: Int)
// fun handleErrorResult(error: ApiError, flag: Boolean, duration: Int)
// fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T>
// suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T
// suspend fun <R> runInCoroutineScope(block: suspend CoroutineScope.() -> R): R
// fun makeSnackbar(content: String, anchorView: View?, activity: Activity, parentView: View, duration: Int, context: Context, textColor: Int?, bgColor: Int?, gravity: Int, config: ((Snackbar) -> Unit)?): Snackbar
// fun <K, V> pairToMap(pair: Pair<K, V>): Map<K, V>
// fun failure(exception: Throwable): Any
fun showSnackbarRes(
    @StringRes contentResId: Int,
    type: View? = null,
    activity: Activity? = null,
    view: View? = activity?.window?.decorView,
    duration: Int = 5000,
    context: Context? = activity,
    dismissMode: Int? = null,
    gravity: Int? = null,
    callerPackage: Int = 2,
    config: ((Snackbar) -> Unit)? = null
): Snackbar? {
    // Returns null unless activity, context and view are all present. Context and view default
    // from activity.
    return if (activity != null && context != null && view != null) {
        val message = context.getString(contentResId)
        showSnackbar(message, type, activity, view, duration, context, null, null, callerPackage, null)
    } else null
}

fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    return if (elements is Collection) {
        this.addAll(elements)
    } else {
        var result = false
        for (item in elements) {
            // Returns true if any single add changed the collection.
            if (this.add(item)) result = true
        }
        result
    }
}

fun charsEqualIgnoreCase(a: Char, b: Char, ignoreCase: Boolean): Boolean {
    return if (a == b) {
        true
    } else if (!ignoreCase) {
        false
    } else {
        // Comparing both the upper and lower forms also matches characters whose uppercase forms
        // differ but whose lowercase forms are equal.
        a.uppercaseChar() == b.uppercaseChar() || a.lowercaseChar() == b.lowercaseChar()
    }
}

fun floorMod(a: Int, b: Int): Int {
    // For positive b the result is in [0, b). floorMod(-7, 3) computes -7 % 3 = -1, then adds 3 to
    // give 2. A b of zero throws ArithmeticException.
    val remainder = a % b
    return if (remainder < 0) remainder + b else remainder
}

fun <T> MutableList<T>.sortWith(comparator: Comparator<in T>) {
    // Lists of zero or one element are left untouched, and the comparator is never called.
    if (this.size > 1) {
        Collections.sort(this, comparator)
    }
}

fun floorLog2(n: Int): Int {
    // floorLog2(1) = 0, floorLog2(8) = 3 and floorLog2(9) = 3. Zero gives -1, and any negative n
    // gives 31.
    return 31 - Integer.numberOfLeadingZeros(n)
}

fun floorModLong(a: Long, b: Long): Long {
    // Same rule as floorMod, for Long values.
    val remainder = a % b
    return if (remainder < 0) remainder + b else remainder
}

@Throws(IOException::class)
fun Socket.source(): Source {
    // okio's socket source: the raw stream and the returned wrapper share one timeout.
    return okioSource()
}

fun Throwable.addSuppressed(exception: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when a throwable suppresses itself,
    // so that case is skipped.
    if (this !== exception) {
        this.addSuppressed(exception)
    }
}

fun <R> Iterable<*>.filterIsInstance(klass: Class<R>): List<R> {
    val destination = ArrayList<R>()
    for (element in this) {
        // isInstance is false for null, so null elements are dropped, and the unchecked cast only
        // sees matching elements.
        if (klass.isInstance(element)) {
            destination.add(element as R)
        }
    }
    return destination
}

fun <T> newArrayList(vararg elements: T): MutableList<T> {
    return if (elements.isEmpty()) {
        ArrayList()
    } else {
        ArrayList(elements.asList())
    }
}

suspend fun loadChatAndOpen(
    router: Router,
    userId: Long,
    absolute: Boolean = false,
    context: ContextType = ContextType.CustomContext("")
) {
    // The signed-in user's chat repository looks the chat up, asking the IM server (force).
    var result: Result<Chat?> = ComponentLocator.getGlobalComponent()?.messageModule
        ?.findChatByUser(userId, true, context) ?: Result.Failure(ApiError("not signed in"))

    if (result is Result.Success) {
        var chat = result.value
        // A success with no chat opens nothing and only logs when chat debugging is on.
        if (null == chat) {
            if (DebugFlags.chatDebug) Log.e("CHAT","cant find this chat with userId -> $userId")
        } else {
            openChatRoute(router, chat, absolute)
        }
    }
    if (result is Result.Failure) {
        showError(result.error)
    }
}


fun confirmPromptError(result: JsPromptResult) {
    // A resultCode of 1 marks an error for the JS prompt, and 0 marks success.
    result.confirm(GsonProvider.gson().toJson(PromptResponse(resultCode = 1, errMsg = "", data = "")))
}

fun openChatRoute(router: Router, chat: Chat, absolute: Boolean) {
    if (ToggleState.INSTANCE.isEnabled()) {
        if (absolute) {
            router.navigateToRoute("/home@chat/session2", pairToMap("chat" to chat))
        } else {
            router.navigateToRouteByName("session2", pairToMap("chat" to chat))
        }
    } else {
        if (absolute) {
            router.navigateToRoute("/home@chat/session2", pairToMap("chat" to chat))
        } else {
            router.navigateToRouteByName("session2", pairToMap("chat" to chat))
        }
    }
}


fun confirmPromptOk(result: JsPromptResult) {
    result.confirm(GsonProvider.gson().toJson(PromptResponse(resultCode = 0, errMsg = "ok", data = "")))
}

fun logChunked(level: Int, message: String, throwable: Throwable?) {
    var messageExt = message
    val type: Int

    if (level == Log.WARN) {
        type = Log.WARN
    } else {
        type = Log.DEBUG
    }
    if (throwable != null) {
        messageExt = "$messageExt\n${Log.getStackTraceString(throwable)}"
    }
    var i = 0
    val length = messageExt.length
    // Each line is logged separately and split into chunks of at most 4000 chars. A 9000-char line
    // with no newline prints as 4000, 4000 and 1000.
    while (i < length) {
        var newline = messageExt.indexOf('\n', startIndex = i)
        newline = if (newline != -1) newline else length
        do {
            val end = min(newline, i + 4000)
            Log.println(type, "OkHttp", messageExt.substring(i, end))
            i = end
        } while (i < newline)
        // Steps past the newline so it is not printed at the start of the next line.
        i++
    }
}

fun formatDuration(durationNs: Long): String {
    // Rounds half away from zero and pads to width 6. 1_500_000 ns gives (1_500_000 + 500_000) /
    // 1_000_000 = 2, printed as "  2 ms". 999_499 ns stays "999 µs", but 999_500 ns becomes "1
    // ms". The trailing space after "s" keeps it as wide as "ms" and "µs".
    return (if (durationNs <= -999500000) {
        "${(durationNs - 500000000) / 1000000000} s "
    } else if (durationNs <= -999500) {
        "${(durationNs - 500000) / 1000000} ms"
    } else if (durationNs <= 0) {
        "${(durationNs - 500) / 1000} \u00b5s"
    } else if (durationNs < 999500) {
        "${(durationNs + 500) / 1000} \u00b5s"
    } else if (durationNs < 999500000) {
        "${(durationNs + 500000) / 1000000} ms"
    } else {
        "${(durationNs + 500000000) / 1000000000} s "
    }).padStart(6)
}

@OptIn(InternalCoroutinesApi::class)
fun Continuation<Unit>.resumeSafely(completion: Continuation<*>) {
    try {
        // An exception thrown while dispatching or resuming goes to completion instead of reaching
        // the caller.
        intercepted().resumeCancellableWith(kotlin.Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(kotlin.Result.failure(e))
    }
}

@Throws(IOException::class)
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    if (transform != null) {
        append(transform(element))
    } else if (element is CharSequence?) {
        append(element)
    } else if (element is Char) {
        append(element)
    } else {
        append(element.toString())
    }
}
