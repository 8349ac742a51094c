/*
 * Two-argument handler for video taps on DiscoverFeedVideoModel2 cards. y receives a position and
 * a VideoInfo and passes the captured FeedItem with that VideoInfo to the controller's
 * onVideoClick, looked up at call time. When onVideoClick is null, the tap does nothing.
 */
package com.alreria.android.pages.me;

import app.discover.feed.FeedItem;
import app.model.UserInfo;
import app.model.VideoInfo;

import kotlin.Unit;
import l0.t.c.p;
import l0.t.d.j;
import l0.t.d.k;

public final class VideoClickAction extends k implements p {
    @Override
    public Object y(Object t, Object w) {
        Integer  position =(Integer)t;
        // Both arguments are cast first, so wrong types throw ClassCastException before the
        // callback lookup.
        VideoInfo videoInfo=(VideoInfo)w;
        p<FeedItem, VideoInfo, Unit> onVideoClick=controller.getOnVideoClick();
        if (onVideoClick!=null){
            FeedItem feedItemE = VideoClickAction.this.feedItem;
            j.d(videoInfo, "videoInfo");
            onVideoClick.y(feedItemE, videoInfo);
        }
        return Unit.INSTANCE;
    }

    public final FeedItem feedItem;
    public final UserInfo user;
    public final MyUserDetailController controller;

    public VideoClickAction(int position, FeedItem feedItem, UserInfo user, boolean sameSex,boolean isMine,MyUserDetailController controller) {
        super(2);
        this.feedItem=feedItem;
        this.user=user;
        this.controller=controller;
    }
}
