/*
 * Two-argument callback that the feed controller calls when a like button is toggled. It launches
 * UserDetailControllerCoroutine on the fragment with the feed item and the new liked flag.
 */
package app.user.detail;

import app.discover.feed.FeedItem;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThumbupClickHandler extends Lambda implements l0.t.c.p {
    public final UserDetailFragment fragment;

    public ThumbupClickHandler(UserDetailFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object y(Object model, Object likedValue) {
        FeedItem feedsModel = (FeedItem) model;
        // The flag arrives boxed, so unboxing throws NullPointerException if the caller passes
        // null.
        boolean liked = (Boolean) likedValue;
        Intrinsics.checkNotNullParameter(feedsModel, "feedsModel");
        AppUtilsKt.launchWithDefaults(this.fragment, (scope, completion) -> new UserDetailControllerCoroutine(this, feedsModel, liked).invoke(completion));
        return Unit.INSTANCE;
    }
}
