package app.util

import android.graphics.drawable.Drawable

/**
 * Facts about the installed app itself: its signing certificate and its launcher icon, read
 * through the package manager.
 */
object AppUtils {

    /** The SHA-1 fingerprint of the app's signing certificate, "AB:CD:..." in upper case. */
    fun getAppSignatureSHA1(): String {
        return com.blankj.utilcode.util.AppUtils.getAppSignaturesSHA1().firstOrNull() ?: ""
    }

    fun getAppIcon(): Drawable? = com.blankj.utilcode.util.AppUtils.getAppIcon()

    fun getAppIconId(): Int = com.blankj.utilcode.util.AppUtils.getAppIconId()
}
