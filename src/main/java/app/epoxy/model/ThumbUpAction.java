/*
 * Thumb-up handler for the feed controller; it forwards the item id and the new state to the
 * fragment's TimeLineViewModel.
 */
package app.epoxy.model;

import app.discover.feed.FeedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThumbUpAction extends Lambda<Unit> implements Function2<FeedItem, Boolean, Unit> {
    public final UserInfoFragment fragment;

    @Override
    public Unit invoke(FeedItem feedsModel, Boolean thumbUp) {
        // Unboxing here means a null Boolean would throw a NullPointerException.
        boolean booleanValue = thumbUp;
        this.fragment.getFeedViewModel().thumbUp(feedsModel.id, booleanValue);
        return Unit.INSTANCE;
    }

    public ThumbUpAction(UserInfoFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
