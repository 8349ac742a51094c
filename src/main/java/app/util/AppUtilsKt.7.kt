@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.util

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import app.chat.message.openRoute
import app.image.local.ChatPhotoRequest
import app.image.local.GallerySelectorListener
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.acl.AppGlobals
import app.acl.PaymentInfo
import app.acl.ShopConfig
import app.chat.message.awaitRouteResult
import app.chat.message.runRequest
import app.debug.DebugFlags
import app.location.easy.CombinedLiveObserver
import app.location.easy.CombinedRawObserver
import app.popup.model.ItemListRequest
import app.popup.model.PopUpRequest
import app.popup.model.PopUpsResp
import app.popup.model.PopUpsRespModal
import app.router.Router
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import core.error.ApiError
import java.util.Collections
import android.view.View
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter as applyInsetterToView
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DispatcherExecutor
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.systemProp
import kotlinx.coroutines.launch
import kotlinx.coroutines.unboxState

fun formatChatTime(appContext: Context, ts: Long): String {
    // ts is in seconds, and Date expects milliseconds.
    val msg = Date(ts * 1000)
    val isToday = com.blankj.utilcode.util.TimeUtils.isToday(msg)
    return if (isToday) {
        val sharedPref = appContext.getSharedPreferences("language", 0)
        val choosepos = sharedPref.getString("CHOOSE_LANGUAGE", null)
        val config: android.content.res.Configuration =
            appContext.resources.configuration
        // A saved language choice wins over the system locale.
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

@OptIn(InternalCoroutinesApi::class)
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

fun ageLabel(younger: Boolean): Int =
    if (younger)
        buildAgeLabels().indexOf("22岁")
    else buildAgeLabels().indexOf("25岁")

/**
 * Zero and negatives give "00", and 7 gives "07".
 */
fun Int.padTwoDigits() = when {
    this > 9 -> toString()
    this > 0 -> "0$this"
    else -> "00"
}

fun <T> List<T>.optimizeReadOnlyList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> kotlin.collections.listOf(get(0))
    else -> this
}

/**
 * No bounds are checked, so both ranges must fit their arrays or indexing throws. A length of 0
 * returns true.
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
 * Null, non-numeric or beyond-Long input returns default. For example, "3000000000" gives
 * 2147483647 and "-5" gives 0.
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
 * This runs the block on the current thread without dispatching. If it suspends, the coroutine
 * resumes completion itself later. Only an immediate result or a synchronous throw is delivered
 * here.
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
 * The source iterator is consumed, so a second iteration throws IllegalStateException.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

val Any.simpleClassName: String
    get() = this::class.java.simpleName

fun String.isHttpMethod(): Boolean {
    return requiresRequestBody(this) || this == "OPTIONS" || this == "DELETE"
            || this == "PROPFIND" || this == "MKCOL" || this == "LOCK"
}

// Runs the block in this scope coroutine without dispatching; returns COROUTINE_SUSPENDED while it is not finished.
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    // The scope coroutine linked itself to its parent job when it was created, so cancelling the
    // parent reaches it.
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // A state of COMPLETING_WAITING_CHILDREN means the block finished but child jobs are still
    // running, so the caller stays suspended until they finish. A failed state is rethrown to the
    // caller.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start, block)

/**
 * A null holder becomes the entry itself, an ArrayList grows in place, and any other value is
 * wrapped with the entry in a new list. If an entry is itself an ArrayList, later calls treat it
 * as the holder.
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
 * The range is inclusive. A bad or out-of-range value throws IllegalStateException, and an absent
 * property returns defaultValue.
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

fun Double.mapRange(
    fromLow: Double,
    fromHigh: Double,
    toLow: Double,
    toHigh: Double
): Double {
    // For example, 5 in 0..10 mapped to 0..100 gives 50. Equal fromLow and fromHigh divide by
    // zero, giving NaN or Infinity.
    return (this-fromLow) / (fromHigh-fromLow) * (toHigh-toLow) + toLow
}

/**
 * The alpha byte is dropped, so 0xFF336699 gives [0x33, 0x66, 0x99].
 */
inline fun Int.toRgbBytes(): IntArray {
	val r = this shr 16 and 0xff
	val g = this shr 8 and 0xff
	val b = this and 0xff
	return intArrayOf(r, g, b)
}

/**
 * For example, 0x11223344 becomes 0x44332211.
 */
inline fun Int.reverseBytesInt(): Int =
	this shl 24 or ((0x0000ff00 and this) shl 8) or ((this and 0x00ff0000) ushr 8) or (this ushr 24)

inline fun Long.reverseBytesLong(): Long =
	this shl 56 or (this ushr 56) or ((this and 0x00ff000000000000L) ushr 40) or ((this and 0x0000ff0000000000L) ushr 24) or ((this and 0x000000ff00000000L) ushr 8) or ((this and 0x00000000ff000000L) shl 8) or ((this and 0x0000000000ff0000L) shl 24) or ((this and 0x000000000000ff00L) shl 40)

public suspend fun logInit(message: String) {
    // Marks a startup step of the launcher page
    if (DebugFlags.infoEnabled) Log.i("INIT", "init step -> $message")
}
fun <T : Any> T?.requireValue(message: String?): T {
    if (this == null) {
        throw NullPointerException(message)
    } else {
        return this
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
fun <T> singletonSet(element: T): Set<T> {
    val set = java.util.Collections.singleton(element)
    return set
}
/** The pop-ups the server has queued for the user; null when the request fails. */
@JvmName("getPopUps")
suspend fun fetchItemList(): List<PopUpsRespModal>? {
    val result: app.result.Result<PopUpsResp> = runRequest(ItemListRequest())
    return result.getOrNull()?.messageList
}
/** Marks the pop-ups of [list] (their ids) as shown. */
@JvmName("setPopUpsDisplayed")
public suspend fun uploadListInBatches(list: List<String>) {
    if (list.isEmpty()) {
        return
    }
    // All entries go out together in one request. After four failures this returns without
    // reporting anything.
    val batchText = list.joinToString(",")
    // Up to four attempts, waiting five seconds after each failed one
    for (retryCount in 0..3) {
        val result = runRequest(PopUpRequest(batchText))
        if (result.isSuccess) {
            return
        }
        delay(5000L)
    }
}
/** Shows the text of a failed step to the user. */
fun showErrorMessage(message: String?) {
    logMessage(message)
}
/** Shows the error's text to the user, whatever type the error is. */
fun ApiError.showErrorMessage() {
    showErrorMessage(description)
}
public suspend fun isPrivacyConfirmed(router: Router): Boolean {
    // A null result counts as not confirmed. The flag is stored only on true.
    val result = router.awaitRouteResult<Boolean>("privacyConfirm") == true
    if (result) {
        LoginStorage.store().putBoolean("privacy_show", true)
    }
    return result
}
fun String?.orUnknown(): String {
    // Blank but non-empty text is returned unchanged.
    if (this == null || this.length == 0) {
        return "unknown"
    } else {
        return this
    }
}
fun <T, E> MutableList<T>.addAllNoDuplicated(elements: List<T>, block: (T) -> E) {
    // Access order is true, so putting an existing key replaces its value and moves it to the end.
    // With keys by letter, [a1, b1] plus [a2] gives [b1, a2]. Later items win, and duplicates
    // already in this list collapse to one.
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
fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T, K) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    // Both sources are registered, so the result can update when either input changes.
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
    if (context != null && router != null) {
        router.openRoute("gallerySelector",
            listener = GallerySelectorListener(context, callback))
    }
}
fun Context.dpToPx(dp: Int): Int {
    // Uses the physical horizontal dpi, not the density bucket. With xdpi 320, 10 dp gives 20 px.
    return Math.round(dp * (resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
}
/** A failure that is never shown to the user (a step the user cancelled or that cannot go on). */
fun <T> createRequestState(): app.result.Result<T> {
    return app.chat.message.failure(app.error.SilentException())
}
/** Runs block in a child scope and returns its value once it and its children are done (kotlinx coroutineScope). */
suspend fun <R> runInCoroutineScope(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)
