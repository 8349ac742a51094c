/*
 * A screen that lists withdrawal records with pull-to-refresh and load-more. onViewCreated starts
 * a refresh and then observes the view model. A records update resets the refresh layout, toggles
 * the empty view and passes the list to WithdrawRecordController, while any non-null load state
 * resets the layout and hides the empty view. Refresh and load-more gestures go to a lazily
 * created view model, and views are looked up through a per-id cache that is cleared when the view
 * is destroyed.
 */
package app.profit.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.material.appbar.MaterialToolbar;
import com.alreria.android.pages.me.profit.WithdrawRecordController;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.R;
import app.drawable.BaseListFragment;
import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class WithdrawRecordFragment extends BaseListFragment {

  public final int layoutId = R.layout.fragment_withdraw_record;

  @Override public int getLayoutId() {
    return layoutId;
  }

  @Override public RefreshHeader createRefreshHeader() {
    Context context = getContext();
    return AppUtilsKt.createClassicsHeader(context);
  }

  @Override public RefreshFooter createRefreshFooter() {
    return new ClassicsFooter(getContext());
  }

  @Override public EpoxyController createController(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // The context is only null-checked; the controller takes no arguments.
    return new WithdrawRecordController();
  }

  @Override public void hideEmptyView() {
    LinearLayout emptyView = (LinearLayout) findCachedViewById(R.id.emptyView);
    if (emptyView != null) {
      // emptyView is null when the fragment has no view or the layout lacks that id, and then
      // nothing changes.
      c0.b.k.l.e_2.L0(emptyView, false);
    }
  }

  @Override public void showEmptyView() {
    LinearLayout emptyView = (LinearLayout) findCachedViewById(R.id.emptyView);
    if (emptyView != null) {
      c0.b.k.l.e_2.L0(emptyView, true);
    }
  }

  @Override public void onLoadMore(RefreshLayout refreshLayout) {
    Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
    WithdrawRecordViewModel feedList = getViewModel();
    feedList.loadMore();
  }

  @Override public void onRefresh(RefreshLayout refreshLayout) {
    Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
    getViewModel().refresh();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // The base setup runs before the toolbar lookup and the observers below.
    super.onViewCreated(view, savedInstanceState);
    MaterialToolbar toolbar = (MaterialToolbar) findCachedViewById(R.id.toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        WithdrawRecordFragment.this.navigateBack();
      }
    });
    // The refresh is requested before observing; LiveData still delivers its latest value to an
    // observer added afterwards, so a result that arrives quickly is not missed.
    getViewModel().refresh();
    getViewModel().records.observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object obj) {
        List list = (List) obj;
        // A null or empty list shows the empty view, and the list, even when null, is then passed
        // to the controller.
        updateEmptyState(WithdrawRecordFragment.this, list == null || list.isEmpty());
        ((WithdrawRecordController) getController()).setData(list);
      }
    });
    getViewModel().loadState.observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object o) {
        if (o != null) {
          // Any non-null load state hides the empty view, whatever its value.
          updateEmptyState(WithdrawRecordFragment.this, false);
        }
      }
    });
  }

  /**
   * The view model is built on the first getValue, not at construction; FragmentProvider supplies
   * this fragment to ViewModelStoreProvider, which picks the store.
   */
  public final Lazy viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this,
      Reflection.getOrCreateKotlinClass(WithdrawRecordViewModel.class),
      new ViewModelStoreProvider(new FragmentProvider(this)), null);

  public final WithdrawRecordViewModel getViewModel() {
    return (WithdrawRecordViewModel) viewModel.getValue();
  }

  // 更新刷新控件状态及 emptyView 可见性
  public static final void updateEmptyState(WithdrawRecordFragment fragment, final boolean show) {
    // With no refresh layout, its reset is skipped but the empty view is still toggled.
    if (fragment.getRefreshLayout() != null) RefreshConfigurer.INSTANCE.invoke(fragment.getRefreshLayout());
    // 根据是否为空更新 emptyView 可见性
    if (show) {
      fragment.showEmptyView();
    } else {
      fragment.hideEmptyView();
    }
  }

  public HashMap viewCache;

  /**
   * Caches each looked-up view by id. When getView() is null, nothing is cached and null is
   * returned; a lookup that finds no view stores null, so the next call for that id searches
   * again.
   */
  @Override public View findCachedViewById(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(i);
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  @Override public void clearFindViewByIdCache() {
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clearing after the base teardown keeps the cache from returning views of the destroyed
    // hierarchy once a new view is created.
    clearFindViewByIdCache();
  }
}
