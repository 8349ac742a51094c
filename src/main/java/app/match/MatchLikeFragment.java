/*
 * Shows a refreshable list driven by two view models: a LikeViewModel kept in the fragment's own
 * ViewModelStore and a CountdownViewModel kept in the activity's store. Initial load,
 * pull-to-refresh and load-more all fetch a cached latitude/longitude through
 * PlaygroundUtils.withCachedLocation and pass it to the LikeViewModel. Once the view exists, the
 * match state and the countdown's durationSeconds are merged into pairs that feed a
 * MatchLikeController and decide whether the empty view shows. The controller's four click
 * callbacks are attached when it is built and detached again before the parent's P0 runs.
 */
package app.match;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.router.Router;
import app.drawable.BaseListFragment;
import app.home.coroutine.CountdownViewModel;
import app.home.coroutine.PlaygroundUtils;
import app.login.LoginManager;
import core.error.ApiError;
import app.util.AppUtilsKt;

import com.alreria.android.pages.match.MatchLikeController;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;

public final class MatchLikeFragment extends BaseListFragment {
    /**
     * Maps a view id to the View found under getView(); created lazily on first lookup and emptied
     * by clearFindViewByIdCache.
     */
    public HashMap cachedViews;
    /**
     * Resolved on first getValue() from the activity's ViewModelStore, so the CountdownViewModel
     * is shared with anything else using that activity store.
     */
    public final kotlin.Lazy sharedViewModel;
    /**
     * Resolved on first getValue() from this fragment's own ViewModelStore, via OwnerProducer and
     * OwnerStoreProducer.
     */
    public final kotlin.Lazy viewModel;

    public MatchLikeFragment() {
        // Yields the fragment itself as the owner whose store OwnerStoreProducer reads.
        final class OwnerProducer extends l0.t.d.k implements l0.t.c.a {
            OwnerProducer() {
                super(0);
            }

            @Override
            public Object b() {
                return MatchLikeFragment.this;
            }
        }
        final OwnerProducer ownerProducer = new OwnerProducer();
        // Casts OwnerProducer's result to ViewModelStoreOwner and returns its store; a fragment
        // that did not implement that interface would fail with ClassCastException here.
        final class OwnerStoreProducer extends l0.t.d.k implements l0.t.c.a {
            OwnerStoreProducer() {
                super(0);
            }

            @Override
            public Object b() {
                androidx.lifecycle.ViewModelStore store = ((androidx.lifecycle.ViewModelStoreOwner) ownerProducer.b()).getViewModelStore();
                l0.t.d.j.d(store, "ownerProducer().viewModelStore");
                return store;
            }
        }
        // Returns the ViewModelStore of the activity obtained through n1().
        final class ActivityStoreProducer extends l0.t.d.k implements l0.t.c.a {
            ActivityStoreProducer() {
                super(0);
            }

            @Override
            public Object b() {
                MatchLikeFragment matchLikeFragment = MatchLikeFragment.this;
                ComponentActivity activity = ((c0.n.d.m) matchLikeFragment).n1();
                l0.t.d.j.d(activity, "requireActivity()");
                androidx.lifecycle.ViewModelStore store = activity.getViewModelStore();
                l0.t.d.j.d(store, "requireActivity().viewModelStore");
                return store;
            }
        }
        final class ActivityFactoryProducer extends l0.t.d.k implements l0.t.c.a {
            ActivityFactoryProducer() {
                super(0);
            }

            @Override
            public Object b() {
                return e.d.a.a.a.c(MatchLikeFragment.this, "requireActivity()");
            }
        }
        // No factory producer is passed for LikeViewModel, unlike the shared view model on the
        // next line.
        this.viewModel = c0.b.k.l.e_2.x(this, l0.t.d.x.a(LikeViewModel.class), new OwnerStoreProducer(), null);
        this.sharedViewModel = c0.b.k.l.e_2.x(this, l0.t.d.x.a(CountdownViewModel.class), new ActivityStoreProducer(), new ActivityFactoryProducer());
    }

    public static final LikeViewModel getViewModelOf(MatchLikeFragment fragment) {
        return fragment.getMatchLikeViewModel();
    }

    public static final Router getPageStateHolderOf(MatchLikeFragment fragment) {
        return fragment.getRouterHost();
    }

    /**
     * Every call first applies RefreshResetter to the refresh layout, then shows or hides the
     * empty view depending on isEmpty.
     */
    public static final void updateEmptyState(MatchLikeFragment fragment, boolean isEmpty) {
        fragment.withRefreshLayout(RefreshResetter.INSTANCE);
        if (isEmpty) {
            fragment.showEmptyView();
        } else {
            fragment.hideEmptyView();
        }
    }

    @Override
    public View findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        // A cached null is treated like a miss, so ids not found in the view are searched again on
        // each call.
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.getView();
            // With no view there is nothing to search, and nothing is cached for this id.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void K0(final Bundle bundle) {
        super.K0(bundle);
        // Receives latitude and longitude strings from withCachedLocation and asks the view model
        // to refresh with them.
        final class InitialLoad extends l0.t.d.k<kotlin.Unit> implements l0.t.c.p<String, String, kotlin.Unit> {
            InitialLoad() {
                super(2);
            }

