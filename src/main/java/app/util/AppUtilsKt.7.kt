@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.util

import android.content.Context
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
