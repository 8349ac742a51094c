/*
 * Click action for one album photo: when run, it reads onImageClick from UserAlbumController and,
 * if it is set, calls it with the photo's position in the list, passing only that position.
 */
package com.alreria.android.pages.detail;

import app.model.PhotoInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

final class AlbumImageClickAction extends k implements a {
    private final int index;
    private final PhotoInfo photo;
    private final UserAlbumController controller;

    public Object b() {
        l v = this.controller.getOnImageClick();
        if(v != null){v.i(this.index);}
        return Unit.INSTANCE;
    }

    AlbumImageClickAction(int index, PhotoInfo photoInfo, UserAlbumController controller) {
        super(0);
        this.index = index;
        this.photo = photoInfo;
        this.controller = controller;
    }
}
