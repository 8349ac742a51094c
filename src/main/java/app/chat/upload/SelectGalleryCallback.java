package app.chat.upload;

import app.image.local.ChatPhotoRequest;

/**
 * The image picked in the gallery selector for a say-hi slot: its path goes to the page, which
 * uploads it into the slot chosen before the selector opened.
 */
public final class SelectGalleryCallback extends l0.t.d.k implements l0.t.c.l {
    public final PhotoPickHandler pickHandler;

    public SelectGalleryCallback(PhotoPickHandler pickHandler) {
        super(1);
        this.pickHandler = pickHandler;
    }

    @Override
    public Object i(Object request) {
        ChatPhotoRequest photo = (ChatPhotoRequest) request;
        this.pickHandler.sendHandler.page.onImageSelected(photo.path);
        return kotlin.Unit.INSTANCE;
    }
}
