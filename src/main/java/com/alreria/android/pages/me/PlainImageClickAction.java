/*
 * Receives the tapped image index as the single argument to i. It forwards the captured FeedItem
 * and that index to the controller's imageClick, looked up at call time. When imageClick is null,
 * the tap is ignored. It is attached to DiscoverFeedModel cards built by MyUserDetailController.
 */
package com.alreria.android.pages.me;

import app.discover.feed.FeedItem;
import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.c.p;
import l0.t.d.j;
import l0.t.d.k;

public final class PlainImageClickAction extends k implements l {
    @Override
    public Object i(Object  t) {
        // The argument arrives untyped and is cast to Integer; anything else throws
        // ClassCastException.
        Integer pos=(Integer)t;
        p<FeedItem, Integer, Unit> imageClick = controller.getImageClick();
        if (imageClick != null) {
            FeedItem feedItemE = feedItem;
            j.d(pos, "it");
            imageClick.y(feedItemE, pos);
        }

       return Unit.INSTANCE;

    }

    public final FeedItem feedItem;
    public final UserInfo user;
    public final MyUserDetailController controller;

    public PlainImageClickAction(int position, FeedItem feedItem, UserInfo user, boolean sameSex, boolean isMine, MyUserDetailController controller) {
        super(1);
        this.feedItem=feedItem;
        this.user=user;
        this.controller=controller;
    }

}
