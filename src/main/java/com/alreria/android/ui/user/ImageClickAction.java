/*
 * Carries one feed item to the BasicInfoController's image-click listener. When i is called with
 * an Integer, it fetches the controller's current onImageClick. If one is set, it calls it with
 * the feed item and that Integer; otherwise it does nothing. The stored userInfo is not passed on.
 */
package com.alreria.android.ui.user;

import app.discover.feed.FeedItem;
import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageClickAction extends Lambda<Unit> implements l0.t.c.l<Integer, Unit> {
    public final FeedItem feedItem;
    public final UserInfo userInfo;
    public final BasicInfoController controller;

    @Override
    public Unit i(Integer it) {
        Function2<FeedItem, Integer, Unit> onImageClick = controller.getOnImageClick();
        if (onImageClick != null) {
            Unit result = onImageClick.invoke(feedItem, it);
        }
        return Unit.INSTANCE;
    }

    public ImageClickAction(int index, FeedItem feedItem, UserInfo userInfo, BasicInfoController controller) {
        super(1);
        this.feedItem = feedItem;
        this.userInfo = userInfo;
        this.controller = controller;
    }
}
