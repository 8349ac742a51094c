// Uses internal classes of the coroutine and standard libraries.
// Reads the okhttp task runner's internal queue name.
// Reads the coroutine library's internal resume of a dispatched continuation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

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
import android.content.Intent
import app.acl.PaymentInfo
import app.acl.ShopConfig
import java.util.Collections
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.location.easy.CombinedLiveObserver
import app.location.easy.CombinedRawObserver
import android.view.LayoutInflater
import android.view.ViewGroup
import app.acl.AppConfig
import app.acl.AppGlobals
import app.chat.message.awaitRouteResult
import app.chat.message.failure
import app.error.CauseException
import app.error.DelayException
import app.error.SilentException
import app.error.WrappedException
import core.error.ApiError
import app.result.Result
import app.notice.Notifier
import app.popup.model.PopUpRequest
import app.popup.model.ItemListRequest
import app.popup.model.PopUpsResp
import app.popup.model.PopUpsRespModal
import app.error.PlainException
import app.home.coroutine.UserConfigTask
import sdk.kit.base.nav.host.NavHostActivity
import app.profile.edit.TitanProfileResp
import app.router.RouterHolder
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import okio.SegmentedByteString
import android.content.ActivityNotFoundException
import android.net.Uri
import app.alert.AlertRequest
import app.alert.AlertScene
import app.model.UserInfo
import app.chat.message.fetchChatAndRun
import app.prefs.LocationPrefs
import app.login.UserSession
import app.ui.dialog.ConfirmDialog
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import java.io.Closeable
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.channels.SendChannel
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import app.realname.auth.UnlockInfoFiller
import app.router.push
import app.ui.ClickActionListener
import app.ui.base.R as BaseR
import e.q.a.a.c.d.a as PathDataNode
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as createUnintercepted
import app.ui.moreaction.BlackListArgsBuilder
import app.user.detail.ChatTracker
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.util.DisplayMetrics
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import app.login.mobAuthCall
import app.login.mobAuthQuick
import app.mobauth.AuthError
import app.mobauth.MobAuthHelper
import app.mobauth.MobAuthType
import app.model.AuthResp
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.DefaultConstraint
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.parseHexDigit
import okio.Sink
import okio.sink as okioSink
import pb.User
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.MessageDigest
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import android.app.Application
import android.webkit.JsPromptResult
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import app.chat.message.navigateToRoute
import app.chat.message.navigateToRouteByName
import app.chat.message.pushAndAwait
import app.drawable.PromptResponse
import app.ComponentLocator
import app.im.domain.entity.Chat
import app.im.domain.entity.ContextType
import app.json.GsonProvider
import app.pay.CallType
import app.pay.chargeVip
import com.blankj.utilcode.util.Utils
import kotlin.math.min
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.internal.resumeCancellableWith
import okio.source as okioSource
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter as applyInsetterToView
import java.util.Date
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatcherExecutor
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.systemProp
import kotlinx.coroutines.unboxState

// The player library's factory classes (bounds under shrunk names in the APK).
var activityClass: Class<*>? = null

var listenerClass: Class<*>? = null

/**
 * Copies each pair into the map in array order, so when two pairs share a key the later pair's
 * value is the one kept; an empty array leaves the map unchanged.
 */
fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

/**
 * Reads an integer system property through systemPropLong, widening the bounds to Long and
 * narrowing the result back. The default range is 1 up to Int.MAX_VALUE, so a property set to "0"
 * fails with IllegalStateException. An absent property returns defaultValue without any range
 * check.
 */
fun parseInt(propertyName: String, defaultValue: Int, minValue: Int = 1, maxValue: Int = Int.MAX_VALUE): Int {
    return systemPropLong(propertyName, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
}

/** The more-action page's "ban" answer (code 9): bans the user from speaking in parties. */
suspend fun banUser(router: Router, id: Long): ApiResult<Any> {
    // Analytics.track runs before the request and Analytics.report after it on either outcome, so
    // each branch below reports once.
    Analytics.track(router)
    val result = runRequest { sid -> app.root.banUser(sid, id) }
    if (result is ApiResult.Failure) {
        Analytics.report(router)
        showError(result.error)
    }
    if (result is ApiResult.Success<*>) {
        Analytics.report(router)
        // The success toast uses a raw string resource id, while a failure goes through showError
        // with the request's error; in both cases the same result object is returned to the
        // caller.
        toastResource(2131886177)
    }
    return result
}

/**
 * Joins the two parts with a colon, encodes them as ISO-8859-1 and Base64-encodes the bytes. For
 * example "a" and "b" give "a:b", bytes 61 3A 62, and the value "Basic YTpi". Characters outside
 * ISO-8859-1 are replaced by the charset encoder rather than rejected.
 */
fun basicAuthHeader(username: String, password: String): String {
    try {
        return "Basic " + ByteString.of(*(username + ":" + password).toByteArray(charset("ISO-8859-1"))).base64()
    } catch (e: UnsupportedEncodingException) {
        // ISO-8859-1 is one of the charsets every Java platform must support, so this branch is
        // not expected to run; it turns the checked exception into an error instead of declaring
        // it.
        throw AssertionError()
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> recoverResult(state: Any?, uCont: Continuation<T>): kotlin.Result<T> {
    return if (state is CompletedExceptionally) kotlin.Result.failure(state.cause) else kotlin.Result.success(state as T)
}


/**
 * The Delay used for timed waits in this context is the context's ContinuationInterceptor when
 * that dispatcher also implements Delay, otherwise the library's DefaultDelay; dispatch schedules
 * its timeout through this property.
 */
@OptIn(InternalCoroutinesApi::class)
val CoroutineContext.delay: Delay
    get() = get(ContinuationInterceptor) as? Delay ?: DefaultDelay

/**
 * isBlocked selects the direction: false sends addToBlackList and toasts the nickname on success,
 * true sends removeFromBlackList. As in banUser, Analytics.track precedes the request and
 * Analytics.report follows either outcome, and failures go to showError. Nothing is returned, so
 * the caller cannot tell whether the change went through.
 */
suspend fun toggleBlacklist(router: Router, isBlocked: Boolean, userId: Long, nickname: String) {
    Analytics.track(router)
    if (!isBlocked) {
        val result = runRequest { sid -> UserApi.getApi().addToBlackList(sid, userId) }
        if (result is ApiResult.Failure) {
            Analytics.report(router)
            showError(result.error)
        }
        if (result is ApiResult.Success<*>) {
            Analytics.report(router)
            toastMessage("已拉黑用户" + nickname)
        }
    } else {
        val result = runRequest { sid -> UserApi.getApi().removeFromBlackList(sid, userId) }
        if (result is ApiResult.Failure) {
            Analytics.report(router)
            showError(result.error)
        }
        if (result is ApiResult.Success<*>) {
            Analytics.report(router)
            toastMessage("已移出黑名单")
        }
    }
}

/**
 * Hex form of the identity hash code; an object whose identity hash is 255 gives "ff". Any
 * overridden hashCode is ignored.
 */
val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

/**
 * Removes index 0, which shifts every remaining element down in array-backed lists; an empty list
 * throws NoSuchElementException instead of reaching removeAt.
 */
fun <T> MutableList<T>.removeFirst(): T {
    if (isEmpty()) {
        throw NoSuchElementException("List is empty.")
    }
    return removeAt(0)
}

/**
 * Message text for an empty half-open range; from 5 and until 5 give "Random range is empty: [5,
 * 5)."
 */
fun boundsErrorMessage(from: Any, until: Any): String {
    return "Random range is empty: [$from, $until)."
}

/**
 * size - 1, so an empty list gives -1, which makes a loop over 0..lastIndex run zero times.
 */
val <T> List<T>.lastIndex: Int
    get() = this.size - 1

/**
 * Same as removeFirst, but returns null instead of throwing when the list is empty.
 */
fun <T> MutableList<T>.removeFirstOrNull(): T? {
    return if (isEmpty()) null else removeAt(0)
}

/**
 * Text with a colon is parsed as IPv6, with or without surrounding brackets, and written back in
 * its shortest form. Other text goes through IDN ToASCII and is lowercased. It is rejected with
 * null when the result is empty or holds control, non-ASCII or URL delimiter characters. For
 * example "[::1]" becomes "::1", and "Example.COM" becomes "example.com".
 */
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
            // Scans the eight two-byte groups. Runs are measured in bytes, so currentRunLength >=
            // 4 means at least two zero groups, and a single zero group is written as "0" instead
            // of "::". Ties keep the earlier run because of the strict greater-than. For
            // 1:0:0:2:0:0:0:3 the runs are 4 bytes at offset 2 and 6 bytes at offset 8, so the
            // second run is chosen.
            while (i < address.size) {
                val currentRunOffset = i
                while (i < 16 && address[i] == 0.toByte() && address[i + 1] == 0.toByte()) {
                    i += 2
                }
                val currentRunLength = i - currentRunOffset
                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                    longestRunOffset = currentRunOffset
                    longestRunLength = currentRunLength
                }
                // Steps over the non-zero group that ended the run, or past the end after a
                // trailing run.
                i += 2
            }

            // The second pass writes groups as hex without leading zeros, separated by colons. At
            // the chosen run it writes one colon, and a second when the run reaches the end, so a
            // trailing run still yields "::". A leading run gets its second colon from the next
            // group's separator, as in "::1". 1:0:0:2:0:0:0:3 comes out as "1:0:0:2::3".
            val result = Buffer()
            i = 0
            while (i < address.size) {
                if (i == longestRunOffset) {
                    result.writeByte(':'.code)
                    i += longestRunLength
                    if (i == 16) result.writeByte(':'.code)
                } else {
                    if (i > 0) result.writeByte(':'.code)
                    // Combines two bytes into a 16-bit group, masking each with 0xff so negative
                    // bytes do not sign-extend; bytes 0x20 and 0x01 give 0x2001.
                    val group = address[i] and 0xff shl 8 or (address[i + 1] and 0xff)
                    result.writeHexadecimalUnsignedLong(group.toLong())
                    i += 2
                }
            }
            return result.readUtf8()
        }
        if (address.size != 4) {
            throw AssertionError("Invalid IPv6 address: '$host'")
        }
        return inetAddress.hostAddress // IPv4 address that was (incorrectly) surrounded by square brackets.
    }

    try {
        // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, which the
        // catch below turns into null. Lowercasing with Locale.US keeps the result independent of
        // the device locale.
        val result = IDN.toASCII(host).lowercase(Locale.US)
        if (result.isEmpty()) return null

        // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
        for (c in result) {
            // Codes up to 0x1f and from 0x7f up make the host invalid, as do space, '#', '%', '/',
            // ':', '?', '@', '[', '\' and ']'.
            if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                return null
            }
        }
        return result
    } catch (e: IllegalArgumentException) {
        return null
    }
}

