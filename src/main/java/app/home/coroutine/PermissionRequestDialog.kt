package app.home.coroutine

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.route.ui.BaseDialogFragment
import com.alreria.android.R

/**
 * The app's permission prompt ("appPermissionRequest"): explains why the app needs the microphone,
 * camera, location and notifications, then asks for them. It pops with true when all were
 * granted, false when some were refused or the prompt was closed.
 */
class PermissionRequestDialog : BaseDialogFragment() {

    override val layoutId: Int
        get() = R.layout.dialog_permission_request

    override val themeResId: Int
        get() = 2131951658

    private val permissions: Array<String>
        get() {
            val list = mutableListOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(Manifest.permission.POST_NOTIFICATIONS)
            }
            return list.toTypedArray()
        }

    private val request = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        routerHost.sendResult(this, granted.isNotEmpty() && granted.values.all { it })
    }

    override fun getDefaultResult(): Any? = false

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        findCachedView<View>(R.id.close)?.setOnClickListener { dismiss() }
        findCachedView<View>(R.id.confirm)?.setOnClickListener { request.launch(permissions) }
    }
}
