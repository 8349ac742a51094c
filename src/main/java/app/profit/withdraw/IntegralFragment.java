/*
 * Screen listing integral exchange details in an Epoxy-driven list with pull-to-refresh and
 * load-more. The view model comes from a kotlin.Lazy built with ViewModelOwnerProvider. When the
 * view is set up, the fragment wires the toolbar's back action, enables refresh, observes records
 * and loadState, and then asks the view model to refresh. Each records update runs
 * FinishRefreshConfigurator, shows or hides the empty view and hands the list to the
 * IntegralController. A non-null ApiError from loadState also runs FinishRefreshConfigurator but
 * hides the empty view. Keyword clicks from the controller go through ClickHandler, and P0
 * detaches that handler.
 */
package app.profit.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.alreria.android.R;
import com.alreria.android.pages.me.profit.IntegralController;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;

import app.core.ViewIds;
import app.util.AppUtilsKt;
import core.error.ApiError;
import app.drawable.BaseListFragment;
import app.router.Router;

public final class IntegralFragment extends BaseListFragment {
    /**
     * Created on first lookup; it maps a view id to the View found for it. A stored null reads
     * back as null, which triggers another search.
     */
    public HashMap _$_findViewCache;
    public final int layoutId = R.layout.fragment_integral;
    /**
     * Read through getViewModel(), which calls getValue() on this Lazy on each call.
     */
    public final kotlin.Lazy viewModel;

    public static final Router access$getDelegate$p(IntegralFragment integralFragment) {
        return integralFragment.getRouterHost();
    }

    /**
     * Called from both observers. It runs FinishRefreshConfigurator whenever a refresh layout
     * exists, then toggles the empty view; a null or empty record list arrives here as isEmpty
     * true and shows the empty view.
     */
    public static final void access$updateEmptyState(IntegralFragment integralFragment, boolean isEmpty) {
        if (integralFragment.getRefreshLayout() != null) FinishRefreshConfigurator.INSTANCE.i(integralFragment.getRefreshLayout());
        if (isEmpty) {
            integralFragment.showEmptyView();
        } else {
            integralFragment.hideEmptyView();
        }
    }

    public IntegralFragment() {
        ViewModelOwnerProvider viewModelOwnerProvider = new ViewModelOwnerProvider(this);
        // Builds the lazy view model from the IntegralViewModel class and a ViewModelStoreProvider
        // that wraps the provider returning this fragment.
        this.viewModel = c0.b.k.l.e_2.x(this, l0.t.d.x.a(IntegralViewModel.class), new ViewModelStoreProvider(viewModelOwnerProvider), null);
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Before the view exists this returns null without caching anything, so a call made after the
     * view is created can still find the view.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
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
    public void hideEmptyView() {
        // If no emptyView is found, nothing happens.
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.emptyView);
        if (linearLayout != null) {
            c0.b.k.l.e_2.L0(linearLayout, false);
        }
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        l0.t.d.j.e(refreshLayout, "refreshLayout");
        IntegralViewModel integralViewModel = getViewModel();
        if (integralViewModel == null) {
            throw null;
        }
        // Load-more path: unlike refresh() it does not reset pageNum, and it calls
        // doRefreshIntegralDetail with false in the view model's scope.
        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(integralViewModel), (scope, cont) -> IntegralDetailDoRefreshCoroutineKt.doRefreshIntegralDetail(integralViewModel, false, cont));
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        l0.t.d.j.e(refreshLayout, "refreshLayout");
        getViewModel().refresh();
    }

    @Override
    public void showEmptyView() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.emptyView);
        if (linearLayout != null) {
            c0.b.k.l.e_2.L0(linearLayout, true);
        }
    }

    @Override
    public com.airbnb.epoxy.EpoxyController createController(Context context) {
        l0.t.d.j.e(context, "context");
        // Each call makes a new controller whose keyword clicks go to a new ClickHandler bound to
        // this fragment.
        IntegralController integralController = new IntegralController();
        integralController.setOnKeyWordsClick(new ClickHandler(this));
        return integralController;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public final IntegralViewModel getViewModel() {
        return (IntegralViewModel) this.viewModel.getValue();
    }

    @Override
    public void P0() {
        ((IntegralController) getController()).setOnKeyWordsClick(null);
        // The keyword listener is cleared before the superclass call, so the controller no longer
        // holds the ClickHandler that references this fragment; the view cache is then emptied so
        // views from the old layout are not returned.
        super.P0();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void e1(View view, Bundle bundle) {
        l0.t.d.j.e(view, "view");
        super.e1(view, bundle);
        ((MaterialToolbar) _$_findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                IntegralFragment.this.navigateBack();
            }
        });
        // Refresh is enabled before the observers are registered and before the first refresh()
        // call.
        if (getRefreshLayout() != null) EnableRefreshConfigurator.INSTANCE.i(getRefreshLayout());
        // Both observers are tied to v0(). The controller receives the list only after the empty
        // state has been updated.
        getViewModel().records.e(v0(), new c0.q.z() {
            @Override
            public void a(Object o) {
                List records = (List) o;
                IntegralFragment.access$updateEmptyState(IntegralFragment.this, records == null || records.isEmpty());
                ((IntegralController) IntegralFragment.this.getController()).setData(records);
            }
        });
        getViewModel().loadState.e(v0(), new c0.q.z() {
            @Override
            public void a(Object o) {
                // Only a non-null error acts: it runs FinishRefreshConfigurator and hides the
                // empty view, leaving the last list in the controller as it was.
                if ((ApiError) o != null) {
                    IntegralFragment.access$updateEmptyState(IntegralFragment.this, false);
                }
            }
        });
        // Starts the first load; refresh() resets pageNum to 0.
        getViewModel().refresh();
    }

    /**
     * Clears only an existing cache; a cache that was never created stays null.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
