/*
 * Shows the user's balance and a two-column grid of withdraw options, and starts a withdrawal when
 * an affordable option is tapped. Two lazily created view models feed it: UserViewModel, kept in
 * the activity's store, supplies profitData, and WithdrawViewModel, kept in this fragment's store,
 * supplies records. e1 starts loading both, then wires the toolbar, a balance observer, the
 * adapter with its click handler, and an observer of records combined with profitData that marks
 * which options the balance covers. Views come from findCachedView, whose cache P0 clears.
 */
package app.profit.withdraw;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;
import java.util.List;

import app.core.ViewIds;
import app.profile.edit.UserViewModel;
import app.util.AppUtilsKt;
import app.util.SpanDateUtils;
import app.widget.GridSpacingDecoration;
import app.chat.message.MessageUtilsKt;
import app.router.Router;
import app.route.ui.BaseFragment;

public final class WithdrawFragment extends BaseFragment {

  public HashMap viewCache;
  public final int layoutResId;

  @Override
  public int getLayoutId() {
    return layoutResId;
  }

  /**
   * Same lookup cache as ExchangeResultFragment: it returns null without a root view, and
   * otherwise stores findViewById results per id until onFragmentReady clears them.
   */
  public View findCachedView(int viewId) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(viewId);
    if (view != null) {
      return view;
    }

    view = getView();
    if (view == null) {
      return null;
    }

