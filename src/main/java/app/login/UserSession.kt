package app.login

import app.util.LoginStorage

/**
 * The signed-in session: the session id (sid) and user id (uid) the login calls return, kept in
 * memory and in the login store, and the user's sex once the profile is loaded. LoginManager
 * writes it; every request reads the sid from here.
 */
object UserSession {

    private var cachedSid: String? = null

    private var cachedUid: Long? = null

    /** 1 male, 2 female; 0 until a profile is loaded. */
    @JvmStatic
    var sex: Int = 0

    /** The sid in memory, else the stored one. Setting it keeps it in memory only. */
    var sid: String?
        @JvmName("sidValue") get() = cachedSid ?: LoginStorage.getLoginStore().getString("sid", null)
        @JvmName("updateSid") set(value) {
            cachedSid = value
        }

    /** The uid in memory, else the stored one (-1 stored means none). */
    @JvmStatic
    fun currentUid(): Long? = cachedUid ?: LoginStorage.getLoginStore().getLong("uid", -1L).takeIf { it != -1L }

    @JvmStatic
    fun currentSid(): String? = sid

    @JvmStatic
    fun getSid(): String? = sid

    /** Keeps sid and uid in memory and in the login store. */
    @JvmStatic
    fun save(sid: String?, uid: Long?) {
        cachedSid = sid
        cachedUid = uid
        LoginStorage.getLoginStore().putString("sid", sid)
        LoginStorage.getLoginStore().putLong("uid", uid ?: -1L)
    }

    @JvmStatic
    fun saveUid(uid: Long?) {
        cachedUid = uid
        LoginStorage.getLoginStore().putLong("uid", uid ?: -1L)
    }

    /** Forgets the session in memory and in the store. */
    @JvmStatic
    fun clear() {
        cachedSid = null
        cachedUid = null
        sex = 0
        LoginStorage.getLoginStore().remove("sid")
        LoginStorage.getLoginStore().remove("uid")
    }

    /** This install's device id, made once and kept in the login store. */
    @JvmStatic
    fun deviceId(): String {
        val store = LoginStorage.getLoginStore()
        store.getString("device_id", null)?.let { return it }
        val id = java.util.UUID.randomUUID().toString()
        store.putString("device_id", id)
        return id
    }

    val isMale: Boolean get() = sex != 2

    val isFemale: Boolean get() = sex == 2
}
