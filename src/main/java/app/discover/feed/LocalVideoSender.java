/*
 * Zero-argument callback that starts saving a picked local video. It logs the video when debug
 * logging is on, fetches the NewFeedsPage view model, checks the context and the video, and
 * launches a SaveVideoTask in a scope derived from that view model. It returns Unit straight away
 * while the save goes on in the coroutine.
 */
package app.discover.feed;

import android.content.Context;
import android.util.Log;

import app.localVideo.LocalVideo;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.debug.DebugFlags;

public final class LocalVideoSender extends Lambda implements Function0 {
    public final NewFeedsPage $this_apply;
    public final Context $context;
    public final LocalVideo $video;

    public LocalVideoSender(NewFeedsPage newFeedsPage, LocalVideo localVideo, Context context) {
        super(0);
        this.$this_apply = newFeedsPage;
        this.$video = localVideo;
        this.$context = context;
    }

    @Override
    public Object invoke() {
        String logTag = AppUtilsKt.getLogTag(this.$this_apply);
        if (DebugFlags.enabled) {
            StringBuilder builder = e.d.a.a.a.M("localVideo -> ");
            builder.append(this.$video);
            String sb = builder.toString();
            if (sb != null) {
                Log.d(logTag, sb.toString());
            }
        }
        NewFeedsViewModel videoRepository = NewFeedsPage.viewModelOf(this.$this_apply);
        Context context = this.$context;
        LocalVideo localVideo = this.$video;
        // A missing view model ends in a NullPointerException before anything is launched.
        if (videoRepository == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localVideo, "video");
        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(videoRepository), new SaveVideoTask(videoRepository, context, localVideo, null));
        return Unit.INSTANCE;
    }
}
