/*
 * Shows the integral exchange screen: a tab layout switches one RecyclerView between a diamond
 * list and a money list, and a text view shows the current integral balance.
 * IntegralExchangeViewModel, kept in this fragment's store, supplies both lists and a loading
 * flag. UserViewModel, kept in the activity's store, supplies the ProfitInfo balance. Both
 * adapters are built in onViewCreated before the observers that fill them are registered. Tapping
 * an item compares its cost with the balance, then either shows a toast or launches the exchange
 * task.
 */
package app.profit.withdraw;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import app.chat.message.MessageUtilsKt;
import app.core.ViewIds;
import app.profile.edit.UserViewModel;
import app.route.ui.BaseFragment;
import app.router.Router;
import app.util.AppUtilsKt;
import app.widget.GridSpacingDecoration;
import app.util.DensityUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class IntegralExchangePage extends BaseFragment {
    /**
     * Resource id returned through getLayoutId.
     */
    public final int layoutId = 2131558552;
    public final Lazy integralViewModel;
    public final Lazy balanceViewModel;
    public ExchangeDiamondsAdapter exchangeDiamondAdapter;
    public ExchangeMoneyAdapter exchangeMoneyAdapter;
    /**
     * Created on the first lookup and emptied in onDestroyView, so views of a destroyed hierarchy
     * are not handed out later.
     */
    public HashMap viewCache;

    public IntegralExchangePage() {
        // The integral view model uses this fragment's own ViewModelStore, through kind 1 invoking
        // the host producer, and the fragment's default factory, since null is passed. The balance
        // view model uses the activity's store and factory, so anything else in that activity
        // asking the activity store for it gets the same instance.
        HostFragmentLambda hostProducer = new HostFragmentLambda(this);
        this.integralViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(IntegralExchangeViewModel.class),
                new ActivityStoreLambda(1, hostProducer), null);
        this.balanceViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(UserViewModel.class),
                new ActivityStoreLambda(0, this), new ActivityLambda(this));
    }

    /**
     * Marks the diamond tab item selected and the money item unselected, then puts the diamond
     * adapter on the list. Missing views are skipped, but a list view with no adapter built yet
     * throws.
     */
    public static final void showDiamondTab(IntegralExchangePage page) {
        TabItem exchangeDiamond = (TabItem) page.viewById(ViewIds.exchangeDiamond);
        if (exchangeDiamond != null) {
            exchangeDiamond.setSelected(true);
        }
        TabItem exchangeMoney = (TabItem) page.viewById(ViewIds.exchangeMoney);
        if (exchangeMoney != null) {
            exchangeMoney.setSelected(false);
        }
        RecyclerView recyclerView = (RecyclerView) page.viewById(ViewIds.recyclerView);
        if (recyclerView != null) {
            ExchangeDiamondsAdapter adapter = page.exchangeDiamondAdapter;
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("exchangeDiamondAdapter");
                throw null;
            }
        }
    }

    /**
     * Same steps as showDiamondTab with the roles swapped, putting the money adapter on the list.
     */
    public static final void showMoneyTab(IntegralExchangePage page) {
        TabItem exchangeDiamond = (TabItem) page.viewById(ViewIds.exchangeDiamond);
        if (exchangeDiamond != null) {
            exchangeDiamond.setSelected(false);
        }
        TabItem exchangeMoney = (TabItem) page.viewById(ViewIds.exchangeMoney);
        if (exchangeMoney != null) {
            exchangeMoney.setSelected(true);
        }
        RecyclerView recyclerView = (RecyclerView) page.viewById(ViewIds.recyclerView);
        if (recyclerView != null) {
            ExchangeMoneyAdapter adapter = page.exchangeMoneyAdapter;
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("exchangeMoneyAdapter");
                throw null;
            }
        }
    }

    /**
     * Static accessors that let the inner handlers reach the balance view model and the router.
     */
    public static final UserViewModel balanceViewModelOf(IntegralExchangePage page) {
        return page.getBalanceViewModel();
    }

    public static final Router navigatorOf(IntegralExchangePage page) {
        return page.getRouter();
    }

    // Current integral balance, 0 while no profit data is loaded
    public static final int integralBalanceOf(IntegralExchangePage page) {
        ProfitInfo profitInfo = page.getBalanceViewModel().profitData.getValue();
        return profitInfo != null ? profitInfo.integral : 0;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    // Looks up views of the root view once and caches them by id
    public View viewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null found for an id is stored too, but get then returns null again, so such ids are
        // searched anew on each call.
        if (view == null) {
            View view2 = getView();
            // Before the view is created or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle status) {
        super.onCreate(status);
        IntegralExchangeViewModel integralViewModel;
        integralViewModel = getIntegralViewModel();
        if (integralViewModel != null) {
            // Starts loading the item lists once per fragment creation, in the view model's scope.
            // The load is therefore not restarted when the view is recreated and is cancelled when
            // the view model is cleared.
            AppUtilsKt.launchInScope(ViewModelKt.getViewModelScope(integralViewModel), (scope, cont) -> new IntegralDataFetcher(integralViewModel).getData(cont));
        } else {
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reloads ProfitInfo each time the view is created; the observer below shows the result.
        getBalanceViewModel().refreshProfitData();
        ((MaterialToolbar) viewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                dismiss();
            }
        });
        ((MaterialToolbar) viewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                // Only the menu item with this id opens the integralDetail route. Other items
                // return false so they are not consumed.
                if (item.getItemId() != 2131362650) {
                    return false;
                }
                MessageUtilsKt.openRoute(IntegralExchangePage.navigatorOf(IntegralExchangePage.this), "integralDetail");
                return true;
            }
        });
        getBalanceViewModel().profitData.observe(getViewLifecycleOwner(), new Observer<ProfitInfo>() {
            @Override
            public final void onChanged(ProfitInfo profitInfo) {
                TextView integralLeftTextView = (TextView) IntegralExchangePage.this.viewById(ViewIds.integralLeftTextView);
                // Shows the balance as text, and 0 when ProfitInfo is null.
                integralLeftTextView.setText(String.valueOf(profitInfo != null ? profitInfo.integral : 0));
            }
        });
        TabLayout tabLayout = (TabLayout) viewById(ViewIds.integralExchangeTabLayout);
        // Reselect and select switch lists the same way and unselect does nothing. A null tab, or any
        // position other than 0,
        // falls through to the money list.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab == null || tab.getPosition() != 0) {
                    IntegralExchangePage.showMoneyTab(IntegralExchangePage.this);
                } else {
                    IntegralExchangePage.showDiamondTab(IntegralExchangePage.this);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null || tab.getPosition() != 0) {
                    IntegralExchangePage.showMoneyTab(IntegralExchangePage.this);
                } else {
                    IntegralExchangePage.showDiamondTab(IntegralExchangePage.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        // Register the listener only once (the tab layout skips one it already holds)
        tabLayout.addOnTabSelectedListener(tabListener);
        // Each adapter gets its click handler before it is stored in its field. The observers
        // registered below read these fields, so they must stay after these assignments.
        ExchangeDiamondsAdapter diamondAdapter = new ExchangeDiamondsAdapter();
        final class DiamondExchangeHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                ExchangeDiamondsModel item = (ExchangeDiamondsModel) o;
                // Example: with a balance of 100, an item needing 150 only shows a toast. An item
                // needing exactly 100 passes, because the check is strictly less than.
                if (IntegralExchangePage.integralBalanceOf(IntegralExchangePage.this) < item.needsIntegral) {
                    AppUtilsKt.showToast(IntegralExchangePage.this.getContext(), "\u79ef\u5206\u4e0d\u8db3");
                } else {
                    IntegralExchangePage page = IntegralExchangePage.this;
                    // requireContext is called when the task runs and throws if the fragment has
                    // been detached by then.
                    page.launchTask((scope, cont) -> new DiamondExchangeCoroutine(page, item).invoke(page.requireContext(), cont));
                }
                return Unit.INSTANCE;
            }

            DiamondExchangeHandler() {
                super(1);
            }
        }
        diamondAdapter.onItemClick = new DiamondExchangeHandler();
        this.exchangeDiamondAdapter = diamondAdapter;
        ExchangeMoneyAdapter moneyAdapter = new ExchangeMoneyAdapter();
        final class MoneyExchangeHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                ExchangeMoneyModel item = (ExchangeMoneyModel) o;
                // Same balance check as the diamond handler, applied to the money item's cost.
                if (IntegralExchangePage.integralBalanceOf(IntegralExchangePage.this) < item.needsIntegral) {
                    AppUtilsKt.showToast(IntegralExchangePage.this.getContext(), "\u79ef\u5206\u4e0d\u8db3");
                } else {
                    IntegralExchangePage page = IntegralExchangePage.this;
                    page.launchTask((scope, cont) -> new MoneyExchangeCoroutine(page, item).invoke(page.requireContext(), cont));
                }
                return Unit.INSTANCE;
            }

            MoneyExchangeHandler() {
                super(1);
            }
        }
        moneyAdapter.onItemClick = new MoneyExchangeHandler();
        this.exchangeMoneyAdapter = moneyAdapter;
        RecyclerView recyclerView = (RecyclerView) viewById(ViewIds.recyclerView);
        // Two columns, vertical orientation, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, 1, false));
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, 0.0f, 0, true, DensityUtils.dpToPx(4), 4));
        getIntegralViewModel().diamondItems.observe(getViewLifecycleOwner(), new Observer<List<ExchangeDiamondsModel>>() {
            @Override
            public final void onChanged(List<ExchangeDiamondsModel> list) {
                ExchangeDiamondsAdapter exchangeDiamondAdapter = IntegralExchangePage.this.exchangeDiamondAdapter;
                if (exchangeDiamondAdapter != null) {
                    // A null or empty list becomes an empty list; otherwise a copy is stored.
                    // Later changes to the emitted list object therefore reach the adapter only
                    // through a new emission.
                    exchangeDiamondAdapter.items = (list == null || list.isEmpty()) ? CollectionsKt.emptyList() : CollectionsKt.toList(list);
                    exchangeDiamondAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("exchangeDiamondAdapter");
                    throw null;
                }
            }
        });
        // Observes the pairs that combineWith builds from the money list and the balance with
        // BalanceListCombiner, so each pair carries both values together.
        AppUtilsKt.combineWith(getIntegralViewModel().moneyItems, getBalanceViewModel().profitData, BalanceListCombiner.INSTANCE).observe(getViewLifecycleOwner(), new Observer<Pair<List<ExchangeMoneyModel>, ProfitInfo>>() {
            @Override
            public final void onChanged(Pair<List<ExchangeMoneyModel>, ProfitInfo> pair) {
                List<ExchangeMoneyModel> list;
                List<ExchangeMoneyModel> moneyItems = pair.getFirst();
                if (moneyItems != null) {
                    for (ExchangeMoneyModel exchangeMoneyModel : moneyItems) {
                        int needsIntegral = exchangeMoneyModel.needsIntegral;
                        ProfitInfo profitInfo = pair.getSecond();
                        // Updated in place whenever the pair changes. Example: with a balance of
                        // 500, an item costing 300 integral is exchangeable and one costing 800 is
                        // not. With no profit data the balance counts as 0.
                        exchangeMoneyModel.canExchange = needsIntegral <= (profitInfo != null ? profitInfo.integral : 0);
                    }
                    list = moneyItems;
                } else {
                    list = null;
                }
                ExchangeMoneyAdapter exchangeMoneyAdapter = IntegralExchangePage.this.exchangeMoneyAdapter;
                if (exchangeMoneyAdapter != null) {
                    // Same null-or-empty handling and copying as the diamond list.
                    exchangeMoneyAdapter.items = (list == null || list.isEmpty()) ? CollectionsKt.emptyList() : CollectionsKt.toList(list);
                    exchangeMoneyAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("exchangeMoneyAdapter");
                    throw null;
                }
            }
        });
        getIntegralViewModel().loading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isLoading) {
                // Runs on every emission of the loading flag, true or false. It selects the first
                // tab with its indicator updated, which reaches onTabSelected or onTabReselected
                // and puts the diamond adapter on the list. Because the flag starts as false, this
                // also happens once when the view starts.
                TabLayout.Tab firstTab = ((TabLayout) IntegralExchangePage.this.viewById(ViewIds.integralExchangeTabLayout)).getTabAt(0);
                ((TabLayout) IntegralExchangePage.this.viewById(ViewIds.integralExchangeTabLayout)).selectTab(firstTab, true);
            }
        });
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so any lookup made after this point searches the new view hierarchy
        // instead of returning views of the destroyed one.
        clearViewCache();
    }

    /**
     * The first call creates the view model through the lazy set up in the constructor. Its store
     * producer calls requireActivity, so calling this before attach throws.
     */
    public final UserViewModel getBalanceViewModel() {
        return (UserViewModel) this.balanceViewModel.getValue();
    }

    /**
     * Resolved from this fragment's own store, so the fragment must be attached when this is first
     * called.
     */
    public final IntegralExchangeViewModel getIntegralViewModel() {
        return (IntegralExchangeViewModel) this.integralViewModel.getValue();
    }
}
