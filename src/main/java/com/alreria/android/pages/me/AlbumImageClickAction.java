/*
 * Captures one album photo and its position. When b runs, it passes both to the controller's
 * current onImageClick, or does nothing if that is null. The lookup happens at click time, so a
 * value set after the models were built is still used.
 */
package com.alreria.android.pages.me;

import app.model.PhotoInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.p;
import l0.t.d.k;

public final class AlbumImageClickAction extends k implements a {
    @Override
    public Object b(){
        p<Integer, PhotoInfo, Unit> onImageClick = this.controller.getOnImageClick();
        if (onImageClick != null) {
            onImageClick.y(this.position, this.photo);
        }
        return Unit.INSTANCE;

    }
    public final int position;
    public final PhotoInfo photo;
    public final MyUserAlbumController controller;

    public AlbumImageClickAction(int position, PhotoInfo photo, MyUserAlbumController controller) {
        super(0);
        this.position=position;
        this.photo=photo;
        this.controller=controller;
    }
}
