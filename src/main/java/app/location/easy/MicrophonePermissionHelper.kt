package app.location.easy

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime permissions for a page: [requestPermission] runs onPermissionGranted at once when every
 * permission is held; otherwise it asks for them (first showing the rationale when the system says
 * the user should be told why). The page hands its onRequestPermissionsResult on, and the answer
 * runs onPermissionGranted when all were granted, else onPermissionDenied.
 */
class MicrophonePermissionHelper @JvmOverloads constructor(
    private val fragment: Fragment,
    private val context: Context,
    private val rationale: String,
    private val permissions: List<String>,
    private val onPermissionGranted: () -> Unit,
    private val onPermissionDenied: () -> Unit,
    private val requestCode: Int = DEFAULT_REQUEST_CODE,
) {

    fun hasPermissions(): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission() {
        if (hasPermissions()) {
            onPermissionGranted()
            return
        }
        if (permissions.any { fragment.shouldShowRequestPermissionRationale(it) }) {
            AlertDialog.Builder(context)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> ask() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onPermissionDenied() }
                .show()
        } else {
            ask()
        }
    }

    @Suppress("DEPRECATION")
    private fun ask() {
        fragment.requestPermissions(permissions.toTypedArray(), requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != this.requestCode) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onPermissionGranted()
        } else {
            onPermissionDenied()
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0x5a1
    }
}
