/*
 * Image-click callback for an image feed row. It receives the tapped image index as an Integer and
 * forwards the captured FeedItem plus that index to the controller's imageClick callback, which is
 * looked up on each call and skipped when null.
 */
package com.alreria.android.pages.detail;

import app.discover.feed.FeedItem;
import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.c.p;
import l0.t.d.j;
import l0.t.d.k;

final class ImageClickCallback extends k implements l {
    private final FeedItem feedItem;
    private final UserInfo user;
    private final UserDetailController controller;

    public Object i(Object it) {
        // Any argument that is not an Integer fails this cast with a ClassCastException.
        Integer imageIndex = (Integer)it;
        p v = this.controller.getImageClick();
        if (v != null) {
            FeedItem target = this.feedItem;
            j.d(imageIndex, "it");
            v.y(target, imageIndex);
        }

        return Unit.INSTANCE;
    }

    ImageClickCallback(int position, FeedItem feedItem, UserInfo user, boolean sameGender, boolean isSelf, UserDetailController controller) {
        super(1);
        this.feedItem = feedItem;
        this.user = user;
        this.controller = controller;
    }
}
