package app.video;

import android.content.Context;
import android.util.Log;

import c0.b.k.l;

import com.github.ybq.android.spinkit.SpinKitView;
import com.alreria.android.widget.EmptyControlVideo;

import app.chat.message.MessageUtilsKt;

import app.core.ViewIds;
import app.debug.DebugFlags;
import app.util.AppUtilsKt;

import kotlin.Unit;
import l0.t.d.j;

public final class VideoPlayCallback extends com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack {
    public final EmptyControlVideo video;
    public final VideoPlayPage fragment;

    public VideoPlayCallback(EmptyControlVideo video, VideoPlayPage fragment, String str) {
        this.video = video;
        this.fragment = fragment;
    }

    /**
     * Callbacks onPrepared and onStartPrepared differ only in the flag passed with the spinner view:
     * false here, true in onStartPrepared. Both do nothing once findCachedViewById returns null.
     */
    @Override
    public void onPrepared(String str, Object... objArr) {
        j.e(objArr, "objects");


        SpinKitView spinKitView = (SpinKitView) fragment.findCachedViewById(ViewIds.spinKitView);
        if (spinKitView != null) {
            l.e_2.L0(spinKitView, false);
        }
    }

    @Override
    public void onStartPrepared(String str, Object... objArr) {
        j.e(objArr, "objects");
        SpinKitView spinKitView = (SpinKitView) fragment.findCachedViewById(ViewIds.spinKitView);
        if (spinKitView != null) {
            l.e_2.L0(spinKitView, true);
        }
    }

    /**
     * objArr[0] is read only when error logging is on, so an empty array throws only then. The
     * message needs a non-null context, but the page close is posted either way.
     */
    @Override
    public void onPlayError(String str, Object... objArr) {
        j.e(objArr, "objects");


        String tag = AppUtilsKt.getLogTag(fragment);
        if (DebugFlags.errorLogEnabled) {
            Object error = objArr[0];
            Log.e(tag, String.valueOf(error), null);
        }
        Context context = video.getContext();
        if (context != null) {
            // R.string.video_paly_error
            AppUtilsKt.showToast(context, fragment.t0(2131887252));
        }
        // A delay of 0L still defers the close until after this callback returns.
        AppUtilsKt.postDelayed(fragment, 0L, new l0.t.c.a() {
            @Override
            public final Object b() {
                MessageUtilsKt.closePage(VideoPlayPage.getPresenter(fragment), VideoPlayCallback.this.fragment, null, 2, null);
                return Unit.INSTANCE;
            }
        }, 1, null);
    }
}
