/*
 * Handles the choice returned by the "selectImageFrom" screen that UploadSelectionCallback opens.
 * Choice 1 asks the page's easyPhotoUtils helper to request camera permission. Choice 2 opens the
 * gallery selector and hands the picked photo to SelectPhotoLambda. Any other value, including
 * null, does nothing and returns Unit.
 */
package app.chat.upload;

import android.content.Context;

import app.image.local.ChatPhotoRequest;
import app.router.Router;
import app.util.AppUtilsKt;
import app.util.CameraPermissionHelper;
import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;
import l0.t.d.k;

public final class ImageSelectionLambda extends k<Unit> implements l<Integer, Unit> {
    public final UploadBottomDialogCoroutine.UploadSelectionCallback owner;

    public ImageSelectionLambda(UploadBottomDialogCoroutine.UploadSelectionCallback owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit i(Integer integer) {
        Router router;
        if (integer != null && integer == 1) {
            // The page is reached through the chain owner, then the coroutine, then the page,
            // which holds the helper.
            CameraPermissionHelper cameraPermission = this.owner.dialog.page.easyPhotoUtils;
            if (cameraPermission != null) {
                cameraPermission.permissionRequest.requestPermission();
            } else {
                // When the helper is null, j.l is called with its name and then throw null raises
                // a NullPointerException, so choice 1 never returns normally without a helper.
                j.l("easyPhotoUtils");
                throw null;
            }
        } else if (integer != null && integer == 2) {
            router = SayHiReplyEditPage.routerOf(owner.dialog.page);
            Context context = owner.dialog.page.Y();
            // The callback receives this lambda, so the photo result can walk back to the same
            // page through owner.
            l<ChatPhotoRequest, Unit> callback = new SelectPhotoLambda(this);
            AppUtilsKt.showGallerySelector(router, context, callback);
        }

        return Unit.INSTANCE;
    }
}
