/*
 * Runs through b on a DiscoverFeedModel card's more click. It fetches onMoreActionClick from
 * MyUserDetailController when it runs and passes the captured FeedItem, doing nothing if none is
 * set. MoreActionAction does the same for video cards.
 */
package com.alreria.android.pages.me;

import app.discover.feed.FeedItem;
import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

public final class PlainMoreActionAction extends k implements a {
    @Override
    public Object b() {
        // Looked up per click rather than captured, so replacing the callback on the controller
        // affects cards that are already built.
        l<FeedItem, Unit> onMoreActionClick = this.controller.getOnMoreActionClick();
        if (onMoreActionClick != null) {
            FeedItem feedItemE = PlainMoreActionAction.this.feedItem;
            onMoreActionClick.i(feedItemE);
        }
        return Unit.INSTANCE;
    }
    public final FeedItem feedItem;
    public final UserInfo user;
    public final MyUserDetailController controller;

    public PlainMoreActionAction(int position, FeedItem feedItem, UserInfo user, boolean sameSex, boolean isMine, MyUserDetailController controller) {
        super(0);
        this.feedItem=feedItem;
        this.user=user;
        this.controller=controller;
    }

}
