package app.drawable;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * The answer to the camera permission request: once granted the user taps the camera again (the
 * capture starts on that call); a refusal is told with a toast.
 */
public final class delegatePermissionCallback implements PermissionUtils.SimpleCallback {
    public static final delegatePermissionCallback permissionCallback = new delegatePermissionCallback();

    private delegatePermissionCallback() {
    }

    @Override
    public void onGranted() {
        ToastUtils.showShort("已获得相机权限，请再次点击拍照");
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort("未能获取到相机权限");
    }
}
