/*
 * Thumb-up toggle handler for video feed rows. It receives the new checked state as a Boolean and
 * forwards the captured FeedItem and that state to the controller's thumbupClick callback, which
 * is fetched on each call and skipped when null.
 */
package com.alreria.android.pages.detail;

import app.discover.feed.FeedItem;
import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.c.p;
import l0.t.d.j;
import l0.t.d.k;

final class ThumbupChangeAction extends k implements l {
    private final FeedItem feedItem;
    private final UserInfo user;
    private final UserDetailController controller;

    public Object i(Object it) {
        // Any argument that is not a Boolean fails this cast with a ClassCastException.
        Boolean checked = (Boolean)it;
        p v = this.controller.getThumbupClick();
        if(v != null){
            FeedItem target = this.feedItem;
            j.d(checked, "it");
            v.y(target, checked);
        }
        return Unit.INSTANCE;
    }

    ThumbupChangeAction(int position, FeedItem feedItem, UserInfo user, boolean sameGender, boolean isSelf, UserDetailController controller) {
        super(1);
        this.feedItem = feedItem;
        this.user = user;
        this.controller = controller;
    }
}