/**
 * Wraps a raw source in okio's buffering reader; each call creates a new buffer, so bytes buffered
 * by one wrapper are not seen through another.
 */
fun Source.buffer(): BufferedSource = RealBufferedSource(this)

/**
 * Path plus query as sent on the request line, both still percent-encoded. A path "/a/b" with
 * query "x=1" gives "/a/b?x=1"; without a query only the path is returned.
 */
fun requestPath(url: HttpUrl): String {
    val path = url.encodedPath()
    val query = url.encodedQuery()
    return if (query != null) "$path?$query" else path
}

@OptIn(InternalCoroutinesApi::class)
fun CoroutineContext.ensureActive() {
    val job = this.get(Job.Key)
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}
/**
 * Finds which segment holds a byte offset. Searching the cumulative end offsets for offset + 1
 * lands on the first segment whose end exceeds offset. With segment sizes 3 and 5 the ends are [3,
 * 8]: offset 2 searches 3 and finds index 0, while offset 3 searches 4, misses, and inv() of the
 * insertion result gives 1.
 */
internal fun SegmentedByteString.segment(offset: Int): Int {
    val offsets = this.directory
    // Only the first half of the directory holds the cumulative segment ends
    val index = java.util.Arrays.binarySearch(offsets, 0, this.segments.size, offset + 1)
    return if (index >= 0) index else index.inv()
}
/**
 * Attempts run back to back with no pause, and the first result whose pair has no error and a
 * non-null value is returned as is. Otherwise the last attempt's error becomes the failure, or a
 * CauseException when that attempt had neither an error nor a value.
 */
public suspend fun fetchConfig(): Result<AppConfig> {
    val deviceId = LoginManager.getUuid()
    var error: ApiError? = null
    // One request plus up to three retries
    for (retryCount in 0..3) {
        val result = AppGlobals.requestConfig(null, deviceId)
        val pair = result.pair
        error = pair.first
        if (pair.first == null && pair.second != null) {
            return result
        }
    }
    if (error != null) {
        return failure(error)
    } else {
        return failure(CauseException(RuntimeException("config init error")))
    }
}
/**
 * registerStepStatus == 2 is tested first, so such a profile only goes through setBasicProfile. A
 * null profile matches neither status, so it takes the direct path: the login time is saved and
 * onSuccess called. Both success paths save the login time before calling onSuccess. A false or
 * null route result calls onError with a SilentException.
 */
public suspend fun runPersonAuthFlow(
    profile: TitanProfileResp?,
    onError: (suspend (ApiError) -> Unit)?,
    onSuccess: (suspend () -> Unit)?
) {
    var result: Boolean?
    if (profile?.registerStepStatus == 2) {
        // The route's Boolean answer decides the outcome below; a null answer counts the same as
        // false.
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
        onError?.invoke(SilentException())
    }
}
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> {
    return ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
}
/**
 * Signs in again with the stored session id: loads the profile, then the user's config, then runs
 * the person-auth steps the profile asks for.
 */
suspend fun NavHostActivity.loginFlow(onError: suspend (ApiError) -> Unit, onDone: suspend () -> Unit) {
    // A missing or empty session id ends the flow at once with a PlainException; no request is
    // made.
    val sid = LoginManager.sid
    if (sid == null || sid.isEmpty()) {
        onError(PlainException("sid is null or empty"))
        return
    }
    // toPair splits the result into error and value; any profile error ends the flow before the
    // config steps.
    val (profileError, profile) = LoginManager.loadProfile().toPair()
    if (profileError != null) {
        onError(profileError)
        return
    }
    // The remote config is only fetched after the login config has loaded.
    val configResult = when (val result = UserConfigTask.load(this, "login")) {
        is Result.Failure -> result
        is Result.Success -> RemoteConfig.fetch().let { if (it is Result.Failure) it else AppLayoutConfig.initLayout() }
    }
    // The config steps run in order: UserConfigTask.load, then RemoteConfig.fetch, then
    // AppLayoutConfig.initLayout. The first failure is kept and later steps are skipped, so
    // configError belongs to whichever step failed first.
    val configError = configResult.toPair().first
    if (configError == null) {
        if (DebugFlags.debug) {
            Log.d("CONFIG", "trump -> " + (AppGlobals.rootUser?.rootUser == true))
        }
        // onDone becomes the auth flow's success callback, and the same onError receives profile,
        // config and auth failures, so the caller handles all of them in one place.
        runPersonAuthFlow(profile, onError, onDone)
        return
    }
    onError(configError)
}

/**
 * True only for an AssertionError that has a cause and whose message mentions "getsockname
 * failed"; a null message or a missing cause gives false.
 */
fun AssertionError.isAndroidGetsocknameError(): Boolean {
    if (cause != null) {
        val msg: String? = message
        if (msg?.contains("getsockname failed") == true) {
            return true
        }
    }
    return false
}

/**
 * Any sex code other than 1 gives false.
 */
fun UserInfo.isMan(): Boolean {
    return sex == 1
}


// Closes the channel without a cause; the given cause is not used
fun cancelIfPossible(channel: SendChannel<*>, cause: Throwable?, mask: Int, marker: Any?): Boolean =
    channel.close(null)


/**
 * 显示确认对话框
 */
