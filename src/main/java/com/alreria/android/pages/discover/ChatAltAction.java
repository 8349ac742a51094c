/*
 * Forwards a post author to the controller's onChatClick handler. DiscoverFeedController attaches
 * one to each video row's say-hi cancel click, so that click reaches onChatClick.
 */
package com.alreria.android.pages.discover;

import app.model.UserInfo;

import app.discover.feed.FeedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatAltAction extends Lambda implements Function0 {

    public final UserInfo user;

    public final DiscoverFeedController controller;
    public final FeedItem item;

    @Override
    public Object invoke() {
        // The handler is read at click time rather than build time. A null handler makes the click
        // do nothing.
        Function1<? super UserInfo, Unit> sayHiClick = controller.getOnChatClick();
        if (sayHiClick != null) {
            sayHiClick.invoke(user);
        }

        return Unit.INSTANCE;
    }

    public ChatAltAction(final UserInfo user,
                  DiscoverFeedController controller, FeedItem item) {
        super(0);
        this.user = user;
        this.controller = controller;
        this.item = item;

    }


}
