/*
 * Say-hi click action for one thumb-up row: buildModels gives it the row's entry and the
 * controller, and b sends the entry's user info to the controller's say-hi listener.
 */
package com.alreria.android.pages.discover;

import app.model.UserInfo;

import app.discover.feed.FeedItem;
import app.discover.feed.FeedsThumbUpModel;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

public final class SayHiClickHandler extends k implements a {
    public final FeedsThumbUpModel model;
    public final FeedItem feedItem;
    public final FeedThumbUpController controller;

    @Override
    public Object b() {
        // The lookup happens on each call to b, so replacing the listener after the rows are built
        // still works, and a null listener makes the click do nothing.
        l<UserInfo, Unit> onSayHiClick = controller.getOnSayHiClick();
        if (onSayHiClick != null) {
            onSayHiClick.i(model.userInfo);
        }

        return Unit.INSTANCE;
    }

    public SayHiClickHandler(int i, FeedsThumbUpModel feedsThumbUpModel, FeedItem feedItem, FeedThumbUpController feedThumbUpController) {
        super(0);
        this.model = feedsThumbUpModel;
        this.feedItem = feedItem;
        this.controller = feedThumbUpController;
    }
}
