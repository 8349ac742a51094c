/*
 * Behaves the same as MoreActionClickAction but is attached to image feed rows: running it reads
 * onMoreActionClick from UserDetailController at that moment and, when it is non-null, hands it
 * the FeedItem captured when the row was built.
 */
package com.alreria.android.pages.detail;

import app.discover.feed.FeedItem;
import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

final class MoreActionClickHandler extends k implements a {
    private final FeedItem feedItem;
    private final UserInfo user;
    private final UserDetailController controller;

    public Object b() {
        l v = this.controller.getOnMoreActionClick();
        if(v != null){
            v.i(this.feedItem);
        }

        return Unit.INSTANCE;
    }

    MoreActionClickHandler(int position, FeedItem feedItem, UserInfo user, boolean sameGender, boolean isSelf, UserDetailController controller) {
        super(0);
        this.feedItem = feedItem;
        this.user = user;
        this.controller = controller;
    }
}
