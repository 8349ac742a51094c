/*
 * Two-argument callback for a feed item and a video. It navigates the fragment's router to the
 * videoPlay route with the video's URL as video_url.
 */
package app.user.detail;

import app.chat.message.MessageUtilsKt;
import app.discover.feed.FeedItem;
import app.model.VideoInfo;
import app.router.Router;
import app.util.AppUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VideoPlayHandler extends Lambda<Unit> implements l0.t.c.p<FeedItem, VideoInfo, Unit> {

    public final UserDetailFragment fragment;

    public VideoPlayHandler(UserDetailFragment userDetailFragment) {
        super(2);
        this.fragment = userDetailFragment;
    }

    @Override
    public Unit y(FeedItem feed, VideoInfo videoInfo) {
        Router router = UserDetailFragment.routerHostOf(this.fragment);
        // A null video URL is sent as an empty string, so the argument map always carries a
        // video_url entry.
        String videoUrl = videoInfo.videoUrl;
        if (videoUrl == null) {
            videoUrl = "";
        }
        MessageUtilsKt.navigateTo(router, "videoPlay", AppUtilsKt.pairToMap(new Pair<>("video_url",videoUrl)));
        return Unit.INSTANCE;
    }
}
