/*
 * Carries one feed item to the BasicInfoController's thumb-up listener. i takes a Boolean and
 * reads the controller's current thumbUpClick. When that is not null, it calls it with the feed
 * item and that Boolean; otherwise it returns with no effect. Arity 1 is passed to Lambda to match
 * the single argument.
 */
package com.alreria.android.ui.user;

import app.discover.feed.FeedItem;
import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThumbUpClickAction extends Lambda<Unit> implements l0.t.c.l<Boolean, Unit> {
    public final FeedItem feedItem;
    public final UserInfo userInfo;
    public final BasicInfoController controller;

    @Override
    public Unit i(Boolean it) {
        Function2<FeedItem, Boolean, Unit> thumbUpClick = controller.getThumbUpClick();
        if (thumbUpClick != null) {
            Unit result = thumbUpClick.invoke(feedItem, it);
        }
        return Unit.INSTANCE;
    }

    public ThumbUpClickAction(int index, FeedItem feedItem, UserInfo userInfo, BasicInfoController controller) {
        super(1);
        this.feedItem = feedItem;
        this.userInfo = userInfo;
        this.controller = controller;
    }
}
