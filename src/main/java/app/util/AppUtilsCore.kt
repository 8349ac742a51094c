// Uses internal classes of the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.debug.DebugFlags
import app.error.CauseException
import app.error.DelayException
import app.error.SilentException
import app.error.WrappedException
import app.notice.Notifier
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.InsetterDsl
import java.io.Closeable
import java.io.IOException
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dev.chrisbanes.insetter.applyInsetter as applyInsetterToView

// Part of the app's shared helper functions: the coroutine scope and launch helpers, the
// collection, pair and map helpers and the layout helpers that the rest of the app calls through
// the AppUtilsKt facade.

fun throwOnFailure(value: Any?) {
    // The value is the boxed content of a kotlin.Result, which holds a failure as the standard
    // library's internal Result.Failure wrapper; only that case throws, rethrowing the stored
    // exception, and any other value, null included, passes without effect.
    if (value is Result.Failure) {
        throw value.exception
    }
}

fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * Creates a *scope* for this coroutine context.
 *
 * If this context does not have a [Job] instance, a new [Job] is added to it.
 */
fun createCoroutineScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

// Scope that runs on the main dispatcher.
fun createMainScope(): CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)

@JvmOverloads
fun CoroutineScope.launchInScope(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // A lazy coroutine keeps the block and runs it only once started or joined; the others run it
    // at once.
    return launch(context, start, block)
}

/**
 * Starts [block] in the lifecycle scope of this page or activity, so it is cancelled when the
 * owner is destroyed. A positive [delayMillis] waits that long before the block runs.
 */
@JvmOverloads
fun LifecycleOwner.launchWithDefaults(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    delayMillis: Long = 0L,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The coroutine starts in the owner's lifecycleScope, so it is cancelled once the owner is
    // destroyed.
    return lifecycleScope.launch(context, start) {
        // The wait runs inside the coroutine, so a cancellation during the delay means the block
        // never runs; zero or a negative delay starts the block at once.
        if (delayMillis > 0L) {
            kotlinx.coroutines.delay(delayMillis)
        }
        block()
    }
}

/**
 * A scope whose context holds no Job counts as active, because the elvis operator turns the
 * missing job into true.
 */
fun CoroutineScope.isJobActive(): Boolean {
    val job: Job? = coroutineContext[Job]
    return job?.isActive ?: true
}

fun cancelJob(job: Job) {
    job.cancel(null)
}

/**
 * Unlike isJobActive, a scope without a Job is an error here, since there is nothing to cancel.
 */
fun CoroutineScope.cancelScope() {
    val job = coroutineContext[Job]
        ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(null)
}

fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)

@JvmName("pairOf")
infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)

/**
 * The map holds just the one entry and is immutable, so a put on it throws.
 */
fun <K, V> pairToMap(pair: Pair<K, V>): Map<K, V> = Collections.singletonMap(pair.first, pair.second)

/**
 * The LinkedHashMap keeps the pairs' order, and a repeated key keeps the last pair's value; no
 * pairs give the shared empty map.
 */
fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> = if (pairs.isNotEmpty()) pairs.toMap(LinkedHashMap<K, V>(pairs.size.growCapacity())) else emptyMap()

/**
 * Turns an expected entry count into a hash map capacity that fits it under the 0.75 load factor:
 * 2 gives 3, 4 gives 4/0.75+1 = 6.33, so 6, and 10 gives 14. Negative counts come back unchanged,
 * and counts from 2^30 up give Int.MAX_VALUE.
 */
inline fun Int.growCapacity(): Int {
    var n = this
    if (n >= 0) {
        n = when {
            n < 3 -> n + 1
            n < 1073741824 -> (n / 0.75f + 1f).toInt() // ensure capacity * load factor > max count
            else -> Int.MAX_VALUE
        }
    }
    return n
}

fun <T> singletonList(element: T): List<T> =
    java.util.Collections.singletonList<T>(element)

fun <T> `asList`(vararg elements: T): List<T> {
    return if (elements.isNotEmpty()) elements.asList() else listOf()
}

/**
 * A non-collection iterable can't tell its size without being walked, so the caller's default is
 * returned for it.
 */
fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int =
    if (this is Collection<*>) this.size else default

/**
 * Identical references, two nulls included, compare equal; otherwise null sorts before any value,
 * and two non-null values use the first one's compareTo.
 */
