/*
 * Fragment page that plays one looping video from the video_url argument and closes when its
 * fullscreen layer is tapped. e1 applies ImmersionFullscreenConfig insets to the root, sets up the
 * player with a VideoPlayCallback and starts playback, or shows an error toast when the url is
 * null or empty. dismiss pauses the player before closing. O0 releases all players through
 * GSYVideoManager, and P0 detaches the callback and clears the view cache.
 */
package app.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alreria.android.widget.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.core.ViewIds;
import app.route.ui.BaseFragment;
import app.route.ui.StatusBarTheme;
import app.util.AppUtilsKt;

import java.util.HashMap;

import l0.t.d.j;

public final class VideoPlayPage extends BaseFragment {

    public VideoPlayPage() {
    }
    public final int layoutResId = 2131558932;

    public final StatusBarTheme themeStyle = StatusBarTheme.Dark;


    @Override
    public StatusBarTheme lightStatusBarTheme() {
        return this.themeStyle;
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public void O0() {
        super.O0();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void P0() {
        // The player is looked up and its callback cleared before super.P0, because the view cache
        // is cleared right after.
        EmptyControlVideo emptyControlVideo = (EmptyControlVideo) findCachedViewById(ViewIds.gsyVideo);
        if (emptyControlVideo != null) {
            emptyControlVideo.setVideoAllCallBack(null);
        }
        super.P0();
        onFragmentReady();
    }

    @Override
    public void W0() {
        super.W0();
    }

    @Override
    public void a1() {
        super.a1();
    }

    @Override
    public void dismiss() {
        // Pausing before super.dismiss means both the fullscreen tap and a play error stop
        // playback before the page closes.
        EmptyControlVideo emptyControlVideo = (EmptyControlVideo) findCachedViewById(ViewIds.gsyVideo);
        if (emptyControlVideo != null) {
            emptyControlVideo.onVideoPause();
        }
        super.dismiss();
    }

    @Override
    public void e1(View view, Bundle savedInstanceState) {
        super.e1(view, savedInstanceState);
        FrameLayout frameLayout = (FrameLayout) findCachedViewById(ViewIds.videoRoot);
        j.d(frameLayout, "videoRoot");
        AppUtilsKt.applyInsets(frameLayout, ImmersionFullscreenConfig.INSTANCE);
        // videoUrl is read lazily from the arguments; a missing bundle or key yields null and
        // takes the toast branch.
        String str = (String) this.videoUrl.getValue();
        if (str == null || str.length() == 0) {
            Context context = Y();
            // R.string.video_paly_error
            AppUtilsKt.showToast(context, t0(2131887252));
        } else {
            EmptyControlVideo emptyControlVideo = (EmptyControlVideo) findCachedViewById(ViewIds.gsyVideo);
            GSYVideoType.setRenderType(0);
            emptyControlVideo.setUp(str, true, "");
            emptyControlVideo.setIsTouchWiget(false);
            emptyControlVideo.setLooping(true);
            emptyControlVideo.doubleTapEnabled = true;
            emptyControlVideo.setVideoAllCallBack(new VideoPlayCallback(emptyControlVideo, this, str));
            emptyControlVideo.startPlayLogic();
        }
        // The fullscreen listener is attached even when the url was empty, so a tap still closes
        // the page.
        View view2 = findCachedViewById(ViewIds.fullscreen);
        if (view2 != null) {
            FrameLayout fullscreenLayout = (FrameLayout) view2;
            fullscreenLayout.setOnClickListener(new FullscreenClickListener(view2, true, fullscreenLayout, 500, this));
        }
    }

    /**
     * Lazy keeps its first result, so changes made to the arguments after the first read are not
     * seen.
     */
    public final kotlin.Lazy videoUrl = kotlin.LazyKt.lazy(new l0.t.c.a() {
        @Override
        public final Object b() {
            Bundle bundle = getArguments();
            if (bundle != null) {
                return bundle.getString("video_url");
            }
            return null;
        }
    });

    public HashMap viewCache;

    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Missing ids store null, which reads back as a miss, so they are searched again each
        // time.
        View view = (View) viewCache.get(i);
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onFragmentReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
