/*
 * Passes a video row's thumb-up toggle to the controller's thumbupClick handler, together with the
 * post and the Boolean the row supplies.
 */
package com.alreria.android.pages.discover;

import app.model.UserInfo;

import app.discover.feed.FeedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThumbupToggle extends Lambda implements Function1 {

    public final UserInfo user;

    public final DiscoverFeedController controller;
    public final FeedItem item;

    @Override
    public Object invoke(Object o) {
        // The argument must be a Boolean or null, otherwise the cast throws. The handler is read
        // on each call, so a later setThumbupClick takes effect, and a null handler leaves the
        // toggle without effect.
        Boolean it = (Boolean) o;
        Function2<? super FeedItem, ? super Boolean, Unit> thumbClick = controller.getThumbupClick();
        if (thumbClick != null) {
            thumbClick.invoke(item, it);
        }

        return Unit.INSTANCE;
    }

    public ThumbupToggle(final UserInfo user,
                  DiscoverFeedController controller, FeedItem item) {
        super(1);
        this.user = user;
        this.controller = controller;
        this.item = item;

    }


}