            @Override
            public kotlin.Unit y(String str, String str2) {
                String str3 = str;
                String str4 = str2;
                l0.t.d.j.e(str3, "lat");
                l0.t.d.j.e(str4, "lng");
                MatchLikeFragment.getViewModelOf(MatchLikeFragment.this).refresh(str3, str4);
                return kotlin.Unit.INSTANCE;
            }
        }
        PlaygroundUtils.INSTANCE.withCachedLocation(new InitialLoad());
    }

    @Override
    public com.scwang.smartrefresh.layout.api.RefreshFooter createRefreshFooter() {
        return new ClassicsFooter(Y());
    }

    @Override
    public com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader() {
        return AppUtilsKt.createClassicsHeader(Y());
    }

    @Override
    public com.airbnb.epoxy.EpoxyController createController(Context context) {
        l0.t.d.j.e(context, "context");
        MatchLikeController matchLikeController = new MatchLikeController();
        // Each callback gets this fragment and the context passed in here, not a context fetched
        // later.
        matchLikeController.setOnSayHiClick(new LocationPermissionAction(this, context));
        matchLikeController.setOnChatClick(new MatchLaunchAction(this, context));
        matchLikeController.setOnItemClick(new UserInfoCallback(this, context));
        matchLikeController.setOnVoiceClick(new PlayVoiceAction(this, context));
        return matchLikeController;
    }

    @Override
    public void P0() {
        ((MatchLikeController) getController()).setOnSayHiClick(null);
        ((MatchLikeController) getController()).setOnChatClick(null);
        ((MatchLikeController) getController()).setOnItemClick(null);
        ((MatchLikeController) getController()).setOnVoiceClick(null);
        // Callbacks are cleared before the parent's teardown, and the view cache is emptied after
        // it, so lookups made during super.P0 can still hit the cache.
        super.P0();
        clearFindViewByIdCache();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        l0.t.d.j.e(refreshLayout, "refreshLayout");
        // Same location flow as InitialLoad, but routes the coordinates to
        // LikeLoadMoreCoroutineKt.loadMore for the next page.
        final class LoadMore extends l0.t.d.k<kotlin.Unit> implements l0.t.c.p<String, String, kotlin.Unit> {
            LoadMore() {
                super(2);
            }

            @Override
            public kotlin.Unit y(String str, String str2) {
                String str3 = str;
                String str4 = str2;
                l0.t.d.j.e(str3, "lat");
                l0.t.d.j.e(str4, "lng");
                LikeViewModel matchLikeViewModel = MatchLikeFragment.getViewModelOf(MatchLikeFragment.this);
                if (matchLikeViewModel != null) {
                    l0.t.d.j.e(str3, "latitude");
                    l0.t.d.j.e(str4, "longitude");
                    LikeLoadMoreCoroutineKt.loadMore(matchLikeViewModel, str3, str4);
                    return kotlin.Unit.INSTANCE;
                } else {
                    throw null;
                }
            }
        }
        PlaygroundUtils.INSTANCE.withCachedLocation(new LoadMore());
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        l0.t.d.j.e(refreshLayout, "refreshLayout");
        // Re-runs the same refresh call as the initial load with fresh cached coordinates.
        final class Refresh extends l0.t.d.k<kotlin.Unit> implements l0.t.c.p<String, String, kotlin.Unit> {
            Refresh() {
                super(2);
            }

            @Override
            public kotlin.Unit y(String str, String str2) {
                String str3 = str;
                String str4 = str2;
                l0.t.d.j.e(str3, "lat");
                l0.t.d.j.e(str4, "lng");
                MatchLikeFragment.getViewModelOf(MatchLikeFragment.this).refresh(str3, str4);
                return kotlin.Unit.INSTANCE;
            }
        }
        PlaygroundUtils.INSTANCE.withCachedLocation(new Refresh());
    }

    @Override
    public void W0() {
        // Voice playback is stopped before the parent's W0 runs.
        VoicePlayer.INSTANCE.stop();
        super.W0();
    }

    @Override
    public void e1(View view, Bundle bundle) {
        l0.t.d.j.e(view, "view");
        super.e1(view, bundle);
        // combineWith takes the match state and the countdown seconds and joins them through
        // ResponsePairer, so the observer gets a Pair with LikeData first and the Long second.
        AppUtilsKt.combineWith(getMatchLikeViewModel().getMatchState(), ((CountdownViewModel) this.sharedViewModel.getValue()).durationSeconds, ResponsePairer.INSTANCE).observe(v0(), new c0.q.z() {
            @Override
            public void a(Object l) {
                kotlin.Pair gVar = (kotlin.Pair) l;
                MatchLikeController matchLikeController = (MatchLikeController) MatchLikeFragment.this.getController();
                // The controller also gets LoginManager's isFemale flag on every update.
                matchLikeController.setData((LikeData) gVar.getFirst(), (Long) gVar.getSecond(), LoginManager.instance.isFemale());
                MatchLikeFragment matchLikeFragment = MatchLikeFragment.this;
                LikeData likeData = (LikeData) gVar.getFirst();
                // The list counts as empty when the data, its likeUsers list, or that list's
                // contents are missing; for example a LikeData whose likeUsers has zero entries
                // shows the empty view.
                updateEmptyState(matchLikeFragment, likeData == null || (likeData.likeUsers) == null || likeData.likeUsers.isEmpty());
            }
        });
        getMatchLikeViewModel().getLikeResult().observe(v0(), new c0.q.z() {
            @Override
            public void a(Object l) {
                // Null values are ignored; any non-null ApiError forces the empty view off, which
                // also runs RefreshResetter.
                if (((ApiError) l) != null) {
                    MatchLikeFragment.updateEmptyState(MatchLikeFragment.this, false);
                }
            }
        });
        // RefreshEnabler is applied only after both observers are registered.
        withRefreshLayout(RefreshEnabler.INSTANCE);
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Reading this forces the lazy viewModel, creating the LikeViewModel on first use.
     */
    public final LikeViewModel getMatchLikeViewModel() {
        return (LikeViewModel) this.viewModel.getValue();
    }
}
