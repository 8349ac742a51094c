package app.drawable;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

/**
 * Rationale for the camera permission: says why it is needed and asks again only if the user
 * agrees; cancelling drops the request.
 */
public final class Cancellable implements PermissionUtils.OnRationaleListener {
    public final Activity activity;

    public Cancellable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void rationale(UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        Activity host = transActivity != null ? transActivity : activity;
        new AlertDialog.Builder(host)
                .setMessage("需要获得相机权限")
                .setPositiveButton(android.R.string.ok, (d, w) -> shouldRequest.again(true))
                .setNegativeButton(android.R.string.cancel, (d, w) -> shouldRequest.again(false))
                .setOnCancelListener(d -> shouldRequest.again(false))
                .show();
    }
}
