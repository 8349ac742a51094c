/*
 * Handles the source chosen after the "selectImageFrom" page for the sending handler's page.
 * Choice 1 asks for camera permission through the page's easyPhotoUtils helper, 2 opens the
 * gallery selector with a SelectGalleryCallback, and null or any other code does nothing.
 */
package app.chat.upload;

import app.util.AppUtilsKt;
import app.util.CameraPermissionHelper;

public final class PhotoPickHandler extends l0.t.d.k implements l0.t.c.l {
    public final MessageSendHandler sendHandler;

    public PhotoPickHandler(MessageSendHandler messageSendHandler) {
        super(1);
        this.sendHandler = messageSendHandler;
    }

    @Override
    public Object i(Object num) {
        Integer num2 = (Integer) num;
        if (num2 != null && num2.intValue() == 1) {
            CameraPermissionHelper cameraPermissionHelper = this.sendHandler.page.easyPhotoUtils;
            // A null helper sends this branch to a throw instead of a permission request.
            if (cameraPermissionHelper != null) {
                cameraPermissionHelper.permissionRequest.requestPermission();
            } else {
                l0.t.d.j.l("easyPhotoUtils");
                throw null;
            }
        } else if (num2 != null && num2.intValue() == 2) {
            AppUtilsKt.showGallerySelector(SayHiMessageEditPage.routerOf(this.sendHandler.page), this.sendHandler.page.Y(), new SelectGalleryCallback(this));
        }
        return kotlin.Unit.INSTANCE;
    }
}
