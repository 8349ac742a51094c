package app.prefs

import com.tencent.mmkv.MMKV

/**
 * The app's key-value stores: one per name (getStore/of), one per user (forUser), and the shared
 * store of small flags (storage/prefs/editor).
 */
object LocationPrefs {

    @JvmField
    val instance: LocationPrefs = this

    private const val SHARED = "ml_location_prefs"

    @JvmStatic
    fun getStore(name: String): MMKV = MMKV.mmkvWithID(name)

    @JvmStatic
    fun of(name: String): MMKV = getStore(name)

    @JvmStatic
    fun forUser(uid: Long): MMKV = getStore("ml_user_$uid")

    @JvmStatic
    fun storage(): MMKV = getStore(SHARED)

    @JvmStatic
    fun prefs(): MMKV = storage()

    @JvmStatic
    fun editor(): MMKV = storage()
}
