/*
 * Forwards an index and a VideoInfo to the onVideoClick function of the DiscoverFeedVideoModel it
 * was built with; DiscoverFeedVideoModel2.setOnVideoClick fills that function.
 */
package app.discover.feed;

import app.model.VideoInfo;

public final class VideoInfoForwarder extends l0.t.d.k<Object> implements l0.t.c.p<Object, Object, Object> {
    public final DiscoverFeedVideoModel owner;

    public VideoInfoForwarder(DiscoverFeedVideoModel discoverFeedVideoModel) {
        super(2);
        this.owner = discoverFeedVideoModel;
    }

    @Override
    public Object y(Object obj, Object obj2) {
        int index = ((Number) obj).intValue();
        VideoInfo videoInfo = (VideoInfo) obj2;
        l0.t.d.j.e(videoInfo, "videoInfo");
        // The function is read at call time, so a later setOnVideoClick takes effect; when it is
        // null, the tap is dropped and Unit is still returned.
        kotlin.jvm.functions.Function2<? super Integer, ? super VideoInfo, kotlin.Unit> function2 = this.owner.onVideoClick;
        if (function2 != null) {
            function2.invoke(Integer.valueOf(index), videoInfo);
        }
        return kotlin.Unit.INSTANCE;
    }
}