fun <T : Comparable<*>> compareNullsFirst(a: T?, b: T?): Int {
    if (a === b) {
        return 0
    }
    if (a == null) {
        return -1
    }
    if (b == null) {
        return 1
    }
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * A non-null value is matched with equals; a null value is matched only by a null slot. Both
 * branches return the first match, or -1.
 */
fun <T> Array<out T>.indexOfElement(v: T): Int {
    if (v != null) {
        for (i in 0 until this.size) {
            if (v == this[i]) {
                return i
            }
        }
        return -1
    }
    for (i2 in 0 until this.size) {
        if (this[i2] == null) {
            return i2
        }
    }
    return -1
}

@JvmName("getOrNullAt")
fun <T> Array<out T>.getOrNull(index: Int): T? {
    // Negative indexes and those past the last index return null instead of throwing.
    return if (index >= 0 && index <= lastIndex) get(index) else null
}

/**
 * Without a primary throwable, a failure from close propagates; with one, that failure is attached
 * to it as suppressed, so the first error is the one that surfaces.
 */
fun Closeable?.closeFinally(primary: Throwable?) {
    if (this != null) {
        if (primary == null) {
            close()
        } else {
            try {
                close()
            } catch (e: Throwable) {
                primary.addSuppressed(e)
            }
        }
    }
}

/**
 * 1 maps to 2, and every other value, 2 included, maps to 1.
 */
inline fun Int.flipType() = when (this) {
    1 -> 2
    else -> 1
}

/**
 * 151 labels from "100cm" to "250cm", one per centimetre, so a label's index is its value minus
 * 100.
 */
fun buildCmSizes(): Array<String> = (100..250).map { cm ->
    return@map "${cm}cm"
}.toTypedArray()

/**
 * 66 labels from "35kg" to "100kg", so a label's index is its value minus 35.
 */
fun getWeightOptions(): Array<String> {
    return IntRange(35, 100).map { "${it}kg" }.toTypedArray()
}

/**
 * A label's index equals its value minus 100, so "175cm" is 75 and "168cm" is 68.
 */
fun defaultHeightIndex(isMale: Boolean): Int {
    if (isMale) {
        return buildCmSizes().indexOfElement("175cm")
    }
    return buildCmSizes().indexOfElement("168cm")
}

/**
 * A label's index equals its value minus 35, so "60kg" is 25 and "40kg" is 5.
 */
fun defaultWeightIndex(isMale: Boolean): Int {
    if (isMale) {
        return getWeightOptions().indexOfElement("60kg")
    }
    return getWeightOptions().indexOfElement("40kg")
}

/**
 * Null, empty and unparsable colours all fall back to defaultColor. The default itself is parsed
 * outside the catch, so an invalid default throws IllegalArgumentException.
 */
fun parseColorOrDefault(color: String?, defaultColor: String): Int {
    if (color.isNullOrEmpty()) {
        return Color.parseColor(defaultColor)
    }
    return try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.parseColor(defaultColor)
    }
}

@JvmName("inflateAttached")
fun LayoutInflater.inflateAttach(layoutId: Int, parent: ViewGroup?): View {
    // With attachToRoot true, inflate returns the root it attached to, so a non-null parent comes
    // back instead of the inflated layout.
    return this.inflate(layoutId, parent, true)
}

@JvmName("inflateDetached")
fun LayoutInflater.inflateNoAttach(layoutId: Int, parent: ViewGroup?): View {
    // The parent only supplies layout params here; the inflated layout is returned unattached.
    return this.inflate(layoutId, parent, false)
}

@JvmName("applyInsets")
fun View.applyInsetter(build: InsetterDsl.() -> Unit): Insetter = applyInsetterToView(build)

// The simple class name of the object, used as the log tag of pages, dialogs and activities.
val Any.logTag: String
    get() = javaClass.simpleName

@JvmOverloads
fun Context?.showToast(
    text: String,
    longTime: Boolean = false,
    icon: Int? = null,
    gravity: Int = Gravity.BOTTOM
) {
    // A toast may only be built on the main looper's thread; calls from other threads are dropped,
    // with a log line only when debug logging is on.
    if (this == null) return
    if (mainLooper.thread != Thread.currentThread()) {
        if (DebugFlags.enabled) {
            Log.d("TOAST", "not in main thread")
        }
        return
    }
    if (text.isEmpty()) return
    // The custom view carries the text and icon; the icon view is hidden when no icon is given.
    val toastView = LayoutInflater.from(this).inflate(
        app.ui.base.R.layout.kepler_generic_dialog_toast, null, false
    ).apply {
        val iconView = findViewById<ImageView>(app.ui.base.R.id.icon)!!
        val infoView = findViewById<TextView>(app.ui.base.R.id.info)!!
        if (icon != null) {
            iconView.setImageResource(icon)
        }
        iconView.visibility = if (icon != null) View.VISIBLE else View.GONE
        infoView.text = text
    }
    val duration = if (longTime) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
    Toast.makeText(this, text, duration).apply {
        // The toast sits at the given gravity, offset 140 dp from that edge.
        this.setGravity(gravity, 0, DensityUtils.dp2px(140))
        this.view = toastView
    }.show()
}

