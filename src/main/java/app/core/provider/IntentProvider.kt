package app.core.provider

/**
 * What the IM layer asks the host app about its user: who is signed in, and the chat a launch
 * (a notification tap) asked to open.
 */
interface IntentProvider {
    /** The intent that opens the app (its launcher activity). */
    fun getLaunchIntent(): android.content.Intent

    fun isTest(): Boolean

    fun getAppId(): String

    fun getSid(): String?

    /** The signed-in user's id, or null. */
    fun getUid(): Long?

    fun isFemale(): Boolean

    fun isMale(): Boolean

    fun isVip(): Boolean

    /** The signed-in user's id; 0 when nobody is signed in. */
    fun getCurrentUserId(): Long = getUid() ?: 0L

    fun userId(): Long = getCurrentUserId()

    /** The chat the app was launched to open, handed out once (null when none). */
    fun pendingChatId(): Long? = IntentProviderHolder.takePendingChatId()
}