suspend fun MainActivity.showConfirmDialog(router: Router) {
    // A confirm-only dialog. fetchChatAndRun is called only when show returns true, so a dismissal
    // or a null result does nothing. The sid is read after the user answered.
    val result = ConfirmDialog.show(
        title = getString(R.string.ImGlobal_tipTitle),
        message = getString(R.string.currency_IncompleteInfoPWD),
        onlyConfirm = true,
        autoDismiss = true,
        cancelOnTouchOutside = false,
        cancelString = getString(R.string.ImGlobal_btnCancel),
        router = router
    )
    if (result == true) {
        val viewModel = imViewModel
        fetchChatAndRun(router, viewModel, UserSession.getSid())
    }
}

/**
 * Same flow as showConfirmDialog, with a different message resource.
 */
suspend fun MainActivity.showConfirmDialogAlt(router: Router) {
    val result = ConfirmDialog.show(
        title = getString(R.string.ImGlobal_tipTitle),
        message = getString(R.string.AV_AV_WATCH_ROOM_USER_INFO),
        onlyConfirm = true,
        autoDismiss = true,
        cancelOnTouchOutside = false,
        cancelString = getString(R.string.ImGlobal_btnCancel),
        router = router
    )
    if (result == true) {
        val viewModel = imViewModel
        fetchChatAndRun(router, viewModel, UserSession.getSid())
    }
}

/**
 * The title comes from a raw resource id. The message formats the name of messageType, which is an
 * empty string for codes getMessageTypeName does not list.
 */
suspend fun MainActivity.showAgeRequiredDialog(router: Router, messageType: Int) {
    val result = ConfirmDialog.show(
        title = getString(2131886744),
        message = getString(R.string.SireApp_SireViewModel_ltmsgtype, messageType.getMessageTypeName()),
        onlyConfirm = true,
        autoDismiss = true,
        cancelOnTouchOutside = false,
        cancelString = getString(R.string.ImGlobal_btnCancel),
        router = router
    )
    if (result == true) {
        val viewModel = imViewModel
        fetchChatAndRun(router, viewModel, UserSession.getSid())
    }
}

/**
 * The guide timestamp is written before the dialog appears, so the prompt counts as shown even
 * when the user declines. Confirming opens the landing-page URL from the third-party config in an
 * external viewer. A missing or empty URL, or no app to open it, gives a toast instead.
 */
suspend fun showBeautyGuideDialog(context: Context) {
    LocationPrefs.storage().putLong("beauty_guide", System.currentTimeMillis())
    val result = ConfirmDialog.show(
        title = "提示",
        message = "是否需要升级\"视频美颜\"功能？",
        onlyConfirm = true,
        canCancel = true,
        showClose = false,
        autoDismiss = true,
        cancelOnTouchOutside = false,
        cancelString = "暂不升级",
        confirmString = "立即升级"
    )
    if (result == true) {
        val beautyUrl = AppGlobals.thirdPlatform?.internal?.beautyLandingPage?.url
        if (beautyUrl.isNullOrEmpty()) {
            context.showToast("数据错误，请稍后再试")
        } else {
            try {
                val uri = Uri.parse(beautyUrl)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                context.showToast("打开浏览器失败，请确认手机上安装了浏览器")
            }
        }
    }
}

suspend fun showCommonAlert(
    activity: MainActivity,
    router: Router,
    scene: AlertScene,
    cancelable: Boolean
) {
    // The alert's arguments come from scene and cancelable, and the call waits for the commonAlert
    // route's result. A null or blank result ends here; otherwise the text goes to tryNavToOr404
    // inside activity.launchWithDefaults.
    val params = AlertRequest(scene, cancelable)
    val message = router.awaitResult<String?>("commonAlert") { args -> args.putAll(params.toArguments()) }
    if (message.isNullOrBlank()) return
    activity.launchWithDefaults {
        tryNavToOr404(message, router, activity)
    }
}

