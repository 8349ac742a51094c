/*
 * Screen that lists notices on top of BaseListFragment's refresh layout and an Epoxy
 * NoticeListController. The NoticeViewModel comes from a Lazy built on this fragment's own
 * ViewModelStore; K0 starts the first page load and e1 observes the view model's notices and
 * errorState, feeding notices to the controller and toggling the empty view. Every notice or error
 * update runs FinishRefreshAction through updateEmptyState. Pull-to-refresh reloads from page 0
 * and load-more continues from the current page. Keyword clicks travel through the
 * KeywordSearchAction installed in createController and removed in P0, and views looked up by id
 * are cached in viewCache until clearViewCache empties it.
 */
package app.session.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.chat.message.MessageUtilsKt;
import app.ComponentLocator;
import app.core.ViewIds;
import app.drawable.BaseListFragment;
import core.error.ApiError;
import app.router.Router;
import app.util.AppUtilsKt;

import androidx.fragment.app.FragmentActivity;
import c0.q.z;

import com.google.android.material.appbar.MaterialToolbar;
import com.alreria.android.pages.home.MainActivity;
import com.alreria.android.pages.session.notice.NoticeListController;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;

import l0.t.d.x;

public final class NoticeListFragment extends BaseListFragment {

    @Override
    public void K0(Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        NoticeViewModel viewModel = getViewModel();
        // The load starts before any view exists; its result reaches the screen through the
        // notices observer registered in e1.
        viewModel.loadFirstPage();
    }

    @Override
    public void e1(View view, Bundle savedInstanceState) {
        l0.t.d.j.e(view, "view");
        super.e1(view, savedInstanceState);
        ((MaterialToolbar) this.findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The back arrow navigates through the fragment's Router.
                        MessageUtilsKt.navigateBack(getBaseViewModel(NoticeListFragment.this), NoticeListFragment.this, null);
                    }
                });

        getViewModel().notices.e(v0(), new z() {
            @Override
            public void a(Object o) {
                List t = (List) o;
                ((NoticeListController) NoticeListFragment.this.getController()).setData(t);
                // A null or empty list shows the empty view and anything else hides it.
                updateEmptyState(NoticeListFragment.this, t == null || t.isEmpty());
            }
        });
        getViewModel().errorState.e(v0(), new z() {
            @Override
            public void a(Object data) {
                ApiError error = (ApiError) data;
                // Null errors are ignored; a non-null one hides the empty view through the same
                // update path.
                if (error != null) {
                    updateEmptyState(NoticeListFragment.this, false);
                }
            }
        });
        // Pull-to-refresh is enabled only after the toolbar and observers are in place.
        this.withRefreshLayout(EnableRefreshAction.INSTANCE);
    }

    public final NoticeViewModel getViewModel() {
        // Kotlin's Lazy builds the view model on first access and returns the same instance
        // afterwards.
        return (NoticeViewModel) this.viewModel.getValue();
    }

    /**
     * Returns the fragment's Router; the navigation click passes it to navigateBack.
     */
    public static final Router getBaseViewModel(NoticeListFragment fragment) {
        return fragment.getRouter();
    }

    /**
     * Static so the anonymous listeners can call it with the outer fragment as the first argument.
     */
    public static final void updateEmptyState(NoticeListFragment $this, boolean empty) {
        $this.withRefreshLayout(FinishRefreshAction.INSTANCE);
        if (empty) {
            $this.showEmptyView();
        } else {
            $this.hideEmptyView();
        }

    }

    public final kotlin.Lazy viewModel;

    public NoticeListFragment() {
        super();
        // getLayoutId returns this value.
        this.layoutId = 2131558574;
        // ParentOwnerProvider returns this fragment and ViewModelStoreProvider asks it for its
        // ViewModelStore, so the view model lives in this fragment's own store.
        ParentOwnerProvider ownerProducer = new ParentOwnerProvider(this);
        this.viewModel = c0.b.k.l.e_2.x(
                this, x.a(NoticeViewModel.class),
                new ViewModelStoreProvider(ownerProducer), null);
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void showEmptyView() {
        LinearLayout emptyView = (LinearLayout) this.findCachedView(ViewIds.emptyView);
        // findCachedView gives null once the fragment has no root view, and then nothing is
        // changed.
        if (emptyView != null) {
            c0.b.k.l.e_2.L0(emptyView, true);
        }
    }

    @Override
    public void hideEmptyView() {
        LinearLayout emptyView = (LinearLayout) this.findCachedView(ViewIds.emptyView);
        if (emptyView != null) {
            c0.b.k.l.e_2.L0(emptyView, false);
        }
    }

    @Override
    public com.scwang.smartrefresh.layout.api.RefreshHeader createHeader() {
        return AppUtilsKt.createClassicsHeader(this.Y());
    }

    @Override
    public com.scwang.smartrefresh.layout.api.RefreshFooter createFooter() {
        return new ClassicsFooter(this.Y());
    }

    @Override
    public void P0() {
        ((NoticeListController) this.getController()).setOnSpanClicked(null);
        super.P0();
        this.clearViewCache();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        l0.t.d.j.e(refreshLayout, "refreshLayout");
        NoticeViewModel viewModel = getViewModel();
        // Resets the page to 0 and reloads, the same as the first load.
        viewModel.loadFirstPage();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        l0.t.d.j.e(refreshLayout, "refreshLayout");
        NoticeViewModel viewModel = getViewModel();
        // Unlike loadFirstPage this keeps the current page and passes false to the coroutine.
        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(viewModel), new NoticeDataLoadCoroutine(viewModel, false, null));
    }

    @Override
    public com.airbnb.epoxy.EpoxyController createController(Context context) {
        l0.t.d.j.e(context, "context");
        NoticeListController controller = new NoticeListController();
        // Each new controller gets its own KeywordSearchAction bound to this fragment.
        controller.setOnSpanClicked(new KeywordSearchAction(this));

        return controller;
    }

    @Override
    public void onBackPressed() {
        FragmentActivity host = this.V();
        // Only a MainActivity host triggers the notification; super.onBackPressed runs either way.
        MainActivity activity = (MainActivity) (host instanceof MainActivity ? host : null);
        if (activity != null) {
            ComponentLocator.AppComponents.notifyBackPressed();
        }
        super.onBackPressed();

    }

    public final int layoutId;

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null entry, cached or missing, makes the lookup search the root view again, so a miss
        // is retried on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // With no root view nothing is stored in the cache.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashmap = this.viewCache;
        if (hashmap != null) {
            // The map is emptied but kept, and later lookups fill it again.
            hashmap.clear();
        }
    }


}
