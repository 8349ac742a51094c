package app.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.R
import app.router.Router

/**
 * Tells the user a permission the page needs was refused: "go to settings" opens the app's system
 * settings, cancel closes the page.
 */
fun Router.showDeniedDialog(page: Fragment) {
    val context = page.context ?: return
    AlertDialog.Builder(context)
        .setTitle(R.string.profile_storage_denied_title)
        .setMessage(R.string.profile_storage_denied_message)
        .setPositiveButton(R.string.profile_go_settings) { _, _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            page.startActivity(intent)
        }
        .setNegativeButton(R.string.profile_cancel) { _, _ -> checkResult(page, null) }
        .show()
}
