@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

/** How long after sending one's own message can still be revoked: two minutes. */
const val REVOKE_WINDOW_SECONDS = 120L

/**
 * True when this send time (seconds since the epoch, as Message.sendTime holds it; a value in
 * milliseconds is taken as such) lies within the revoke window before now; the message menu
 * offers revoke only then.
 */
val Long.isRecent: Boolean
    get() {
        val seconds = if (this > 100_000_000_000L) this / 1000L else this
        return System.currentTimeMillis() / 1000L - seconds <= REVOKE_WINDOW_SECONDS
    }
