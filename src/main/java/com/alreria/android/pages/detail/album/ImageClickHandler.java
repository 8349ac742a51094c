/*
 * Carries an album image's position and its controller; when invoked it passes the position, not
 * the item, to whatever image-click listener the controller holds at that moment.
 */
package com.alreria.android.pages.detail.album;

import app.client.main.ui.user.album.UserAlbumItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Forwards a click on an album image, by its position, to the controller's current listener.
public final class ImageClickHandler extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // The listener is looked up at click time, so one set later still applies; a null listener
        // makes the click do nothing.
        Function1 onImageClick = controller.getOnImageClick();
        if (onImageClick != null) {
            onImageClick.invoke(position);
        }
        return Unit.INSTANCE;
    }

    public ImageClickHandler(int position, UserAlbumItem item, UserAlbumController controller) {
        super(0);
        this.position = position;
        this.item = item;
        this.controller = controller;
    }

    public final int position;
    public final UserAlbumItem item;
    public final UserAlbumController controller;
}
