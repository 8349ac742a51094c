/*
 * Record list screen with pull-down refresh and pull-up load-more. The view model is resolved from
 * this fragment's own view-model store. K0 and a pull-down call refresh, and a pull-up calls
 * loadMore. onViewCreated observes the view model's list, which replaces the controller data and
 * then toggles the empty view. It also observes the error, which ends loading without showing the
 * empty view. Views are found through a per-id cache that P0 clears.
 */
package app.lorsafen.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.material.appbar.MaterialToolbar;
import com.alreria.android.pages.match.voice.LorsaFenController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import core.error.ApiError;
import app.core.ViewIds;
import app.drawable.BaseListFragment;
import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Pull-to-refresh list of voice match records. The data comes from LorsaFenViewModel and
 * LorsaFenController renders it.
 */
public final class MatchListFragment extends BaseListFragment {
    /**
     * Layout id set once in the constructor and returned by getLayoutId.
     */
    public final int layoutId;
    public final Lazy viewModelLazy;
    public HashMap viewCache;

    public final LorsaFenViewModel getViewModel() {
        return (LorsaFenViewModel) this.viewModelLazy.getValue();
    }

    public MatchListFragment() {
        this.layoutId = 2131558614;
        // The FragmentProvider returns this fragment, so ViewModelStoreProvider gives the
        // view-model lookup this fragment's own store.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModelLazy = c0.b.k.l.e_2.x(this, Reflection.getOrCreateKotlinClass(LorsaFenViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
    }

    /**
     * Called after each list update or non-null error. The refresh layout is reset first, then the
     * empty view is shown or hidden according to isEmpty.
     */
    public static final void onLoadFinished(MatchListFragment fragment, boolean isEmpty) {
        fragment.configureRefreshLayout(RefreshResetter.INSTANCE);
        if (isEmpty) {
            fragment.showEmptyView();
        } else {
            fragment.hideEmptyView();
        }
    }

    /** Runs block on the page's refresh layout, when the view has one. */
    public final void configureRefreshLayout(kotlin.jvm.functions.Function1<SmartRefreshLayout, kotlin.Unit> block) {
        if (getRefreshLayout() != null) {
            block.invoke(getRefreshLayout());
        }
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public View getViewById(int viewId) {
        // Same per-id caching as in LorsaFenDialog. With no root view this returns null and
        // caches nothing, and an id that is not found is retried on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public void K0(Bundle bundle) {
        super.K0(bundle);
        // Starts a load each time K0 runs. Results reach the screen only through the observers
        // registered in onViewCreated.
        getViewModel().refresh();
    }

    @Override
    public RefreshFooter createRefreshFooter() {
        return new ClassicsFooter(Y());
    }

    @Override
    public RefreshHeader createRefreshHeader() {
        return AppUtilsKt.createClassicsHeader(Y());
    }

    @Override
    public void hideEmptyView() {
        // Does nothing when the view or its empty view is missing, because getViewById then
        // returns null.
        LinearLayout linearLayout = (LinearLayout) getViewById(ViewIds.emptyView);
        if (linearLayout != null) {
            c0.b.k.l.e_2.L0(linearLayout, false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        LorsaFenViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.loadMore();
        } else {
            throw null;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        getViewModel().refresh();
    }

    @Override
    public void showEmptyView() {
        LinearLayout linearLayout = (LinearLayout) getViewById(ViewIds.emptyView);
        if (linearLayout != null) {
            c0.b.k.l.e_2.L0(linearLayout, true);
        }
    }

    @Override
    public EpoxyController createController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new LorsaFenController();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        MaterialToolbar toolbar = (MaterialToolbar) getViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                MatchListFragment.this.navigateBack();
            }
        });
        // Turns refresh on through RefreshEnabler before any data arrives. RefreshResetter is
        // applied later, when each load finishes.
        configureRefreshLayout(RefreshEnabler.INSTANCE);
        TextView textView = (TextView) getViewById(ViewIds.noDataMessageTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "noDataMessageTextView");
        textView.setText(t0(2131886738));
        // Both observers are bound to the v0() lifecycle owner. Each list emission replaces the
        // controller data before onLoadFinished runs. A null list counts as empty.
        getViewModel().lorsaFenList.observe(v0(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List list = (List) o;
                ((LorsaFenController) MatchListFragment.this.getController()).setData(list);
                MatchListFragment.onLoadFinished(MatchListFragment.this, list != null ? list.isEmpty() : true);
            }
        });
        getViewModel().error.observe(v0(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // Only a non-null error ends the loading state. Passing false hides the empty view
                // instead of showing it.
                if ((ApiError) o != null) {
                    MatchListFragment.onLoadFinished(MatchListFragment.this, false);
                }
            }
        });
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void P0() {
        super.P0();
        // Clears cached views after the superclass call, so later lookups search the current root
        // view.
        clearViewCache();
    }
}
