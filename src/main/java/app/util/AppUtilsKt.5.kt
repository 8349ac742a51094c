// Reads the okhttp task runner's internal queue name.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import app.login.mobAuthCall
import app.login.mobAuthQuick
import app.mobauth.AuthError
import app.mobauth.MobAuthHelper
import app.mobauth.MobAuthType
import app.model.AuthResp
import app.result.Result
import app.debug.DebugFlags
import com.google.android.material.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.DefaultConstraint
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.parseHexDigit
import kotlinx.coroutines.InternalCoroutinesApi
import okio.Sink
import okio.sink as okioSink
import pb.User
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.NoSuchElementException


/**
 * 解析IPV6地址
 *
 */
fun parseInetAddress(s: String, pos: Int, limit: Int): InetAddress? {
    var i = pos
    // Parse a colon-delimited list of address groups, each written into two bytes of address.
    val address = ByteArray(16)
    var b = 0

    var compressZeroOffset = -1
    var groupOffset = -1

    while (i < limit) {
        // Checked before each group, so a ninth group is rejected before it can write past byte
        // 15.
        if (b == 16) {
            return null // Too many components.
        }

        if (i + 2 <= limit && s.startsWith("::", i)) {
            // Compression "::" delimiter, which is anywhere in the input, including its prefix.
            if (compressZeroOffset != -1) return null // Multiple "::" delimiters.
            i += 2
            // Counts at least one all-zero group for "::". The bytes it skips stay zero, and the
            // shift below supplies any other zero groups.
            b += 2
            compressZeroOffset = b
            if (i == limit) break // "::" is the suffix.
        } else if (b != 0) {
            // Address component separator ":".
            if (!s.startsWith(":", i)) {
                if (s.startsWith(".", i)) {
                    // Rewind to the start of the previous group and read it as an IPv4 suffix.
                    val newIp = parseIpv4Suffix(s, groupOffset, limit, address, b - 2)
                    if (!newIp) return null // Invalid IPv4 address suffix.
                    // Only two bytes are added because the rewound group had already counted the
                    // first two.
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
        // Worked example for "1::2": the group 1 fills bytes 0-1, "::" reserves bytes 2-3 and sets
        // the offset to 4, and 2 fills bytes 4-5, so b is 6. The two bytes after the offset move
        // to 14-15, and bytes 4-13 are zeroed.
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
            // A lone "0" is accepted, but a digit after a leading zero, as in "01", is not.
            if (value == 0 && groupOffset != i) return false // Leading zeros are rejected.
            value = value * 10 + (c - '0')
            if (value > 255) return false
            i++
        }
        if (i - groupOffset == 0) return false // No digits.

        address[b++] = value.toByte()
    }
    // Exactly four decimal groups are accepted. Fewer fail here, and more fail earlier once b
    // reaches 16.
    return b == addressOffset + 4
}

fun logAsync(message: String) {
    // Runs as fire-and-forget on the main thread, so the log call is not tied to the caller's
    // lifecycle.
    GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {
        showLog(action = message)
    }
}

fun ByteArray.slice(indices: IntRange): List<Byte> {
    // The range is inclusive, so last + 1 is the exclusive end. Out-of-range indices throw, and
    // the result is a copy.
    return if (indices.isEmpty()) emptyList() else copyOfRange(indices.first, indices.last + 1).asList()
}

fun CharArray.single(): Char {
    return when (size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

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

fun Compression.default(
    width: Int = 612,
    height: Int = 816,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 80
) {
    constraint(DefaultConstraint(width, height, format, quality))
}

@OptIn(InternalCoroutinesApi::class)
fun checkActive(context: CoroutineContext) {
    val job = context[Job]
    if (job != null && !job.isActive) {
        // A missing Job never throws. A cancelled or completed job throws its
        // CancellationException.
        throw job.getCancellationException()
    }
}

fun CoroutineScope.checkActive() = checkActive(coroutineContext)

// User.UserInfo.displayName stands in ChatPageUtils.kt.

fun md5Hex(str: String): String {
    val md5 = MessageDigest.getInstance("MD5")
    val bytes = str.toByteArray(Charsets.UTF_8)
    val array = md5.digest(bytes)
    val sb = StringBuilder()
    for (b in array) {
        val s = Integer.toHexString(b.toInt() and 0xFF)
        // Pads bytes below 0x10, so 0x0a becomes "0a" and the result is always 32 characters.
        if (s.length == 1) {
            sb.append("0").append(s)
        } else {
            sb.append(s)
        }
    }

    return sb.toString()
}

fun playTogether(anim1: Animator?, anim2: Animator?): Animator? {
    // When one animator is null the other is returned unwrapped. When both are null, null is
    // returned.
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

fun String.skipWhitespace(startIndex: Int): Int {
    var index = startIndex
    while (index < length) {
        val c = get(index)
        // Only spaces and tabs are skipped. If the rest is all blank, length is returned.
        if (c != ' ' && c != '\t') break
        index++
    }
    return index
}

fun String.skipUntilAnyOf(startIndex: Int, chars: String): Int {
    var index = startIndex
    val length = length
    while (index < length) {
        val c = get(index)
        if (chars.indexOf(c) != -1) return index
        index++
    }
    // When no character matches, length is returned.
    return index
}

fun WindowInsetsCompat.Builder.consumeAppliedInsets(
    type: Int,
    windowInsets: WindowInsetsCompat,
    sides: f0.a.a.i
): WindowInsetsCompat.Builder {
    // Only types that are applied to the view are adjusted.
    if ((sides.a() and type) == type) {
        val insets = windowInsets.getInsets(type)
        // Empty insets are left as they are.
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
    // Activity, context and view must all be present, or no snackbar is made and null is returned.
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
                // This is applied after block runs, so it overrides any maxLines that block sets.
                it.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = maxLines
                it.show()
            }
        } catch (e: Exception) {
            // No snackbar is shown; null is returned.
        }
    }
    return snackbar
}

fun Task.logFine(queue: TaskQueue, message: String) {
    // Pads the message to 22 characters so that the task names line up.
    TaskRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + this.name)
}

fun Job?.createNoopHandle(): CompletableJob {
    // The receiver is ignored. The new job has no parent.
    return Job(null)
}

suspend fun authenticate(context: Context, sceneId: Int): Result<AuthResp> {
    // The environment check, then the SDK's token, then the server's login with it.
    val relativeMobAuth: Result<AuthResp> = MobAuthHelper.request(MobAuthType.Auth)
        .then { mobAuthQuick(context) }
        .then { mobAuthCall(it.token, sceneId) }
        .onSuccess { if (DebugFlags.infoLogEnabled) Log.i("AUTH", "on mob auth done: sid == ${it.sid}") }
    // A failure is logged but still returned to the caller.
    if (relativeMobAuth is Result.Failure) {
        val error = relativeMobAuth.error
        if (DebugFlags.infoEnabled) Log.i("AUTH",
            "on mob auth failed[${error.javaClass.simpleName}]: msg==${error.message}" + " code==" + (error as? AuthError)?.code
        )
    }
    return relativeMobAuth
}
