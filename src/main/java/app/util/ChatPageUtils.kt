@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.chat.message.runRequest
import app.R
import app.debug.DebugFlags
import app.model.UserInfo
import app.result.Result
import app.router.Router
import app.user.detail.UserApi
import core.error.ApiError
import pb.User

/** The name a user is shown by: the reader's remark for them, else their nickname. */
val User.UserInfo.displayName: String
    get() = (if (comment.isNullOrEmpty()) nickname else comment) ?: ""

/** The user's state line under a name: how far away, else the region; empty when neither is known. */
val UserInfo.userTag: String
    get() = when {
        !distance.isNullOrEmpty() -> distance
        !region.isNullOrEmpty() -> region
        else -> ""
    }

/**
 * Runs block on a tap; the view takes no further taps for delay ms after one, so a quick second
 * tap does not run it twice.
 */
fun View.singleClick(delay: Long = 500L, block: (View) -> Unit) {
    setOnClickListener { view ->
        view.isClickable = false
        view.postDelayed({ view.isClickable = true }, delay)
        block(view)
    }
}

/** Hides the view (GONE) when gone, else shows it. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/** Shows the view when visible, else hides it (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** True while the fragment is added to a live activity. */
fun Fragment.isAlive(): Boolean {
    val activity = activity ?: return false
    return isAdded && !isRemoving && !activity.isFinishing && !activity.isDestroyed
}

/** Logs a mark on the page (e.g. "DEPRECATED"), as info when isInfo. */
fun Fragment.markPage(mark: String, isInfo: Boolean = false) {
    val message = "page $logTag marked $mark"
    if (isInfo) {
        if (DebugFlags.infoEnabled) Log.i(logTag, message)
    } else if (DebugFlags.debugEnabled) {
        Log.d(logTag, message)
    }
}

/**
 * Runs block when activity is there and alive; scene names what block is for in the log when it
 * is not run.
 */
suspend fun runGuarded(activity: FragmentActivity?, scene: Int, block: suspend () -> Unit) {
    if (activity == null || activity.isFinishing || activity.isDestroyed) {
        if (DebugFlags.debugEnabled) Log.d("GUARD", "scene $scene skipped: no live activity")
        return
    }
    block()
}

/** runGuarded under the name other callers use. */
suspend fun runChecked(activity: FragmentActivity?, scene: Int, block: suspend () -> Unit) =
    runGuarded(activity, scene, block)

/**
 * Blocks the user (isBlocked false: not blocked yet) or unblocks them (isBlocked true), and tells
 * the outcome in a toast.
 */
suspend fun confirmUserAction(router: Router, isBlocked: Boolean, userId: Long, nickname: String): Result<Any> {
    val result = runRequest<Any> { sid ->
        val api = UserApi.getApi()
        if (isBlocked) api.removeFromBlackList(sid, userId) else api.addToBlackList(sid, userId)
    }
    val context = router.current?.context
    when (result) {
        is Result.Success -> context.showToast(
            context?.getString(if (isBlocked) R.string.chat_user_unblocked else R.string.chat_user_blocked, nickname) ?: ""
        )
        is Result.Failure -> result.error.toastError(context)
    }
    return result
}

/** Shows the error's message in a toast. */
fun ApiError.toastError(context: Context?) {
    context.showToast(message ?: description)
}
