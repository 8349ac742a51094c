/*
 * Runs one of two camera steps for a CameraPermissionHelper, chosen by the kind code fixed at
 * construction. Kind 0 calls the helper's onGranted callback if one is set. Kind 1 asks for the
 * camera permission through PermissionUtils, or, when it is already held, starts an image-capture
 * activity that writes into a new file. Any other kind ends in a NullPointerException, and both
 * handled kinds return Unit.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;

import app.drawable.Cancellable;
import app.drawable.ImageCaptureHelper;
import app.drawable.delegatePermissionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CameraLaunchAction extends Lambda implements Function0 {
    /**
     * Fixed per instance; invoke handles only 0 and 1.
     */
    public final int kind;
    /**
     * Cast to CameraPermissionHelper in both branches, so any other type fails with a
     * ClassCastException.
     */
    public final Object target;

    public CameraLaunchAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 runs the granted callback; kind 1 requests the camera permission or starts the capture.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            File imageFile = null;
            if (kind != 1) {
                throw null;
            }
            FragmentActivity activity = ((CameraPermissionHelper) this.target).activity;
            if (activity != null) {
                if (!com.blankj.utilcode.util.PermissionUtils.isGranted("CAMERA")) {
                    String[] permissions = {"CAMERA"};
                    com.blankj.utilcode.util.PermissionUtils request = com.blankj.utilcode.util.PermissionUtils.permission(permissions);
                    request.callback(delegatePermissionCallback.permissionCallback);
                    request.rationale(new Cancellable(activity));
                    request.request();
                } else {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // When no installed app can handle the capture intent, no file is made and
                    // nothing starts.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        try {
                            imageFile = ImageCaptureHelper.instance.createImageFile(activity);
                        } catch (IOException ex) {
                            // Without a file the capture is skipped.
                        }
                        // A failed file creation leaves imageFile null, so the capture is skipped
                        // without an error.
                        if (imageFile != null) {
                            String authority = ImageCaptureHelper.providerAuthority;
                            Uri uri = FileProvider.getUriForFile(activity,
                                    authority == null ? activity.getPackageName() + ".provider" : authority, imageFile);
                            Intrinsics.checkExpressionValueIsNotNull(uri, "FileProvider.getUriForFi…tivity), it\n            )");
                            // The capture app writes the photo to this content URI, which points
                            // at the file made above. Its result comes back under request code
                            // 1002.
                            intent.putExtra("output", uri);
                            activity.startActivityForResult(intent, 1002);
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
        Function0<Unit> onGranted = ((CameraPermissionHelper) this.target).onGranted;
        if (onGranted != null) {
            Unit result = onGranted.invoke();
        }
        return Unit.INSTANCE;
    }
}
