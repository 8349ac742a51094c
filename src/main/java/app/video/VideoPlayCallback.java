/*
 * Player callback for VideoPlayPage. It shows the spinner when preparation starts and hides it
 * once the video is prepared. On a play error, it logs the first argument, shows an error toast
 * and dismisses the page. The spinner is looked up through the page's findCachedViewById, and
 * nothing changes when that returns null.
 */
package app.video;

import android.content.Context;
import android.util.Log;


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
            spinKitView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onStartPrepared(String str, Object... objArr) {
        j.e(objArr, "objects");
        SpinKitView spinKitView = (SpinKitView) fragment.findCachedViewById(ViewIds.spinKitView);
        if (spinKitView != null) {
            spinKitView.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onPlayError(String str, Object... objArr) {
        j.e(objArr, "objects");


        String tag = AppUtilsKt.getLogTag(fragment);
        if (DebugFlags.errorLogEnabled) {
            // objArr[0] is read only when error logging is on, and an empty array then throws
            // ArrayIndexOutOfBoundsException.
            Object error = objArr[0];
            Log.e(tag, String.valueOf(error), null);
        }
        // The toast uses the player view's context and is skipped when that is null, but the page
        // is dismissed either way.
        Context context = video.getContext();
        if (context != null) {
            // R.string.video_paly_error
            AppUtilsKt.showToast(context, fragment.t0(2131887252));
        }
        fragment.postDelayed(0L, new Runnable() {
            @Override
            public final void run() {
                VideoPlayCallback.this.fragment.dismiss();
            }
        });
    }
}