@JvmOverloads
fun Context?.showToast(
    text: Int,
    longTime: Boolean = false,
    icon: Int? = null,
    gravity: Int = Gravity.BOTTOM
) {
    // A null context does nothing; otherwise the resource id becomes its string before the text
    // overload runs.
    this?.let {
        showToast(it.getString(text), longTime, icon, gravity)
    }
}

@JvmOverloads
fun toastMessage(str: String? = null, isInfo: Boolean = false) {
    // Null, empty and blank text, and the literal "null" that a missing message can turn into,
    // show nothing.
    if (!str.isNullOrEmpty() && !str.isBlank() && str != "null") {
        // Any exception from Notifier is swallowed, so a failed notice never reaches the caller.
        try {
            if (isInfo) {
                Notifier.showText(str ?: "null", 1)
            } else {
                Notifier.showDefault(str)
            }
        } catch (e: Exception) {
        }
    }
}

@JvmOverloads
fun toastResource(value: Int? = null, isInfo: Boolean = false) {
    // Only positive resource ids are shown; isInfo passes 1 to Notifier.showResource, otherwise 0.
    if (value != null && value > 0) {
        try {
            if (isInfo) {
                Notifier.showResource(value, 1)
            } else {
                Notifier.showResource(value, 0)
            }
        } catch (e: Exception) {
        }
    }
}

@JvmOverloads
fun <T : Throwable> reportErrorUnlessIgnored(error: T?, isInfo: Boolean = false) {
    if (error != null) {
        // SilentException, DelayException, WrappedException and CauseException never show a toast;
        // every other error shows its message, which toastMessage still filters.
        if (error is SilentException) {
            return
        }
        if (!(error is DelayException ||
                error is WrappedException ||
                error is CauseException)
        ) {
            toastMessage(error.message, isInfo)
        }
    }
}

/**
 * Shows the error's message to the user as a toast, unless the error is one the app keeps quiet
 * about (see reportErrorUnlessIgnored).
 */
fun Throwable?.showError(isInfo: Boolean = false) {
    reportErrorUnlessIgnored(this, isInfo)
}

/**
 * Same filtering as the extension, always with isInfo false.
 */
fun showError(error: Throwable?) {
    reportErrorUnlessIgnored(error)
}

/** Shows the error's message to the user as a toast, whatever type the error is. */
@JvmOverloads
fun reportError(error: Throwable?, isInfo: Boolean = false) {
    // No type check here: any error with a usable message is shown.
    toastMessage(error?.message, isInfo)
}

/**
 * The check is case-sensitive and exact, so "post" returns false.
 */
fun requiresRequestBody(method: String): Boolean {
    return method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" ||
        method == "REPORT"
}

/**
 * 82 labels for the ages 18 to 99, each number followed by the same suffix; index i is age i + 18.
 */
fun buildAgeLabels(): Array<String> {
    return Array(82) { i -> "${i + 18}岁" }
}

const val REPRESENT_TAG = "VIDEO_THUMBNAIL"

@Throws(IOException::class)
fun getVideoThumbnail(videoPath: String): Bitmap? {
    var bitmap: Bitmap? = null
    val retriever = MediaMetadataRetriever()
    try {
        // Any failure to open the source or read the frame at time 0 is logged and leaves the
        // bitmap null.
        retriever.setDataSource(videoPath)
        bitmap = retriever.getFrameAtTime(0L)
    } catch (e: Exception) {
        if (DebugFlags.warnEnabled) {
            Log.w(REPRESENT_TAG, "get frame -> $e")
        }
    }
    // The retriever is released whether or not a frame was read, and an error while releasing is
    // logged instead of thrown.
    try {
        retriever.release()
    } catch (e: RuntimeException) {
        if (DebugFlags.warnEnabled) {
            Log.w(REPRESENT_TAG, "release occur exception -> $e")
        }
    }
    if (DebugFlags.debugEnabled) {
        Log.d(REPRESENT_TAG, "make video thumbnail bitmap -> ${bitmap?.allocationByteCount}")
    }
    return bitmap
}