// The library's default timer: a dispatcher that is a Delay runs the block after timeMillis.
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
fun dispatch(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
    context.delay.invokeOnTimeout(timeMillis, block, context)

// Returns null instead of throwing when the time runs out before the block completes
suspend fun <T> Long.withTimeoutOrNull(block: suspend CoroutineScope.() -> T): T? =
    kotlinx.coroutines.withTimeoutOrNull(this, block)

// Runs the block in the caller's context plus the given one, dispatched only when the dispatcher
// changes.
suspend fun <T> runInContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = kotlinx.coroutines.withContext(context, block)

// Part of the app's shared helper functions: the channel, coroutine scope and
// popup and toast helpers, the level and more-action flows, and path string parsing.
// Members used here but declared in other parts of this file:
// suspend fun awaitAndReport(router: Router, timeout: Long): Any?
// suspend fun updateBlacklist(router: Router, inBlackList: Boolean, timeout: Long, options: String)
// fun openGrowLevelRule(router: Router)
// fun <T> Array<out T>.indexOfElement(element: T): Int
// fun createNoopHandle(parent: Job? = null): CompletableJob
// fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any?
fun <E> Channel(
    capacity: Int = RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    // RENDEZVOUS, CONFLATED, UNLIMITED, BUFFERED or a buffer size, with the given overflow policy.
    kotlinx.coroutines.channels.Channel(capacity, onBufferOverflow, onUndeliveredElement)

/**
 * True when indexOfElement finds the element at a non-negative index, which lets `x in array` work
 * for these arrays.
 */
operator fun <T> Array<out T>.contains(element: T): Boolean = indexOfElement(element) >= 0

internal fun Char.isBlank(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * Only an explicit true from the levelNotEnough page opens the XP rule page; false or null does
 * nothing.
 */
internal suspend fun handleLevelNotEnough(router: Router, uid: Int) {
    val ret = router.push<Boolean>("levelNotEnough",
        build = UnlockInfoFiller(uid))
    if (ret == true) {
        openXPRulePage(router)
    }
}

/**
 * When parent is given, the deferred becomes its child job, so cancelling the parent cancels the
 * deferred.
 */
public fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> =
    kotlinx.coroutines.CompletableDeferred(parent)

/**
 * Scales a fractional amount by the whole-unit factor between the two units. TimeUnit.convert
 * truncates, so converting to a larger target yields 0, and the value is then divided by the
 * reverse factor instead. 1.5 seconds to milliseconds finds 1000 and gives 1500.0. 1500.0
 * milliseconds to seconds finds 0, so it divides by 1000 and gives 1.5.
 */
public fun Double.convertDuration(sourceUnit: TimeUnit, targetUnit: TimeUnit): Double {
    val sourceInTargets = targetUnit.convert(1L, sourceUnit)
    if (sourceInTargets > 0L) {
        return this * sourceInTargets
    }
    return this / sourceUnit.convert(1L, targetUnit)
}

internal suspend fun handleMoreAction(
    router: Router,
    remoteUid: String,
    uid: Long,
    shipType: Boolean = false,
    from: Boolean = false
): Int? {
    // Code 6 tracks level status, 7 toggles the blacklist and 9 bans. For 7, shipType is passed as
    // the current blocked state and remoteUid as the nickname shown in the toast. Any other code,
    // or null, does nothing, and the code is returned either way.
    val type = router.push<Int?>("moreAction", build = BlackListArgsBuilder(from, shipType))
    // Result codes returned by the more-action page
    when (type) {
        6 -> {
            ChatTracker.trackLevelStatus(router, remoteUid, uid)
        }
        7 -> {
            toggleBlacklist(router, shipType, uid, remoteUid)
        }
        9 -> {
            banUser(router, uid)
        }
        else -> {}
    }
    return type
}

/**
 * Creates a coroutine that, when resumed, calls this suspending function with [receiver]
 * and resumes [completion] with its result.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> =
    // When resumed, calls this suspending function with receiver and resumes completion.
    this.createUnintercepted(receiver, completion)

// A scope whose block runs in the caller's context; it returns once the block and its children end.
public suspend fun <T> coroutineScope(block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.coroutineScope(block)

/**
 * Inflates with a null parent, so the item's root layout_ attributes are ignored and the container
 * it is added to decides its size. The whole item gets one ClickActionListener built from onClick,
 * which may be null.
 */
fun createClickView(context: Context, onClick: (() -> Unit)?): View {
    return LayoutInflater.from(context).inflate(
        BaseR.layout.kepler_simple_dialog_view_item, null, false
    ).apply {
        setOnClickListener(ClickActionListener(onClick))
    }
}

/**
 * Inflates layoutRes, hands it to contentViewConsumer before the window exists, then shows it at
 * its natural size at screen coordinates derived from the anchor. x and y add gaps in the chosen
 * direction. A gravity value outside the handled ones leaves that axis at the anchor's left or top
 * edge.
 */
fun showPopupWindow(
    context: Context,
    anchorView: View,
    layoutRes: Int,
    horizontalGravity: Int = Gravity.CENTER_HORIZONTAL,
    verticalGravity: Int = Gravity.BOTTOM,
    x: Int = 0,
    y: Int = 0,
    focusable: Boolean = false,
    outsideTouchable: Boolean = false,
    contentViewConsumer: ((View) -> Unit)? = null
): PopupWindow {
    val contentView = LayoutInflater.from(context)
        .inflate(layoutRes, null, false)
    contentViewConsumer?.invoke(contentView)
    // 创建弹出窗口
    val popupWindow = PopupWindow(
        contentView,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        focusable
    )
    // 设置窗口的背景
    popupWindow.setBackgroundDrawable(ColorDrawable())
    // 设置点击屏幕其他区域时关闭弹出窗口
    popupWindow.isOutsideTouchable = outsideTouchable
    // 计算相对于 View 的绝对坐标
    val location = IntArray(2)
    // getLocationOnScreen fills in the anchor's top-left corner in screen pixels, the frame that
    // showAtLocation with LEFT|TOP uses.
    anchorView.getLocationOnScreen(location)
    var absoluteX = location[0]
    var absoluteY = location[1]
    // The content has not been laid out yet, so it is measured without constraints to learn its
    // natural size before placement.
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val contentWidth: Int = contentView.measuredWidth
    val contentHeight: Int = contentView.measuredHeight
    // 根据对齐方式调整子 View 的位置
    when (horizontalGravity) {
        // An anchor at screen x 100 and 200 px wide, with 80 px of content, centers at 100 + (200
        // - 80) / 2 + x = 160 + x. LEFT puts the content's right edge x pixels left of the anchor;
        // RIGHT starts it x pixels past the anchor's right edge.
        Gravity.CENTER_HORIZONTAL -> absoluteX += (anchorView.width - contentWidth) / 2 + x
        Gravity.LEFT -> absoluteX = absoluteX - contentWidth - x
        Gravity.RIGHT -> absoluteX += anchorView.width + x
    }
    when (verticalGravity) {
        // TOP puts the content's bottom edge y pixels above the anchor, BOTTOM starts it y pixels
        // below, and CENTER_VERTICAL centers it on the anchor, shifted by y.
        Gravity.TOP -> absoluteY -= contentHeight + y
        Gravity.BOTTOM -> absoluteY += anchorView.height + y
        Gravity.CENTER_VERTICAL -> absoluteY += (anchorView.height - contentHeight) / 2 + y
    }
    // 显示弹出窗口
    popupWindow.showAtLocation(anchorView, Gravity.LEFT or Gravity.TOP, absoluteX, absoluteY)
    return popupWindow
}

/**
 * Returns kotlin.Result's internal failure box as Any, the raw value a Result holds, rather than a
 * Result itself.
 */
fun failure(exception: Throwable): Any =
    kotlin.Result.Failure(exception)



    /**
     * A new job; when parent is given, cancelling the parent cancels this job too.
     */
    @Suppress("FunctionName")
public fun Job(parent: Job? = null): CompletableJob = kotlinx.coroutines.Job(parent)

/**
 * Splits SVG-style path data into one PathDataNode per command letter, carrying the numbers that
 * follow it. "M1,2L3 4z" yields M with [1, 2], L with [3, 4] and a final z with no numbers. A null
 * string gives null, and a bad number throws RuntimeException naming the piece that held it.
 */
internal fun String?.nodesForPath(): Array<PathDataNode>? {
    var str = this
    if (str == null) {
        return null
    }
    var start = 0
    var end = 1
    val list = ArrayList<PathDataNode>()
    // Each round takes the text from start up to the next command letter, then trims and parses
    // it. end starts one past start, so the letter at start is not found again.
    while (end < str.length) {
        end = nextStart(str, end)
        val s: String = str.substring(start, end).trim { it <= ' ' }
        if (s.isNotEmpty()) {
            try {
                val floatArray: FloatArray = getFloats(s)
                list.add(PathDataNode(s[0], floatArray))
            } catch (e2: NumberFormatException) {
                throw RuntimeException("error in parsing \"" + s + "\"", e2)
            }
        }
        start = end
        end++
    }
    // A single trailing letter such as a closing z is still pending after the loop; it becomes a
    // node with no numbers. An empty string adds nothing here and yields an empty array.
    if (end - start == 1 && start < str.length) {
        list.add(PathDataNode(str[start], FloatArray(0)))
    }
    return list.toTypedArray()
}

// Returns the index of the next command letter; e and E are exponent marks, not commands.
private fun nextStart(s: String, end: Int): Int {
    var index = end
    while (index < s.length) {
        val c = s[index]
        // The two products are zero or negative only when c lies between 'A' and 'Z' or between
        // 'a' and 'z' inclusive, a letter test without explicit range checks.
        if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
            return index
        }
        index++
    }
    return index
}

// Parses the numbers that follow the command letter at index 0.
private fun getFloats(s: String): FloatArray {
    // z and Z take no numbers, so the rest of the piece is not read.
    if (s[0] == 'z' || s[0] == 'Z') {
        return FloatArray(0)
    }
    // A piece cannot hold more numbers than characters, so s.length bounds count; the array is
    // trimmed to count at the end.
    val results = FloatArray(s.length)
    var count = 0
    var startPosition = 1
    val totalLength = s.length
    while (startPosition < totalLength) {
        var foundSeparator = false
        var endWithNegOrDot = false
        var secondDot = false
        var isExponential = false
        var endPosition = startPosition
        while (endPosition < s.length) {
            val isPrevExponential = isExponential
            isExponential = false
            // A number ends at a space or comma, at a minus that is neither its first character
            // nor right after e or E, or at a second dot. In the last two cases the next number
            // starts at that character. "L3-4" gives 3 and -4, "M.5.5" gives 0.5 and 0.5, and
            // "1e-5" stays one number.
            when (s[endPosition]) {
                ' ', ',' -> foundSeparator = true
                '-' -> if (endPosition != startPosition && !isPrevExponential) {
                    foundSeparator = true
                    endWithNegOrDot = true
                }
                '.' -> if (!secondDot) {
                    secondDot = true
                } else {
                    foundSeparator = true
                    endWithNegOrDot = true
                }
                'e', 'E' -> isExponential = true
            }
            if (foundSeparator) {
                break
            }
            endPosition++
        }
        // Empty stretches, such as two separators in a row, add no number.
        if (startPosition < endPosition) {
            results[count] = s.substring(startPosition, endPosition).toFloat()
            count++
        }
        // After a space or comma the separator is skipped; after a minus or dot it is kept as the
        // first character of the next number.
        startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
    }
    return results.copyOf(count)
}

/**
 * Keeps the non-null arguments in their original order; all nulls or no arguments give an empty
 * list.
 */
internal fun <T : Any> filterNotNullElements(vararg elements: T?): List<T> {
    val list = mutableListOf<T>()
    elements.forEach {
        it?.let(list::add)
    }
    return list
}

/**
 * 解析IPV6地址
 *
 */
fun parseInetAddress(s: String, pos: Int, limit: Int): InetAddress? {
    // Parses the text between pos and limit into 16 bytes, returning null for any malformed input.
    // "::" marks where zero bytes are inserted, and a dotted IPv4 tail fills four bytes. For
    // "1::2", group 1 fills bytes 0 and 1, and "::" advances b to 4 and records that spot. Group 2
    // then fills bytes 4 and 5. The final shift moves bytes 4 and 5 to 14 and 15 and zeroes the
    // gap, giving 1:0:0:0:0:0:0:2.
    var i = pos
    // Parse a colon-delimited list of address groups, each written into two bytes of address.
    val address = ByteArray(16)
    var b = 0

    var compressZeroOffset = -1
    var groupOffset = -1

    while (i < limit) {
        if (b == 16) {
            return null // Too many components.
        }

        // "::" stands for at least one zero group, so b skips two zero bytes before its position
        // is recorded; the groups after it are shifted right at the end.
        if (i + 2 <= limit && s.startsWith("::", i)) {
            // Compression "::" delimiter, which is anywhere in the input, including its prefix.
            if (compressZeroOffset != -1) return null // Multiple "::" delimiters.
            i += 2
            b += 2
            compressZeroOffset = b
            if (i == limit) break // "::" is the suffix.
        } else if (b != 0) {
            // Address component separator ":".
            if (!s.startsWith(":", i)) {
                // A dot where a colon was expected means the group just read was the first part of
                // an IPv4 tail.
                if (s.startsWith(".", i)) {
                    // Rewind to the start of the previous group and read it as an IPv4 suffix.
                    val newIp = parseIpv4Suffix(s, groupOffset, limit, address, b - 2)
                    if (!newIp) return null // Invalid IPv4 address suffix.
                    b += 2 // We've parsed 2 bytes.
                    break
                } else {
                    return null // Unexpected character.
                }
            }
            i++ // Consume ':'.
        }

        // Parse a hexadecimal number.
        var value = 0
        // groupOffset keeps where this group began, so an IPv4 tail can be reread from that point
        // as decimal.
        groupOffset = i
        while (i < limit) {
            val hexDigit = s[i].parseHexDigit()
            if (hexDigit == -1) break
            value = (value shl 4) + hexDigit
            i++
        }
        val groupLength = i - groupOffset
        if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

        // We've successfully read a group. Assign its value to our byte array.
        address[b++] = (value ushr 8 and 0xff).toByte()
        address[b++] = (value and 0xff).toByte()
    }

    // All done. If compression happened, update the byte array.
    if (b != 16) {
        if (compressZeroOffset == -1) return null // Address didn't have compression or enough groups.
        // movedLength counts the bytes written after "::"; they move to the end of the array, and
        // the bytes between become zero.
        val movedLength = b - compressZeroOffset
        System.arraycopy(address, compressZeroOffset, address, 16 - movedLength, movedLength)
        Arrays.fill(address, compressZeroOffset, compressZeroOffset + (16 - b), 0.toByte())
    }

    return InetAddress.getByAddress(address)
}

// Reads four dotted decimal bytes into address starting at addressOffset.
private fun parseIpv4Suffix(s: String, pos: Int, limit: Int, address: ByteArray, addressOffset: Int): Boolean {
    var i = pos
    var b = addressOffset
    while (i < limit) {
        if (b == 16) return false // Too many groups.

        if (b != addressOffset) {
            if (s[i] != '.') return false // Wrong delimiter.
            i++
        }

        var value = 0
        val groupOffset = i
        while (i < limit) {
            val c = s[i]
            if (c < '0' || c > '9') break
            if (value == 0 && groupOffset != i) return false // Leading zeros are rejected.
            value = value * 10 + (c - '0')
            // Each part must fit in one byte; "256" fails here.
            if (value > 255) return false
            i++
        }
        if (i - groupOffset == 0) return false // No digits.

        address[b++] = value.toByte()
    }
    // Any count of parts other than four, such as "1.2.3", fails here.
    return b == addressOffset + 4
}

/**
 * Launches on the main dispatcher in GlobalScope with its own SupervisorJob, so the log call is
 * tied to no screen's lifecycle and the caller does not wait for it.
 */
fun logAsync(message: String) {
    GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {
        showLog(action = message)
    }
}

/**
 * IntRange is inclusive, hence last + 1 for copyOfRange's exclusive end: indices 1..2 of [5, 6, 7]
 * give [6, 7]. An empty range returns an empty list before any bounds check.
 */
fun ByteArray.slice(indices: IntRange): List<Byte> {
    return if (indices.isEmpty()) emptyList() else copyOfRange(indices.first, indices.last + 1).asList()
}

/**
 * Returns the only element of a one-element array; an empty array and a larger one throw different
 * exceptions.
 */
fun CharArray.single(): Char {
    return when (size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

/**
 * Forwards to the four-argument showToast with null in the third position.
 */
fun Context.showToast(
    text: String,
    useLongDuration: Boolean = false,
    gravity: Int = Gravity.BOTTOM
) {
    showToast(text, useLongDuration, null, gravity)
}

@Throws(IOException::class)
fun Socket.sink(): Sink {
    // okio's socket sink: writes time out through the socket's own async timeout.
    return okioSink()
}

/**
 * Unless overridden, the constraint targets 612 by 816 as JPEG at quality 80.
 */
fun Compression.default(
    width: Int = 612,
    height: Int = 816,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 80
) {
    constraint(DefaultConstraint(width, height, format, quality))
}

/**
 * Same rule as ensureActive: throws the Job's CancellationException once the Job is no longer
 * active, and does nothing for a context without a Job.
 */
@OptIn(InternalCoroutinesApi::class)
fun checkActive(context: CoroutineContext) {
    val job = context[Job]
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

fun CoroutineScope.checkActive() = checkActive(coroutineContext)

// User.UserInfo.displayName stands in ChatPageUtils.kt.

fun md5Hex(str: String): String {
    // Digest of the string's UTF-8 bytes, returned as 32 lowercase hex characters.
    val md5 = MessageDigest.getInstance("MD5")
    val bytes = str.toByteArray(Charsets.UTF_8)
    val array = md5.digest(bytes)
    val sb = StringBuilder()
    for (b in array) {
        // toHexString of a masked byte gives one or two digits. A single digit is padded, so byte
        // 0x0A becomes "0a", not "a", and every byte takes two characters.
        val s = Integer.toHexString(b.toInt() and 0xFF)
        if (s.length == 1) {
            sb.append("0").append(s)
        } else {
            sb.append(s)
        }
    }

    return sb.toString()
}

/**
 * Returns the other animator when one is null, which is null when both are; an AnimatorSet is
 * built only when both exist.
 */
fun playTogether(anim1: Animator?, anim2: Animator?): Animator? {
    if (anim1 == null) {
        return anim2
    }
    if (anim2 == null) {
        return anim1
    }
    val animSet = AnimatorSet()
    animSet.playTogether(anim1, anim2)
    return animSet
}

/**
 * Index of the first char from startIndex that is not a space or tab; a newline or other
 * whitespace stops the scan. Returns length when only blanks remain.
 */
fun String.skipWhitespace(startIndex: Int): Int {
    var index = startIndex
    while (index < length) {
        val c = get(index)
        if (c != ' ' && c != '\t') break
        index++
    }
    return index
}

/**
 * Index of the first char from startIndex that occurs in chars, or length when none does; a
 * startIndex at or past the end is returned unchanged.
 */
fun String.skipUntilAnyOf(startIndex: Int, chars: String): Int {
    var index = startIndex
    val length = length
    while (index < length) {
        val c = get(index)
        if (chars.indexOf(c) != -1) return index
        index++
    }
    return index
}

/**
 * The builder changes only when sides.a() contains every bit of type and the window's insets for
 * that type are non-zero. A side is set to 0 when its mask in sides shares a bit with type;
 * otherwise it keeps the window's value. The bottom test is written the other way round with the
 * same meaning. The builder is returned for chaining.
 */
fun WindowInsetsCompat.Builder.consumeAppliedInsets(
    type: Int,
    windowInsets: WindowInsetsCompat,
    sides: f0.a.a.i
): WindowInsetsCompat.Builder {
    // Only types that are applied to the view are adjusted.
    if ((sides.a() and type) == type) {
        val insets = windowInsets.getInsets(type)
        if (insets != Insets.NONE) {
            // Sides that were applied are reported as zero.
            setInsets(
                type,
                Insets.of(
                    if ((sides.a and type) != 0) 0 else insets.left,
                    if ((sides.b and type) != 0) 0 else insets.top,
                    if ((sides.c and type) != 0) 0 else insets.right,
                    if ((sides.d and type) == 0) insets.bottom else 0
                )
            )
        }
    }
    return this
}

/**
 * Nothing is shown unless activity, context and view are all non-null. Unset colours default to a
 * #212121 background and white text. block runs before the text's maxLines is applied and before
 * show, so a line limit set in block is overwritten.
 */
fun showSnackbar(
    content: String,
    anchor: View?,
    activity: Activity?,
    view: View?,
    duration: Int,
    context: Context?,
    backgroundColorRes: Int?,
    textColorRes: Int?,
    maxLines: Int,
    block: ((Snackbar) -> Unit)?
): Snackbar? {
    var snackbar: Snackbar? = null
    if (activity != null && context != null && view != null) {
        try {
            snackbar = Snackbar.make(view, content, duration).apply {
                val backgroundColor = if (backgroundColorRes == null) Color.parseColor("#212121") else ContextCompat.getColor(context, backgroundColorRes)
                val textColor = if (textColorRes == null) Color.parseColor("#FFFFFF") else ContextCompat.getColor(context, textColorRes)
                setBackgroundTint(backgroundColor)
                setTextColor(textColor)
                setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                setAnchorView(anchor)
                block?.invoke(this)
            }.also {
                it.view.findViewById<TextView>(MaterialR.id.snackbar_text)?.maxLines = maxLines
                it.show()
            }
        } catch (e: Exception) {
            // No snackbar is shown; null is returned.
        }
    }
    return snackbar
}

fun Task.logFine(queue: TaskQueue, message: String) {
    // The message is left-aligned and padded to 22 characters so the task names line up;
    // "starting" gets 14 trailing spaces.
    TaskRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + this.name)
}

fun Job?.createNoopHandle(): CompletableJob {
    return Job(null)
}

suspend fun authenticate(context: Context, sceneId: Int): Result<AuthResp> {
    // The environment check, then the SDK's token, then the server's login with it.
    val relativeMobAuth: Result<AuthResp> = MobAuthHelper.request(MobAuthType.Auth)
        .then { mobAuthQuick(context) }
        .then { mobAuthCall(it.token, sceneId) }
        .onSuccess { if (DebugFlags.infoLogEnabled) Log.i("AUTH", "on mob auth done: sid == ${it.sid}") }
    // On failure the error's class and message are logged, plus its code when it is an AuthError
    // (otherwise null is printed); the result is returned unchanged either way.
    if (relativeMobAuth is Result.Failure) {
        val error = relativeMobAuth.error
        if (DebugFlags.infoEnabled) Log.i("AUTH",
            "on mob auth failed[${error.javaClass.simpleName}]: msg==${error.message}" + " code==" + (error as? AuthError)?.code
        )
    }
    return relativeMobAuth
}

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
    anchor: View? = null,
    activity: Activity? = null,
    view: View? = activity?.window?.decorView,
    duration: Int = 5000,
    context: Context? = activity,
    backgroundColorRes: Int? = null,
    textColorRes: Int? = null,
    maxLines: Int = 2,
    config: ((Snackbar) -> Unit)? = null
): Snackbar? {
    // The string is resolved only when activity, context and view are present. view defaults to
    // the activity window's decor view and context to the activity, so passing only an activity is
    // enough.
    return if (activity != null && context != null && view != null) {
        val message = context.getString(contentResId)
        showSnackbar(message, anchor, activity, view, duration, context, backgroundColorRes, textColorRes, maxLines, config)
    } else null
}

/**
 * A Collection goes to the member addAll in one call; any other Iterable is added item by item.
 * Returns true when at least one add changed this collection.
 */
fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    return if (elements is Collection) {
        this.addAll(elements)
    } else {
        var result = false
        for (item in elements) {
            if (this.add(item)) result = true
        }
        result
    }
}

/**
 * Compares uppercase forms, then lowercase forms, since some characters match in only one of the
 * two case mappings.
 */
fun charsEqualIgnoreCase(a: Char, b: Char, ignoreCase: Boolean): Boolean {
    return if (a == b) {
        true
    } else if (!ignoreCase) {
        false
    } else {
        a.uppercaseChar() == b.uppercaseChar() || a.lowercaseChar() == b.lowercaseChar()
    }
}

/**
 * For a positive b the result lies in 0 until b: floorMod(-7, 3) takes -7 % 3 = -1 and adds 3 to
 * give 2.
 */
fun floorMod(a: Int, b: Int): Int {
    val remainder = a % b
    return if (remainder < 0) remainder + b else remainder
}

/**
 * Lists of zero or one elements are left as they are; longer ones are sorted in place by
 * Collections.sort, which keeps equal elements in their order.
 */
fun <T> MutableList<T>.sortWith(comparator: Comparator<in T>) {
    if (this.size > 1) {
        Collections.sort(this, comparator)
    }
}

/**
 * Index of the highest set bit: 1 gives 0, while 8 and 9 both give 3. Zero gives -1, and any
 * negative number gives 31.
 */
fun floorLog2(n: Int): Int {
    return 31 - Integer.numberOfLeadingZeros(n)
}

/**
 * Long form of floorMod: floorModLong(-7, 3) is 2.
 */
fun floorModLong(a: Long, b: Long): Long {
    val remainder = a % b
    return if (remainder < 0) remainder + b else remainder
}

@Throws(IOException::class)
fun Socket.source(): Source {
    // okio's socket source: the raw stream and the returned wrapper share one timeout.
    return okioSource()
}

/**
 * The identity check avoids adding a throwable to itself, which Throwable.addSuppressed rejects
 * with IllegalArgumentException.
 */
fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) {
        this.addSuppressed(exception)
    }
}

