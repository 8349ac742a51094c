/*
 * Passes an image click from an image row to the controller's imageClick handler, together with
 * the post and the Integer argument the row supplies. DiscoverFeedController builds one for each
 * image row.
 */
package com.alreria.android.pages.discover;

import app.model.UserInfo;

import app.discover.feed.FeedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageClickAction extends Lambda implements Function1 {

    public final  UserInfo user;

    public final DiscoverFeedController controller;
    public final FeedItem item;

    @Override
    public Object invoke(Object o) {
        // The argument must be an Integer or null; any other type throws ClassCastException here.
        // The handler is read at click time, and if it is null nothing happens.
        Integer it = (Integer) o;
        Function2<? super FeedItem, ? super Integer, Unit> imageAction = controller.getImageClick();
        if (imageAction != null) {
            imageAction.invoke(item, it);
        }

        return Unit.INSTANCE;
    }

    public ImageClickAction(final UserInfo user,
                     DiscoverFeedController controller, FeedItem item) {
        super(1);
        this.user = user;
        this.controller = controller;
        this.item = item;

    }


}
