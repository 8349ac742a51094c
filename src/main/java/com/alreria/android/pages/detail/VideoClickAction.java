/*
 * Video-tap handler for video feed rows. It is called with a position and a VideoInfo, ignores the
 * position, and forwards the captured FeedItem with that VideoInfo to the controller's
 * onVideoClick callback. That callback is read on each call and skipped when null.
 */
package com.alreria.android.pages.detail;

import app.discover.feed.FeedItem;
import app.model.UserInfo;
import app.model.VideoInfo;

import kotlin.Unit;
import l0.t.c.p;
import l0.t.d.j;
import l0.t.d.k;

final class VideoClickAction extends k implements p {
    private final FeedItem feedItem;
    private final UserInfo user;
    private final UserDetailController controller;

    public Object y(Object first, Object second) {
        // Both casts run before the null check, so arguments of the wrong type fail even when no
        // callback is set.
        Integer position = (Integer)first;
        VideoInfo videoInfo = (VideoInfo)second;
        p v = this.controller.getOnVideoClick();
        if (v != null) {
            FeedItem target = this.feedItem;
            j.d(videoInfo, "videoInfo");
            v.y(target, videoInfo);
        }

        return Unit.INSTANCE;
    }

    VideoClickAction(int position, FeedItem feedItem, UserInfo user, boolean sameGender, boolean isSelf, UserDetailController controller) {
        super(2);
        this.feedItem = feedItem;
        this.user = user;
        this.controller = controller;
    }
}