/**
 * Class.isInstance is false for null, so null elements are dropped; matches keep their order.
 */
fun <R> Iterable<*>.filterIsInstance(klass: Class<R>): List<R> {
    val destination = ArrayList<R>()
    for (element in this) {
        if (klass.isInstance(element)) {
            destination.add(element as R)
        }
    }
    return destination
}

/**
 * Copies the arguments into a new ArrayList, so later changes to the vararg array do not reach the
 * list.
 */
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


/**
 * Answers the web page's prompt with JSON whose resultCode is 1 and whose errMsg and data are
 * empty; confirmPromptOk sends resultCode 0 with errMsg "ok".
 */
fun confirmPromptError(result: JsPromptResult) {
    result.confirm(GsonProvider.gson().toJson(PromptResponse(resultCode = 1, errMsg = "", data = "")))
}

/**
 * absolute selects navigation by the full path "/home@chat/session2" instead of the route name
 * "session2"; either way the chat travels in the arguments under "chat".
 */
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

/**
 * Logs at WARN when level is WARN and at DEBUG for every other level, under the tag "OkHttp", with
 * any stack trace appended after a newline. Each newline starts a new entry, and a line is cut
 * into pieces of at most 4000 characters: a 9000-character line prints as 4000, 4000 and 1000.
 */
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
    while (i < length) {
        var newline = messageExt.indexOf('\n', startIndex = i)
        newline = if (newline != -1) newline else length
        do {
            val end = min(newline, i + 4000)
            Log.println(type, "OkHttp", messageExt.substring(i, end))
            i = end
        } while (i < newline)
        // Steps over the newline that ended this line.
        i++
    }
}

