package app.call.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import app.chat.message.localEntityUser
import app.chat.message.sendEntityUser
import app.im.domain.entity.Message
import app.im.domain.entity.UserProfile

// Small helpers of the call page's views and of the call message it shows.

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the main thread: now when already on it, else posted. */
fun postOnUi(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** Shows the view when [visible], else hides it (GONE). */
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides the view (GONE) when [gone], else shows it. */
fun View.gone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/** Makes the view INVISIBLE (keeping its place) when [invisible], else shows it. */
fun View.invisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/** Runs [block] with the window insets each time they are applied to the view. */
fun View.doOnApplyWindowInsets(block: (WindowInsets) -> Unit) {
    setOnApplyWindowInsetsListener { _, insets ->
        block(insets)
        insets
    }
    if (isAttachedToWindow) requestApplyInsets()
}

/** The local user sent the message (placed the call). */
val Message.isMe: Boolean
    get() = sendEntityUser() == localEntityUser()

/** The call was entered without the user answering (see the message's extras). */
fun Message.isAutoEnter(): Boolean = getExtra()["autoEnter"] == "true"

/** A profile with neither nickname nor avatar: nothing of the user is known yet. */
fun UserProfile.isEmpty(): Boolean = nickname.isNullOrEmpty() && avatarUrl.isNullOrEmpty()
