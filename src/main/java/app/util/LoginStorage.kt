package app.util

import com.tencent.mmkv.MMKV

/** The login store (ml_login_info): sid, uid, last_login_time, privacy_show and similar flags. */
object LoginStorage {

    @JvmField
    val instance: LoginStorage = this

    /** Built by LoginStorageFactory on first access and reused afterwards. */
    @JvmField
    val loginStore: Lazy<MMKV> = lazy { LoginStorageFactory.instance.invoke() as MMKV }

    @JvmStatic
    fun getLoginStore(): MMKV = loginStore.value

    @JvmStatic
    fun store(): MMKV = loginStore.value

    @JvmStatic
    fun getInstance(): MMKV = loginStore.value

    val store: MMKV
        @JvmName("storeValue") get() = loginStore.value
}
