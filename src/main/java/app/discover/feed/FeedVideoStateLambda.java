/*
 * Takes a ChatPhotoRequest and passes its path to onImageSelected on the owner of the
 * ImageSelectCallback it was built with, then returns Unit.
 */
package app.discover.feed;

import app.image.local.ChatPhotoRequest;

public final class FeedVideoStateLambda extends l0.t.d.k implements l0.t.c.l {
    public final NewFeedsPage.ImageSelectCallback owner;

    @Override
    public Object i(Object obj) {
        // An argument that is not a ChatPhotoRequest throws ClassCastException here.
        ChatPhotoRequest chatPhotoRequest = (ChatPhotoRequest) obj;
        l0.t.d.j.e(chatPhotoRequest, "$receiver");
        this.owner.getOwner().onImageSelected(chatPhotoRequest.path);
        return kotlin.Unit.INSTANCE;
    }

    public FeedVideoStateLambda(NewFeedsPage.ImageSelectCallback imageSelectCallback) {
        super(1);
        this.owner = imageSelectCallback;
    }
}