    view = view.findViewById(viewId);
    viewCache.put(viewId, view);
    return view;
  }

  public final UserViewModel getWithdrawViewModel() {
    return (UserViewModel) withdrawViewModel.getValue();
  }

  public final kotlin.Lazy withdrawViewModel;
  public final kotlin.Lazy recordViewModel;
  public IntegralRecordAdapter adapter;

  @Override
  public void K0(Bundle savedInstanceState) {
    super.K0(savedInstanceState);
  }

  @Override
  public void e1(View view, Bundle savedInstanceState) {
    l0.t.d.j.e(view, "view");
    super.e1(view, savedInstanceState);

    // Profit data and the record list are requested here; their results reach the view only
    // through the observers registered below.
    getWithdrawViewModel().refreshProfitData();

    WithdrawViewModel model = (WithdrawViewModel) recordViewModel.getValue();
    AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(model), (scope, cont) -> new WithdrawLoadCoroutine(model).invoke(cont));

    ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener((View.OnClickListener) new View.OnClickListener() {
      public final void onClick(View it) {
        navigateBack();
      }
    });

    ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      public final boolean onMenuItemClick(MenuItem it) {
        l0.t.d.j.d(it, "it");
        // Only the menu item with this fixed id is handled: it opens the withdrawRecord route and
        // returns true. Every other item is reported as unhandled.
        if (it.getItemId() == 2131362653) {
          MessageUtilsKt.navigateTo(WithdrawFragment.hostDelegate(WithdrawFragment.this), "withdrawRecord");
          return true;
        }

        return false;
      }
    });

    getWithdrawViewModel().profitData.observe(v0(), new c0.q.z() {
      public final void a(Object value) {
        ProfitInfo info = (ProfitInfo) value;
        TextView moneyLeftTextView = ((TextView) findCachedView(ViewIds.moneyLeftTextView));
        l0.t.d.j.d(moneyLeftTextView, "moneyLeftTextView");
        String money = info != null ? info.money : null;
        // With no profit info or no money value yet, the balance shows as 0.
        if (money == null) money = "0";
        moneyLeftTextView.setText(money);
      }
    });
    IntegralRecordAdapter adapter = new IntegralRecordAdapter();
    // Exchanges the clicked item, or shows a toast when the balance is too low
    final class ItemClickHandler extends l0.t.d.k implements l0.t.c.l {
      @Override
      public Object i(Object value) {
        WithDrawModel item = (WithDrawModel) value;
        l0.t.d.j.e(item, "$receiver");
        // The tap is refused only when the option costs strictly more than the current balance.
        // With a balance of 50, an option of 50 goes on to runWithdrawMoney, while one of 50.01
        // shows the toast.
        if (SpanDateUtils.INSTANCE.parseFloatOrZero(item.money) > WithdrawFragment.currentBalance(WithdrawFragment.this)) {
          AppUtilsKt.showToast(WithdrawFragment.this.Y(), "\u4f59\u989d\u4e0d\u8db3");
        } else {
          WithdrawFragment.this.launchTask((scope, cont) -> WithdrawMoneyCoroutineKt.runWithdrawMoney(WithdrawFragment.this, item, WithdrawFragment.this.requireContext(), cont));
        }
        return kotlin.Unit.INSTANCE;
      }

      ItemClickHandler() {
        super(1);
      }
    }
    adapter.onItemClick = new ItemClickHandler();
    this.adapter = adapter;

    RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
    IntegralRecordAdapter currentAdapter = this.adapter;
    if (currentAdapter == null) {
      l0.t.d.j.l("adapter");
      throw null;
    }
    recyclerView.setAdapter(currentAdapter);
    // Two columns, vertical orientation, not reversed.
    recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, 1, false));
    recyclerView.addItemDecoration(new GridSpacingDecoration(2, 0.0F, 0, true, 0, 22));

    // This observer reads this.adapter, so it is registered only after the adapter has been
    // assigned and attached to the RecyclerView.
    AppUtilsKt.combineWith(((WithdrawViewModel) recordViewModel.getValue()).records, getWithdrawViewModel().profitData, PairCombiner.INSTANCE)
            .observe(v0(), new c0.q.z() {
              public final void a(Object value)  {
                kotlin.Pair pair = (kotlin.Pair) value;
                SpanDateUtils spanDateUtils = SpanDateUtils.INSTANCE;
                ProfitInfo profit;
                String money;
                if (pair == null || (profit = (ProfitInfo) pair.getSecond()) == null || (money = profit.money) == null) {
                  money = "";
                }

                // canExchange is recomputed for every option whenever either source changes. With
                // a balance of 10.5, an option of 10 becomes true and one of 20 false, using the
                // same boundary as the click check.
                float userBalance = spanDateUtils.parseFloatOrZero(money);
                List list = (List) pair.getFirst();
                if (list != null) {
                  for (WithDrawModel e : (List<WithDrawModel>) list) {
                    (e).canExchange = userBalance >= SpanDateUtils.INSTANCE.parseFloatOrZero((e).money);
                  }
                }

                IntegralRecordAdapter adapter = WithdrawFragment.this.adapter;
                if (adapter == null) {
                  l0.t.d.j.l("adapter");
                  throw null;
                }

                List data;
                if (list != null && !list.isEmpty()) {
                  data = l0.o.f.v(list);
                } else {
                  data = l0.o.j.a_4;
                }

                adapter.items = data;
                adapter.notifyDataSetChanged();
              }
            });
  }

  /**
   * Reads profitData's current value on each call, so a click compares against the latest balance
   * rather than one captured at setup; missing info passes null to parseFloatOrZero.
   */
  public static final float currentBalance(WithdrawFragment fragment) {
    SpanDateUtils spanDateUtils = SpanDateUtils.INSTANCE;
    ProfitInfo info = fragment.getWithdrawViewModel().profitData.getValue();
    return spanDateUtils.parseFloatOrZero(info != null ? info.money : null);
  }

  public static final UserViewModel userViewModel(WithdrawFragment fragment) {
    return fragment.getWithdrawViewModel();
  }

  public static final Router hostDelegate(WithdrawFragment fragment) {
    return fragment.getRouterHost();
  }

  /**
   * Drops every cached view so that later findCachedView calls search the current root view again.
   */
  @Override
  public void onFragmentReady() {
    HashMap map = this.viewCache;
    if (map != null) {
      map.clear();
    }
  }

  @Override
  public void P0() {
    super.P0();
    onFragmentReady();
  }

  /**
   * Both view models are created lazily on first getValue. WithdrawViewModel lives in this
   * fragment's own store through OwnerProvider. UserViewModel lives in the activity's store, so it
   * is shared with other fragments of that activity, and gets ActivityProvider as its last
   * argument.
   */
  public WithdrawFragment() {
    layoutResId = 2131558618;
    OwnerProvider ownerProducer = new OwnerProvider(this);
    this.recordViewModel = c0.b.k.l.e_2.x(this, l0.t.d.x.a(WithdrawViewModel.class), new ViewModelStoreProvider(1, ownerProducer), null);
    this.withdrawViewModel = c0.b.k.l.e_2.x(this, l0.t.d.x.a(UserViewModel.class), new ViewModelStoreProvider(0, this), new ActivityProvider(this));
  }
}
