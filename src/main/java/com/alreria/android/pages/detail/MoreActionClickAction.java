/*
 * More-button action used by the video feed rows of UserDetailController: when run, it fetches
 * onMoreActionClick from the controller and, if it is set, calls it with the captured FeedItem,
 * then returns Unit.INSTANCE.
 */
package com.alreria.android.pages.detail;

import app.discover.feed.FeedItem;
import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

final class MoreActionClickAction extends k implements a {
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

    MoreActionClickAction(int position, FeedItem feedItem, UserInfo user, boolean sameGender, boolean isSelf, UserDetailController controller) {
        super(0);
        this.feedItem = feedItem;
        this.user = user;
        this.controller = controller;
    }
}