/**
 * Rounds to the nearest whole unit and right-aligns the text in six characters; negative values
 * use mirrored thresholds and round away from zero. 1,234,567 ns gives (1,234,567 + 500,000) /
 * 1,000,000 = 1, printed "  1 ms". 999,499 ns stays "999 µs", but 999,500 ns becomes "  1 ms".
 * Seconds get a trailing space so each unit spans two characters.
 */
fun formatDuration(durationNs: Long): String {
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

/**
 * Starts this continuation through its interceptor in cancellable mode; an exception thrown while
 * dispatching or running it goes to completion as a failure instead of escaping to the caller.
 */
@OptIn(InternalCoroutinesApi::class)
fun Continuation<Unit>.resumeSafely(completion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(kotlin.Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(kotlin.Result.failure(e))
    }
}

/**
 * transform wins when given. Otherwise a CharSequence (null included, which an Appendable writes
 * as "null") and a Char are appended directly, and anything else via toString.
 */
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

/**
 * ts is in seconds, so it is multiplied by 1000. Today's messages show "HH:mm" and older ones
 * "HH:mm dd/MM". The locale is the language saved under CHOOSE_LANGUAGE in the "language"
 * preferences, else the configuration's first locale (config.locale before API 24).
 */
fun formatChatTime(appContext: Context, ts: Long): String {
    val msg = Date(ts * 1000)
    val isToday = com.blankj.utilcode.util.TimeUtils.isToday(msg)
    return if (isToday) {
        val sharedPref = appContext.getSharedPreferences("language", 0)
        val choosepos = sharedPref.getString("CHOOSE_LANGUAGE", null)
        val config: android.content.res.Configuration =
            appContext.resources.configuration
        val locale =
            choosepos?.let { java.util.Locale(it) } ?: if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                config.locales[0]
            } else {
                config.locale
            }
        java.text.SimpleDateFormat("HH:mm", locale).format(msg)
    } else {
        val sharedPref = appContext.getSharedPreferences("language", 0)
        val choosepos = sharedPref.getString("CHOOSE_LANGUAGE", null)
        val config: android.content.res.Configuration =
            appContext.resources.configuration
        val locale =
            choosepos?.let { java.util.Locale(it) } ?: if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                config.locales[0]
            } else {
                config.locale
            }
        java.text.SimpleDateFormat("HH:mm dd/MM", locale).format(msg)
    }
}

