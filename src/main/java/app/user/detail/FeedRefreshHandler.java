/*
 * Callback for a feed item. Each call starts asynchronous work on the user detail fragment through
 * the launch helper and returns Unit without waiting for it.
 */
package app.user.detail;

import app.discover.feed.FeedItem;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedRefreshHandler extends Lambda<Unit> implements l0.t.c.l<FeedItem, Unit> {

    public final UserDetailFragment fragment;

    public FeedRefreshHandler(UserDetailFragment userDetailFragment) {
        super(1);
        this.fragment = userDetailFragment;
    }

    @Override
    public Unit i(FeedItem feedItem) {
        // Each launch builds a fresh CreateControllerRefreshJob that holds this handler and the
        // given item.
        AppUtilsKt.launchWithDefaults(this.fragment, (scope, completion) -> new CreateControllerRefreshJob(this, feedItem).invoke(completion));
        return Unit.INSTANCE;
    }
}
