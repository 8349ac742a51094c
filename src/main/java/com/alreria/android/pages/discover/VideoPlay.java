/*
 * Takes a video row's two-argument click and passes the post and the clicked VideoInfo to the
 * controller's onVideoClick handler. DiscoverFeedController assigns one to each video row's
 * onVideoClick field.
 */
package com.alreria.android.pages.discover;

import app.model.UserInfo;
import app.model.VideoInfo;

import app.discover.feed.FeedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VideoPlay extends Lambda implements Function2 {

    public final UserInfo user;

    public final DiscoverFeedController controller;
    public final FeedItem item;

    @Override
    public Object invoke(Object o, Object o1) {
        // Both arguments are cast first, so a first argument that is not an Integer, or a second
        // that is not a VideoInfo, throws ClassCastException. Null passes both casts.
        Integer it = (Integer) o;
        VideoInfo videoInfo = (VideoInfo) o1;
        Function2<? super FeedItem, ? super VideoInfo, Unit> videoClick = controller.getOnVideoClick();
        if (videoClick != null) {
            videoClick.invoke(item, videoInfo);
        }

        return Unit.INSTANCE;
    }

    public VideoPlay(final UserInfo user,
              DiscoverFeedController controller, FeedItem item) {
        // Arity 2 matches Function2 and the two arguments the row passes to invoke.
        super(2);
        this.user = user;
        this.controller = controller;
        this.item = item;

    }


}