/**
 * Creates the coroutine, intercepts it and resumes it through the dispatcher in cancellable mode,
 * passing onCancellation along. An exception during creation or dispatch goes to completion
 * instead of the caller.
 */
@OptIn(InternalCoroutinesApi::class)
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(kotlin.Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Position of the "22岁" or "25岁" label in the list buildAgeLabels returns; indexOf gives -1 when
 * the label is missing.
 */
fun ageLabel(younger: Boolean): Int =
    if (younger)
        buildAgeLabels().indexOf("22岁")
    else buildAgeLabels().indexOf("25岁")

/**
 * Values above 9 print as they are, 1 to 9 get a leading zero (7 gives "07"), and 0 or any
 * negative value gives "00".
 */
fun Int.padTwoDigits() = when {
    this > 9 -> toString()
    this > 0 -> "0$this"
    else -> "00"
}

/**
 * An empty list becomes emptyList() and a one-element list a new single-element list; longer lists
 * are returned as the same object.
 */
fun <T> List<T>.optimizeReadOnlyList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> kotlin.collections.listOf(get(0))
    else -> this
}

/**
 * Compares length bytes from both offsets. Both ranges must lie inside their arrays, or
 * ArrayIndexOutOfBoundsException is thrown. A zero length returns true.
 */
fun ByteArray.regionMatches(
    thisOffset: Int, other: ByteArray, otherOffset: Int, length: Int
): Boolean {
    for (index in 0 until length) {
        if (this[index + thisOffset] != other[index + otherOffset]) {
            return false
        }
    }
    return true
}

/** Converts this [Executor] to the [CoroutineDispatcher] */
public fun Executor.toDispatcher(): CoroutineDispatcher = when(this) {
        is DispatcherExecutor -> dispatcher
else -> ExecutorCoroutineDispatcherImpl(this)
    }

/**
 * Parses as a Long, then clamps. "5000000000" gives Int.MAX_VALUE, "-3" gives 0 and "42" gives 42.
 * Null, non-numeric text or a value beyond Long's range throws NumberFormatException and yields
 * default.
 */
fun String?.parseIntClamped(default: Int) = try {
        val longVal = java.lang.Long.parseLong(this)
        when {
        longVal > Int.MAX_VALUE -> Int.MAX_VALUE
        longVal < 0 -> 0
        else -> longVal.toInt()
    }
    } catch (e: NumberFormatException) {
    default
}

/**
 * Runs the coroutine on the caller's thread until it first suspends. A value returned without
 * suspending goes to completion here; after a suspension the coroutine resumes completion itself.
 * An exception thrown before suspending reaches completion as a failure.
 */
fun <R, T> (suspend R.() -> T).startCoroutineDirect(receiver: R, completion: Continuation<T>) {
    val result = try {
        startCoroutineUninterceptedOrReturn(receiver, completion)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
        return
    }
    @Suppress("UNCHECKED_CAST")
    if (result !== COROUTINE_SUSPENDED) completion.resume(result as T)
}

/**
 * The iterator can be walked only once, so iterating the sequence a second time throws
 * IllegalStateException.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

/**
 * Class.getSimpleName gives "" for anonymous classes.
 */
val Any.simpleClassName: String
    get() = this::class.java.simpleName

/**
 * True for methods that requiresRequestBody accepts, plus OPTIONS, DELETE, PROPFIND, MKCOL and
 * LOCK; names are compared case-sensitively.
 */
fun String.isHttpMethod(): Boolean {
    return requiresRequestBody(this) || this == "OPTIONS" || this == "DELETE"
            || this == "PROPFIND" || this == "MKCOL" || this == "LOCK"
}

// Runs the block in this scope coroutine without dispatching; returns COROUTINE_SUSPENDED while it is not finished.
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    // The scope coroutine linked itself to its parent job when it was created, so cancelling the
    // parent reaches it.
    val result = try {
        // Runs block on the current thread with this scope coroutine as its completion; a
        // synchronous throw becomes a CompletedExceptionally state so it takes the same completion
        // path.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce records the result on the scope job. COMPLETING_WAITING_CHILDREN means
    // children are still running, and the caller is resumed when they finish. An exceptional final
    // state is rethrown; otherwise unboxState returns the plain value.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * Alias for launch with the same defaults.
 */
fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start, block)

/**
 * Builds a list lazily. Null plus an entry returns the entry alone; a single value plus an entry
 * becomes a new ArrayList of both; an existing ArrayList gets the entry appended in place. So
 * null, then "a", "b", "c" give "a", then ["a", "b"], then ["a", "b", "c"]. A single value that is
 * itself an ArrayList is treated as the list.
 */
@Suppress("UNCHECKED_CAST")
fun Any?.addToList(entry: Any?): Any? = if (this == null) {
    entry
} else if (this is ArrayList<*>) {
    (this as ArrayList<Any?>).add(entry)
    this
} else {
    ArrayList<Any?>(4).apply {
        add(this@addToList)
        add(entry)
    }
}

/**
 * An absent property yields defaultValue. Text that is not a Long, or a value outside the
 * inclusive range minValue..maxValue, throws IllegalStateException naming the property.
 */
fun systemPropLong(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    val value = systemProp(propertyName) ?: return defaultValue
    val parsed = value.toLongOrNull()
        ?: error("System property '$propertyName' has unrecognized value '$value'")
    if (parsed !in minValue..maxValue) {
        error("System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'")
    }
    return parsed
}

/**
 * Maps a message-type code to a Chinese display string; codes not listed, including those between
 * 25 and 32 and between 41 and 48, give an empty string.
 */
fun Int.getMessageTypeName() = when (this) {
    17 -> "文字聊天"
    18 -> "语音通话"
    19 -> "视频通话"
    20 -> "群聊聊天"
    21 -> "设置视频背景"
    22 -> "语音速配"
    23 -> "视频速配"
    24 -> "发布动态"
    25 -> "交换微信"
    32 -> "交换位置"
    33 -> "进入会话"
    34 -> "进入群聊"
    35 -> "快速赚钱"
    36 -> "广播点击"
    37 -> "点赞动态"
    38 -> "举报"
    39 -> "查看用户详情"
    40 -> "打招呼"
    41 -> "喜欢"
    48 -> "展示活动消息"
    49 -> "设置打招呼语"
    50 -> "设置通话价格"
    else -> ""
}

inline fun Int.isFirstOrSecond(): Boolean {
    return this == 1 || this == 2
}

/**
 * Linear mapping: 5.0 from 0..10 onto 0..100 gives 50.0. Values outside the source range
 * extrapolate, and equal fromLow and fromHigh divide by zero, giving infinity or NaN.
 */
