/*
 * Bundles the camera permission flow for one activity and fragment. The constructor builds two
 * CameraLaunchAction objects that point back at this helper. It hands them, with a one-item camera
 * permission list and a prompt text, to a MicrophonePermissionHelper. Permission results must be
 * forwarded through onRequestPermissionsResult, and capture results through onActivityResult,
 * which passes them to ImageCaptureHelper.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.drawable.ImageCaptureHelper;
import app.location.easy.MicrophonePermissionHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionHelper {
    public final FragmentActivity activity;
    public final Fragment fragment;
    /**
     * May be null; a kind 0 action then does nothing.
     */
    public final Function0<Unit> onGranted;
    public final MicrophonePermissionHelper permissionRequest;

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        this.permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both callbacks may be null. They are wrapped in adapters that skip a null callback, so
     * ImageCaptureHelper always receives non-null functions.
     */
    public final void onActivityResult(Context context, int requestCode, int resultCode, Intent data,
            Function1<? super Exception, Unit> onException, Function1<? super String, Unit> onString) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        ImageCaptureHelper helper = ImageCaptureHelper.instance;
        StringCallbackAdapter stringAdapter = new StringCallbackAdapter(onString);
        helper.onActivityResult(context, requestCode, resultCode, data, new ExceptionCallbackAdapter(onException), stringAdapter);
    }

    public CameraPermissionHelper(FragmentActivity activity, Fragment fragment, Function0<Unit> onGranted) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.activity = activity;
        this.fragment = fragment;
        this.onGranted = onGranted;
        Object companion = MicrophonePermissionHelper.Companion;
        List permissions = AppUtilsKt.singletonList("android.permission.CAMERA");
        // Both actions read this helper's activity and onGranted when they run, not when they are
        // built.
        CameraLaunchAction granted = new CameraLaunchAction(0, this);
        CameraLaunchAction allowWithoutRequest = new CameraLaunchAction(1, this);
        this.permissionRequest = new MicrophonePermissionHelper(this.fragment, this.activity, "需要获得相机权限", permissions, allowWithoutRequest, granted);
    }
}
