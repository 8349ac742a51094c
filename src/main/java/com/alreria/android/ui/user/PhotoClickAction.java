/*
 * Binds one album position and photo to an AlbumController's click listener. invoke reads the
 * controller's onPhotoClick at call time, so a listener set after the models were built is still
 * used. It calls that listener with the index and photo, and if none is set the click is dropped.
 */
package com.alreria.android.ui.user;

import app.model.PhotoInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PhotoClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final PhotoInfo photoInfo;
    public final AlbumController controller;

    @Override
    public Unit invoke() {
        Function2<Integer, PhotoInfo, Unit> onPhotoClick = controller.getOnPhotoClick();
        if (onPhotoClick != null) {
            Unit result = onPhotoClick.invoke(index, photoInfo);
        }
        return Unit.INSTANCE;
    }

    public PhotoClickAction(int index, PhotoInfo photoInfo, AlbumController controller) {
        super(0);
        this.index = index;
        this.photoInfo = photoInfo;
        this.controller = controller;
    }
}
