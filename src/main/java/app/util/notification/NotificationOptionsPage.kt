/*
 * Shows whether the app may post notifications and opens the system's notification settings for
 * it. Both e1 and a1 call showState, so the label follows the current system switch each time
 * either runs. The settings button builds an intent that suits the platform level and shows a
 * toast when no screen can be started.
 */
package app.util.notification

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import app.route.ui.BaseFragment
import com.alreria.android.R

/**
 * Route "notificationOpts" (settings): whether the app may post notifications, and the way to
 * the system's notification settings of the app. The state is read again when the page comes back.
 */
class NotificationOptionsPage : BaseFragment() {
  override val layoutId: Int
    get() = R.layout.page_notification_options

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    view.findViewById<View>(R.id.notificationOptsBack)!!.setOnClickListener { dismiss() }
    view.findViewById<View>(R.id.notificationOptsSystem)!!.setOnClickListener { openSystemSettings() }
    showState()
  }

  override fun a1() {
    super.a1()
    showState()
  }

  private fun showState() {
    // Returns quietly when the view is gone or has no state TextView, so a late call does nothing.
    val stateView = view?.findViewById<TextView>(R.id.notificationOptsState) ?: return
    // This reads the app-wide switch, so a change made in system settings shows here once
    // showState runs again.
    val enabled = NotificationManagerCompat.from(p1()).areNotificationsEnabled()
    stateView.text = if (enabled) "消息通知已开启" else "消息通知未开启，将收不到新消息提醒"
  }

  private fun openSystemSettings() {
    val context = p1()
    val intent = Intent()
    // From API 26 the platform constants are used; older releases take the same action string with
    // the app_package and app_uid extras.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    } else {
      intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
      intent.putExtra("app_package", context.packageName)
      intent.putExtra("app_uid", context.applicationInfo.uid)
    }
    // Starting an activity from a context that is not an Activity requires this flag.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // If no settings screen resolves, startActivity throws and the user gets a short toast instead
    // of a crash.
    try {
      context.startActivity(intent)
    } catch (e: Exception) {
      Toast.makeText(context, "请在设置中手动开启通知权限", Toast.LENGTH_SHORT).show()
    }
  }
}
