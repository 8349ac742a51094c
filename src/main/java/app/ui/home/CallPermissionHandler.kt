package app.ui.home

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.call.session.CallManager
import app.util.showToast
import sdk.kit.im.features.conversation.session.call.CallCenter

/**
 * Set as CallCenter.handler by MainActivity: before a call is accepted the microphone (and the
 * camera for a video call) must be granted; missing ones are asked for on the call activity
 * (CallManager.routerActivity). The call goes on only when all are granted.
 */
class CallPermissionHandler : CallCenter.PermissionHandler {

    override fun request(call: CallCenter.IncomingCall, proceed: () -> Unit) {
        val activity = CallManager.routerActivity ?: return
        val needed = if (call.isVideo) {
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        } else {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        }
        val missing = needed.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            proceed()
            return
        }
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "call_permission_${call.chatId}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { granted ->
            launcher.unregister()
            if (granted.isNotEmpty() && granted.values.all { it }) proceed() else activity.showToast("通话需要麦克风和相机权限")
        }
        launcher.launch(missing.toTypedArray())
    }
}
