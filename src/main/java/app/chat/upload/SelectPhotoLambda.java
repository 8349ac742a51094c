/*
 * Receives the photo chosen in the gallery and passes its path to
 * SayHiReplyEditPage.onImageSelected, reaching the page through ImageSelectionLambda,
 * UploadSelectionCallback and the coroutine.
 */
package app.chat.upload;

import app.image.local.ChatPhotoRequest;
import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;
import l0.t.d.k;

public final class SelectPhotoLambda extends k<Unit> implements l<ChatPhotoRequest, Unit> {
    public final ImageSelectionLambda owner;

    public SelectPhotoLambda(ImageSelectionLambda owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit i(ChatPhotoRequest param) {
        j.e(param, "$receiver");
        SayHiReplyEditPage.onImageSelected(owner.owner.dialog.page, param.path);
        return Unit.INSTANCE;
    }
}
