/*
 * Set as the more-click action of video feed models in MyUserDetailController. b fetches the
 * controller's onMoreActionClick when it runs and passes it the captured FeedItem. If none is set,
 * it does nothing.
 */
package com.alreria.android.pages.me;

import app.discover.feed.FeedItem;
import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

public final class MoreActionAction extends k implements a {
    public final FeedItem feedItem;
    public final UserInfo user;
    public final MyUserDetailController controller;

    public MoreActionAction(int position, FeedItem feedItem, UserInfo user, boolean sameSex, boolean isMine, MyUserDetailController controller) {
        super(0);
        this.feedItem=feedItem;
        this.user=user;
        this.controller=controller;
    }

    @Override
    public Object b() {
        l<FeedItem, Unit> onMoreActionClick = controller.getOnMoreActionClick();
        if (onMoreActionClick != null) {
            FeedItem feedItemE = MoreActionAction.this.feedItem;
            onMoreActionClick.i(feedItemE);
        }
        return Unit.INSTANCE;
    }
}
