/*
 * Shows a list of videos as a three-column grid and opens the videoPlay route for a tapped item.
 * The list comes from the videos argument, read once through a lazy value, and falls back to
 * l0.o.j.a_4 when the arguments or the key are missing. e1 builds a controller with a click
 * lambda, wires it to the recycler and shows the no-data text only for an empty list. P0 undoes
 * that wiring and clears the cached views.
 */
package app.user.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.TypedEpoxyController;
import com.alreria.android.pages.detail.VideoController;

import java.util.HashMap;
import java.util.List;

import app.core.ViewIds;
import app.chat.message.MessageUtilsKt;
import app.model.VideoInfo;
import app.router.Router;
import app.route.ui.BaseFragment;
import app.util.AppUtilsKt;
import app.widget.GridSpacingDecoration;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.DensityUtils;

public final class VideoFragment extends BaseFragment {
    public final Lazy videos;
    public HashMap viewCache;
    /**
     * Null until e1 runs; P0 checks for that before clearing the click handler.
     */
    public VideoController controller;
    public final int layoutId;

    public VideoFragment() {
        this.layoutId = 2131558621;
        final class UserIdLambda extends Lambda<Object> implements Function0<Object> {
            @Override
            public final Object invoke() {
                return VideoFragment.this.o1().get("user_id");
            }

            public UserIdLambda() {
                super(0);
            }
        }
        AppUtilsKt.lazyValue(new UserIdLambda());
        final class VideosLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Bundle arguments = VideoFragment.this.getArguments();
                Object list;
                if (arguments != null) {
                    list = arguments.getParcelableArrayList("videos");
                    if (list != null) {
                        return list;
                    }
                }
                list = l0.o.j.a_4;
                return list;
            }

            public VideosLambda() {
                super(0);
            }
        }
        this.videos = AppUtilsKt.lazyValue(new VideosLambda());
    }

    /**
     * Static accessor that the click lambda calls to reach the fragment's router host.
     */
    public static final Router getHelper(VideoFragment videoFragment) {
        return videoFragment.getRouterHost();
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Caches lookups by id until onFragmentReady clears them. The first call for an id searches
     * the view and stores the result, and later calls return the stored view. A null result reads
     * back as a miss, so it is searched for again. Returns null when there is no view.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = this.getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void P0() {
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) findViewCached(ViewIds.videoEpoxyRecyclerView);
        // Unlike the lookup in e1, both teardown steps tolerate a missing recycler or controller.
        if (epoxyRecyclerView != null) {
            epoxyRecyclerView.setAdapter(null);
        }
        VideoController videoController = this.controller;
        if (videoController != null) {
            // Dropping the click lambda removes the controller's hold on this fragment, since the
            // lambda captures it.
            videoController.setOnItemClick(null);
        }
        super.P0();
        onFragmentReady();
    }

    @Override
    public void e1(View view, Bundle bundle) {
        super.e1(view, bundle);
        VideoController videoController = new VideoController();
        final class ItemClickLambda extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                VideoInfo videoInfo = (VideoInfo) obj;
                Router router = VideoFragment.getHelper(VideoFragment.this);
                String videoUrl = videoInfo.videoUrl;
                // A missing video url still opens the route, with an empty string as video_url.
                String url = videoUrl == null ? "" : videoUrl;
                MessageUtilsKt.openRoute(router, "videoPlay", AppUtilsKt.pairToMap(new Pair<>("video_url", url)));
                return Unit.INSTANCE;
            }

            public ItemClickLambda() {
                super(1);
            }
        }
        videoController.setOnItemClick(new ItemClickLambda());
        this.controller = videoController;
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) findViewCached(ViewIds.videoEpoxyRecyclerView);
        epoxyRecyclerView.setLayoutManager(new GridLayoutManager(epoxyRecyclerView.getContext(), 3, 1, false));
        epoxyRecyclerView.addItemDecoration(new GridSpacingDecoration(3, 0.0f, 0, false, DensityUtils.dpToPx(4), 10));
        epoxyRecyclerView.setController(this.controller);
        TypedEpoxyController typedEpoxyController = this.controller;
        // Data is set only after the controller is attached to the recycler.
        typedEpoxyController.setData((List) this.videos.getValue());
        TextView textView = (TextView) findViewCached(ViewIds.noDataMessageTextView);
        // The same lazy list drives the no-data text: VISIBLE (0) when it is empty, GONE (8)
        // otherwise.
        textView.setVisibility(!((List) this.videos.getValue()).isEmpty() ? 8 : 0);
    }

    @Override
    public void onFragmentReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
