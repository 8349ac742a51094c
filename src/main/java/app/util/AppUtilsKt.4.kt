// Uses internal classes of the coroutine and standard libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import app.debug.DebugFlags
import app.realname.auth.UnlockInfoFiller
import app.router.Router
import app.router.push
import app.ui.ClickActionListener
import app.ui.base.R
import app.ui.moreaction.Analytics
import e.q.a.a.c.d.a as PathDataNode
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as createUnintercepted
import app.ui.moreaction.BlackListArgsBuilder
import app.user.detail.ChatTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import java.util.ArrayList
import java.util.concurrent.TimeUnit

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

operator fun <T> Array<out T>.contains(element: T): Boolean = indexOfElement(element) >= 0

/**
 * isSpaceChar also counts no-break spaces, which isWhitespace leaves out.
 */
internal fun Char.isBlank(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

internal suspend fun handleLevelNotEnough(router: Router, uid: Int) {
    val ret = router.push<Boolean>("levelNotEnough",
        build = UnlockInfoFiller(uid))
    // Compared with true because the page may return null, which is treated like false.
    if (ret == true) {
        openXPRulePage(router)
    }
}

public fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> =
    kotlinx.coroutines.CompletableDeferred(parent)

public fun Double.convertDuration(sourceUnit: TimeUnit, targetUnit: TimeUnit): Double {
    // TimeUnit.convert truncates, so this is zero when the source unit is smaller than the target.
    val sourceInTargets = targetUnit.convert(1L, sourceUnit)
    if (sourceInTargets > 0L) {
        return this * sourceInTargets
    }
    // Divides by how many source units make one target unit; 1500.0 milliseconds to seconds is
    // 1500 / 1000 = 1.5.
    return this / sourceUnit.convert(1L, targetUnit)
}

internal suspend fun handleMoreAction(
    router: Router,
    remoteUid: String,
    uid: Long,
    shipType: Boolean = false,
    from: Boolean = false
): Int? {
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
    // Every result code, including null and unhandled ones, is returned unchanged.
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

fun createClickView(context: Context, onClick: (() -> Unit)?): View {
    // Inflated without a parent, so layout parameters on the layout's root element are not
    // applied.
    return LayoutInflater.from(context).inflate(
        R.layout.kepler_simple_dialog_view_item, null, false
    ).apply {
        setOnClickListener(ClickActionListener(onClick))
    }
}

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
    anchorView.getLocationOnScreen(location)
    var absoluteX = location[0]
    var absoluteY = location[1]
    // The view is not laid out yet, so it is measured here to get its size for the offsets.
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val contentWidth: Int = contentView.measuredWidth
    val contentHeight: Int = contentView.measuredHeight
    // 根据对齐方式调整子 View 的位置
    when (horizontalGravity) {
        // Centres on the anchor: an anchor at 100, 200 wide, with content 80 wide gives 100 + (200
        // - 80) / 2 = 160 before x. For LEFT and TOP the offset moves further from the anchor; any
        // other gravity leaves the anchor's corner coordinate.
        Gravity.CENTER_HORIZONTAL -> absoluteX += (anchorView.width - contentWidth) / 2 + x
        Gravity.LEFT -> absoluteX = absoluteX - contentWidth - x
        Gravity.RIGHT -> absoluteX += anchorView.width + x
    }
    when (verticalGravity) {
        Gravity.TOP -> absoluteY -= contentHeight + y
        Gravity.BOTTOM -> absoluteY += anchorView.height + y
        Gravity.CENTER_VERTICAL -> absoluteY += (anchorView.height - contentHeight) / 2 + y
    }
    // 显示弹出窗口
    popupWindow.showAtLocation(anchorView, Gravity.LEFT or Gravity.TOP, absoluteX, absoluteY)
    return popupWindow
}

fun failure(exception: Throwable): Any =
    Result.Failure(exception)



    /**
     * When parent is given, the new job is its child and is cancelled with it.
     */
    @Suppress("FunctionName")
public fun Job(parent: Job? = null): CompletableJob = kotlinx.coroutines.Job(parent)

internal fun String?.nodesForPath(): Array<PathDataNode>? {
    var str = this
    if (str == null) {
        return null
    }
    var start = 0
    var end = 1
    val list = ArrayList<PathDataNode>()
    while (end < str.length) {
        end = nextStart(str, end)
        // Characters up to and including space are trimmed, and a segment of only such characters
        // is skipped.
        val s: String = str.substring(start, end).trim { it <= ' ' }
        if (s.isNotEmpty()) {
            try {
                val floatArray: FloatArray = getFloats(s)
                list.add(PathDataNode(s[0], floatArray))
            } catch (e2: NumberFormatException) {
                // The failing segment is kept in the message so bad input can be located.
                throw RuntimeException("error in parsing \"" + s + "\"", e2)
            }
        }
        start = end
        end++
    }
    // A command letter at the very end leaves the loop with end equal to the length, so it is
    // added here with no numbers; for "M1 2Z" this adds Z. An empty string yields an empty array.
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
        // Char minus Char gives an Int, so the product is at most zero only when c lies between
        // the two letters inclusive; for 'M', (77-90)*(77-65) = -156, so it counts as a letter.
        if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
            return index
        }
        index++
    }
    return index
}

// Parses the numbers that follow the command letter at index 0.
private fun getFloats(s: String): FloatArray {
    if (s[0] == 'z' || s[0] == 'Z') {
        return FloatArray(0)
    }
    // Each number takes at least one character, so the segment length bounds the count; the array
    // is trimmed to count at the end.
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
        if (startPosition < endPosition) {
            results[count] = s.substring(startPosition, endPosition).toFloat()
            count++
        }
        // When the split was at a minus or a dot, that character begins the next number and is not
        // skipped; a space or comma is skipped.
        startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
    }
    return results.copyOf(count)
}

internal fun <T : Any> filterNotNullElements(vararg elements: T?): List<T> {
    val list = mutableListOf<T>()
    // Order is kept; all-null input gives an empty list.
    elements.forEach {
        it?.let(list::add)
    }
    return list
}

