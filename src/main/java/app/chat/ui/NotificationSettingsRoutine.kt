/*
 * Opens the system notification settings for this app after a 200 ms pause, and shows a toast
 * asking the user to enable notifications by hand if the settings screen cannot be started.
 */
package app.chat.ui

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import kotlinx.coroutines.delay
import app.debug.DebugFlags
import app.util.showToast

class NotificationSettingsRoutine(
    private val page: ChatPage
) {
    suspend fun run() {
        delay(200L)
        // requireContext throws if the page was detached during the delay, so the intent is never
        // built in that case.
        val context = page.requireContext()
        val i = Intent()
        // From Android O the package goes in the standard EXTRA_APP_PACKAGE extra; older releases
        // get the app_package and app_uid extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            i.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            i.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            i.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            i.putExtra("app_package", context.packageName)
            i.putExtra("app_uid", context.applicationInfo.uid)
        }
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(i)
        } catch (e: Exception) {
            if (DebugFlags.errorEnabled) Log.e("NOTICE", "open notice setting failed!", null)
            context.showToast("请在设置中手动开启通知权限")
        }
    }
}