fun Double.mapRange(
    fromLow: Double,
    fromHigh: Double,
    toLow: Double,
    toHigh: Double
): Double {
    return (this-fromLow) / (fromHigh-fromLow) * (toHigh-toLow) + toLow
}

/**
 * Splits a packed colour into red, green and blue, dropping the top byte: 0xFF336699 gives [0x33,
 * 0x66, 0x99].
 */
inline fun Int.toRgbBytes(): IntArray {
	val r = this shr 16 and 0xff
	val g = this shr 8 and 0xff
	val b = this and 0xff
	return intArrayOf(r, g, b)
}

/**
 * Reverses byte order: 0x11223344 becomes 0x44332211. ushr keeps the top byte from sign-extending.
 */
inline fun Int.reverseBytesInt(): Int =
	this shl 24 or ((0x0000ff00 and this) shl 8) or ((this and 0x00ff0000) ushr 8) or (this ushr 24)

/**
 * Long form of the same swap: 0x0102030405060708 becomes 0x0807060504030201.
 */
inline fun Long.reverseBytesLong(): Long =
	this shl 56 or (this ushr 56) or ((this and 0x00ff000000000000L) ushr 40) or ((this and 0x0000ff0000000000L) ushr 24) or ((this and 0x000000ff00000000L) ushr 8) or ((this and 0x00000000ff000000L) shl 8) or ((this and 0x0000000000ff0000L) shl 24) or ((this and 0x000000000000ff00L) shl 40)

public suspend fun logInit(message: String) {
    // Marks a startup step of the launcher page
    if (DebugFlags.infoEnabled) Log.i("INIT", "init step -> $message")
}
/**
 * Returns the value, or throws NullPointerException carrying message, which may itself be null.
 */
fun <T : Any> T?.requireValue(message: String?): T {
    if (this == null) {
        throw NullPointerException(message)
    } else {
        return this
    }
}
/**
 * (offset or byteCount) is negative when either one is, so one test catches both. size - offset <
 * byteCount avoids overflowing offset + byteCount. With size 10 and offset 4, a byteCount of 7
 * throws because only 6 bytes remain.
 */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}
/**
 * Accepts 2 to 36 inclusive, the radixes digit conversion supports; 1 or 37 throws with the range
 * in the message.
 */
fun checkRadix(radix: Int): Int {
    if (2 <= radix && 36 >= radix) {
        return radix
    } else {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}
/**
 * The returned set cannot change; add or remove throws UnsupportedOperationException.
 */
fun <T> singletonSet(element: T): Set<T> {
    val set = java.util.Collections.singleton(element)
    return set
}
/** The pop-ups the server has queued for the user; null when the request fails. */
@JvmName("getPopUps")
suspend fun fetchItemList(): List<PopUpsRespModal>? {
    // A successful response without a messageList also gives null.
    val result: app.result.Result<PopUpsResp> = runRequest(ItemListRequest())
    return result.getOrNull()?.messageList
}
/** Marks the pop-ups of [list] (their ids) as shown. */
@JvmName("setPopUpsDisplayed")
public suspend fun uploadListInBatches(list: List<String>) {
    if (list.isEmpty()) {
        return
    }
    // All ids go in one request as a single comma-joined string, so ["a", "b"] becomes "a,b".
    val batchText = list.joinToString(",")
    // Up to four attempts, waiting five seconds after each failed one
    for (retryCount in 0..3) {
        val result = runRequest(PopUpRequest(batchText))
        if (result.isSuccess) {
            return
        }
        // The wait also follows the final failed attempt, after which the function returns without
        // reporting anything.
        delay(5000L)
    }
}
/** Shows the text of a failed step to the user. */
fun showErrorMessage(message: String?) {
    toastMessage(message)
}
/** Shows the error's text to the user, whatever type the error is. */
fun ApiError.showErrorMessage() {
    showErrorMessage(description)
}
public suspend fun isPrivacyConfirmed(router: Router): Boolean {
    // Only an explicit true from the privacyConfirm route counts, and only then is "privacy_show"
    // stored; false or null returns false and stores nothing.
    val result = router.awaitRouteResult<Boolean>("privacyConfirm") == true
    if (result) {
        LoginStorage.store().putBoolean("privacy_show", true)
    }
    return result
}
/**
 * Null or empty text gives "unknown"; blank text such as " " is returned as it is.
 */
fun String?.orUnknown(): String {
    if (this == null || this.length == 0) {
        return "unknown"
    } else {
        return this
    }
}
/**
 * Merges elements into this list, keeping one item per key from block. The map uses access order,
 * so putting an existing key moves it to the end. With this list [a1, b1] and elements [a2, c]
 * keyed by letter, the list becomes [b1, a2, c]. Later items replace earlier ones with the same
 * key, and duplicates already in this list collapse the same way.
 */
fun <T, E> MutableList<T>.addAllNoDuplicated(elements: List<T>, block: (T) -> E) {
    val map = LinkedHashMap<E, T>(20, 0.75f, true)
    for (item in this) {
        map.put(block(item), item)
    }
    for (item in elements) {
        map.put(block(item), item)
    }
    this.clear()
    this.addAll(map.values)
    map.clear()
}
/** An intent that sends this text through WhatsApp; it resolves to nothing when WhatsApp is absent. */
fun String.implyAsSendToWhatsAppIntent(): Intent = Intent(Intent.ACTION_SEND).also {
    it.type = "text/plain"
    it.putExtra(Intent.EXTRA_TEXT, this)
    it.setPackage("com.whatsapp")
}
/**
 * The result takes both LiveData as sources, and each source's observer is built from both inputs,
 * the result and block. MediatorLiveData observes its sources only while the result itself has an
 * active observer.
 */
fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T, K) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(
        this,
        CombinedLiveObserver(
            this,
            result,
            block,
            liveData
        )
    )
    result.addSource(
        liveData,
        CombinedRawObserver<K>(
            this,
            result,
            block,
            liveData
        )
    )
    return result
}
/** Suspends for [timeMillis] ms (none when zero or less); kotlinx.coroutines.delay under the name callers import. */
suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
fun createClassicsHeader(context: Context): ClassicsHeader {
    val header = ClassicsHeader(context)
    header.y(false)
    header.w(ContextCompat.getColor(header.context, 2131099710))
    header.r(ContextCompat.getColor(header.context, 2131099726))
    return header
}
fun findWxPayH5Channel(): PaymentInfo? = findPaymentChannel("wxpayh5")
fun findAlipayChannel(): PaymentInfo? = findPaymentChannel("alipay")
fun findAlipayH5Channel(): PaymentInfo? = findPaymentChannel("alipayh5")

/** The first payment channel of the shop config with serial number [sn]; null without a config or a match. */
private fun findPaymentChannel(sn: String): PaymentInfo? =
    AppGlobals.shopConfig?.payment?.firstOrNull { channel -> channel.serialNumber == sn }
/**
 * Each view is VISIBLE only when the shop config has the matching channel ("wxpayh5", "alipayh5"
 * or "alipay") and GONE otherwise, so it takes no space; null views are skipped.
 */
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
fun showGallerySelector(
    router: Router?,
    context: Context?,
    callback: (ChatPhotoRequest) -> Unit,
) {
    // Nothing happens when router or context is null; otherwise the selector route gets a
    // GallerySelectorListener built from context and callback.
    if (context != null && router != null) {
        router.openRoute("gallerySelector",
            listener = GallerySelectorListener(context, callback))
    }
}
/**
 * Scales by xdpi / 160 (DENSITY_DEFAULT), the screen's physical horizontal dots per inch rather
 * than its density bucket. With an xdpi of 320, 10 dp becomes 20 px, and Math.round rounds halves
 * up.
 */
fun Context.dpToPx(dp: Int): Int {
    return Math.round(dp * (resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
}
/** A failure that is never shown to the user (a step the user cancelled or that cannot go on). */
fun <T> createRequestState(): app.result.Result<T> {
    return app.chat.message.failure(app.error.SilentException())
}
/** Runs block in a child scope and returns its value once it and its children are done (kotlinx coroutineScope). */
suspend fun <R> runInCoroutineScope(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)
