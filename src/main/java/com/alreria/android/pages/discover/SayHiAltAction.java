/*
 * Forwards a post author to the controller's onSayHiClick handler. DiscoverFeedController attaches
 * one to each video row's say-hi click.
 */
package com.alreria.android.pages.discover;

import app.model.UserInfo;

import app.discover.feed.FeedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SayHiAltAction extends Lambda implements Function0 {

    public final UserInfo user;

    public final DiscoverFeedController controller;
    public final FeedItem item;

    @Override
    public Object invoke() {
        // The handler is read at click time rather than at build time. A null handler turns the
        // click into a no-op.
        Function1<? super UserInfo, Unit> sayHiClick = controller.getOnSayHiClick();
        if (sayHiClick != null) {
            sayHiClick.invoke(user);
        }

        return Unit.INSTANCE;
    }

    public SayHiAltAction(final UserInfo user,
                   DiscoverFeedController controller, FeedItem item) {
        super(0);
        this.user = user;
        this.controller = controller;
        this.item = item;

    }


}
