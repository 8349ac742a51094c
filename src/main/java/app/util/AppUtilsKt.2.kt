@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.util

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.acl.AppConfig
import app.acl.AppGlobals
import app.debug.DebugFlags
import app.chat.message.awaitRouteResult
import app.chat.message.failure
import app.chat.message.openRoute
import app.chat.message.sendRequest
import app.error.CauseException
import app.error.DelayException
import app.error.SilentException
import app.error.WrappedException
import app.image.local.ChatPhotoRequest
import app.image.local.GallerySelectorListener
import app.login.LoginManager
import core.error.ApiError
import app.result.Result
import app.notice.Notifier
import app.popup.model.PopUpRequest
import app.profile.edit.TitanProfileResp
import app.router.Router
import app.router.RouterHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposeOnCompletion
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.TimeoutCoroutine
import kotlinx.coroutines.unboxState
import okio.SegmentedByteString

public suspend fun logInit(message: String) {
    // Marks a startup step of the launcher page
    if (DebugFlags.infoEnabled) Log.i("INIT", "init step -> $message")
}
@OptIn(InternalCoroutinesApi::class)
fun CoroutineContext.ensureActive() {
    val job = this.get(Job.Key)
    // With no Job in the context, this never throws.
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}
internal fun SegmentedByteString.segment(offset: Int): Int {
    val offsets = this.directory
    // Only the first half of the directory holds the cumulative segment ends
    val index = java.util.Arrays.binarySearch(offsets, 0, this.segments.size, offset + 1)
    // A hit means offset + 1 is a segment's end, so offset is that segment's last byte; a miss
    // gives the insertion point. With ends [3, 7], offset 2 finds index 0, and offset 3 misses
    // with insertion point 1.
    return if (index >= 0) index else index.inv()
}
fun <T : Any> T?.requireValue(message: String?): T {
    if (this == null) {
        throw NullPointerException(message)
    } else {
        return this
    }
}
fun showGallerySelector(
    router: Router?,
    context: Context?,
    callback: (ChatPhotoRequest) -> Unit,
) {
    if (context != null && router != null) {
        router.openRoute("gallerySelector",
            listener = GallerySelectorListener(context, callback))
    }
}
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // The OR goes negative if either value is negative, and comparing size - offset avoids
    // overflowing offset + byteCount. With size 10 and offset 4, a byteCount of 7 throws because 6
    // < 7.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}
fun checkRadix(radix: Int): Int {
    if (2 <= radix && 36 >= radix) {
        return radix
    } else {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}
public suspend fun fetchConfig(): Result<AppConfig> {
    val deviceId = LoginManager.getUuid()
    var error: ApiError? = null
    // One request plus up to three retries
    for (retryCount in 0..3) {
        val result = AppGlobals.requestConfig(null, deviceId)
        val pair = result.pair
        error = pair.first
        // Success needs no error and a non-null value. Attempts run back to back with no delay.
        if (pair.first == null && pair.second != null) {
            return result
        }
    }
    // Keeps only the last attempt's error. A generic cause is used when that attempt had neither
    // error nor value.
    if (error != null) {
        return failure(error)
    } else {
        return failure(CauseException(RuntimeException("config init error")))
    }
}
fun <T> singletonSet(element: T): Set<T> {
    val set = java.util.Collections.singleton(element)
    return set
}
fun updateViewVisibility(wxPayH5: View?, alipayH5: View?, alipay: View?) {
    val wxChannel = findWxPayH5Channel()
    if (wxChannel != null) {
        wxPayH5?.visibility = View.VISIBLE
    } else {
        wxPayH5?.visibility = View.GONE
    }
    val alipayH5Channel = findAlipayH5Channel()
    if (alipayH5Channel != null) {
        alipayH5?.visibility = View.VISIBLE
    } else {
        alipayH5?.visibility = View.GONE
    }
    val alipayChannel = findAlipayChannel()
    if (alipayChannel != null) {
        alipay?.visibility = View.VISIBLE
    } else {
        alipay?.visibility = View.GONE
    }
}
public suspend fun uploadListInBatches(list: List<String>) {
    if (list.isEmpty()) {
        return
    }
    // All entries go out together in one request. After four failures this returns without
    // reporting anything.
    val batchText = list.joinToString(",")
    // Up to four attempts, waiting five seconds after each failed one
    for (retryCount in 0..3) {
        val result = sendRequest(block = PopUpRequest(batchText, null)).value
        if (result != null) {
            return
        }
        delay(5000L)
    }
}
public suspend fun runPersonAuthFlow(
    profile: TitanProfileResp?,
    onError: (suspend (ApiError) -> Unit)?,
    onSuccess: (suspend () -> Unit)?
) {
    var result: Boolean?
    if (profile?.registerStepStatus == 2) {
        result = RouterHolder.getInstance().awaitRouteResult("setBasicProfile")
    } else {
        if (profile?.activeStatus == 2) {
            // Opened during login, the auth page cannot be left without finishing
            result = RouterHolder.getInstance().awaitRouteResult(
                "realPersonAuth",
                callback = { args -> args["canGoBack"] = false }
            )
        } else {
            LoginManager.saveLoginTime()
            onSuccess?.invoke()
            return
        }
    }
    if (result == true) {
        LoginManager.saveLoginTime()
        onSuccess?.invoke()
    } else {
        // A false or null route result reports a SilentException, which reportErrorUnlessIgnored
        // never shows.
        onError?.invoke(SilentException())
    }
}
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> {
    return ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
}
public suspend fun isPrivacyConfirmed(router: Router): Boolean {
    // A null result counts as not confirmed. The flag is stored only on true.
    val result = router.awaitRouteResult<Boolean>("privacyConfirm") == true
    if (result) {
        LoginStorage.store().putBoolean("privacy_show", true)
    }
    return result
}
@OptIn(InternalCoroutinesApi::class)
fun <U, T : U> runUndispatchedCoroutine(
    coroutine: TimeoutCoroutine<U, in T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    // Cancel the coroutine once its time runs out
    val handle = dispatcherOrDefault(coroutine.uCont.context)
        .invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    // Disposes the timer once the coroutine completes, so it cannot fire later.
    coroutine.invokeOnCompletion(DisposeOnCompletion(handle))
    var outcome: Any? = COROUTINE_SUSPENDED
    // The coroutine attached itself to the parent job when it was created, so parent
    // cancellation reaches it.
    val result: Any? = try {
        // Any synchronous throw is wrapped so that makeCompletingOnce records it like any other
        // failure.
        block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
    } catch (t: Throwable) {
        CompletedExceptionally(t)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val state = coroutine.makeCompletingOnce(result)
        // Children still running leave the result as COROUTINE_SUSPENDED.
        if (state !== COMPLETING_WAITING_CHILDREN) {
            if (state is CompletedExceptionally) {
                val cause = state.cause
                // A timeout of this very coroutine is not rethrown
                if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) {
                    throw state.cause
                }
                // On a timeout of this coroutine, the block's own failure is rethrown; otherwise
                // its value is returned.
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
                outcome = result
            } else {
                outcome = state.unboxState()
            }
        }
    }
    return outcome
}
fun String?.orUnknown(): String {
    // Blank but non-empty text is returned unchanged.
    if (this == null || this.length == 0) {
        return "unknown"
    } else {
        return this
    }
}
