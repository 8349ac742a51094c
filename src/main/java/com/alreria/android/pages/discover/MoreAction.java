/*
 * Forwards a post to the controller's onMoreActionClick handler when an image row's more button is
 * tapped. This handler receives the whole post rather than its author.
 */
package com.alreria.android.pages.discover;

import app.model.UserInfo;

import app.discover.feed.FeedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MoreAction extends Lambda implements Function0 {

    public final UserInfo user;

    public final DiscoverFeedController controller;
    public final FeedItem item;

    @Override
    public Object invoke() {
        // The handler is read on each click, so a later setter call takes effect. A null handler
        // leaves the click without effect.
        Function1<? super FeedItem, Unit> moreAction = controller.getOnMoreActionClick();
        if (moreAction != null) {
            moreAction.invoke(item);
        }

        return Unit.INSTANCE;
    }

    public MoreAction(final UserInfo user,
               DiscoverFeedController controller, FeedItem item) {
        super(0);
        this.user = user;
        this.controller = controller;
        this.item = item;

    }


}
