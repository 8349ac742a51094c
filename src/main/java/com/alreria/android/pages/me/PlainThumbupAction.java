/*
 * Forwards a thumb-up toggle from a DiscoverFeedModel card. i receives the new state as a Boolean.
 * The captured FeedItem and that state go to the controller's thumbupClick, which is read at call
 * time and skipped when null.
 */
package com.alreria.android.pages.me;

import app.discover.feed.FeedItem;
import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.c.p;
import l0.t.d.j;
import l0.t.d.k;

public final class PlainThumbupAction extends k implements l {

    @Override
    public Object i(Object  t) {
        // A non-Boolean argument makes this cast throw ClassCastException before any callback is
        // reached.
        Boolean checked = (Boolean)t;
        p<FeedItem, Boolean, Unit> thumbupClick=controller.getThumbupClick();
        if (thumbupClick!=null){
            FeedItem feedItemE =feedItem;
            j.d(checked,"it");
            thumbupClick.y(feedItemE,checked);
        }
        return Unit.INSTANCE;
    }
    public final FeedItem feedItem;
    public final UserInfo user;
    public final MyUserDetailController controller;

    public PlainThumbupAction(int position, FeedItem feedItem, UserInfo user, boolean sameSex, boolean isMine, MyUserDetailController controller) {
        super(1);
        this.feedItem=feedItem;
        this.user=user;
        this.controller=controller;
    }
}
