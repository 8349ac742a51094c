/*
 * Shows the members of one party in a refreshable, paged list. newInstance stores party id, sex
 * and a showActions flag in the arguments bundle, and lazy delegates read them back on first use.
 * K0 pushes the sex value into PartyMemberListVM, and e1 starts a refresh for the party id and
 * observes the view model's members and error streams. Members go to the PartyMemberListController
 * together with showActions, and the empty view appears when the list is null or empty or when an
 * error arrives. Click handlers are attached in createController and detached in P0.
 */
package app.party.member.vm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import c0.q.z;

import app.R;
import core.error.ApiError;
import app.party.model.PartySessionViewModel;
import app.drawable.BaseListFragment;
import app.model.UserInfo;
import app.router.Router;
import app.util.AppUtilsKt;

import com.alreria.android.pages.session.party.member.PartyMemberListController;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import l0.t.d.x;

public final class PartyMemberListFragment extends BaseListFragment<PartyMemberListController> {

    /**
     * Each of the three argument lazies is computed once, on first access, from the bundle o1()
     * returns, under the keys newInstance writes.
     */
    public final kotlin.Lazy partyIdArg$delegate;
    public final kotlin.Lazy sexArg$delegate;
    public final kotlin.Lazy showActionsArg$delegate;
    public final kotlin.Lazy viewModel$delegate;
    public l0.t.c.l<? super UserInfo, kotlin.Unit> onUserSelected;
    /**
     * Maps view ids to looked-up views. It is created on the first findViewCached call and emptied
     * by clearViewCache.
     */
    public HashMap viewCache;
    public final int layoutId;

    public PartyMemberListFragment() {
        layoutId = 2131558578;
        // Activity-scoped view model lazy; the result is not kept.
        FragmentViewModelLazyKt.createViewModelLazy(this, x.a(PartySessionViewModel.class), new ViewModelStoreSupplier(0, this), new ActivityViewModelOwner(this));
        // ownerProducer returns this fragment, so store kind 1 takes the fragment's own view model
        // store. Each PartyMemberListFragment instance, such as each tab's page, therefore gets
        // its own PartyMemberListVM.
        ActivityGetter ownerProducer = new ActivityGetter(this);
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, x.a(PartyMemberListVM.class), new ViewModelStoreSupplier(1, ownerProducer), null);
        partyIdArg$delegate = AppUtilsKt.lazyValue(new PartyIdGetter());
        sexArg$delegate = AppUtilsKt.lazyValue(new SexGetter());
        showActionsArg$delegate = AppUtilsKt.lazyValue(new ShowActionsGetter());
    }

    public static final PartyMemberListVM access$getViewModel$p(PartyMemberListFragment partyMemberListFragment) {
        return partyMemberListFragment.getViewModel();
    }

    public static final Router presenterOf(PartyMemberListFragment partyMemberListFragment) {
        return partyMemberListFragment.getRouterHost();
    }

    /**
     * Same steps as the members observer in e1: refreshable with RefreshFinisher, then the empty
     * view shown when z2 is true and hidden otherwise. The error observer calls it with true.
     */
    public static final void updateState(PartyMemberListFragment partyMemberListFragment, boolean z2) {
        partyMemberListFragment.refreshable(RefreshFinisher.INSTANCE);
        if (z2) {
            partyMemberListFragment.showEmptyView();
        } else {
            partyMemberListFragment.hideEmptyView();
        }
    }

    public final long getPartyId() {
        return ((Number) partyIdArg$delegate.getValue()).longValue();
    }

    public final PartyMemberListVM getViewModel() {
        return (PartyMemberListVM) viewModel$delegate.getValue();
    }

    /**
     * Starts from the fragment's current arguments, or a new Bundle when there are none, and
     * writes the exact keys PartyIdGetter, SexGetter and ShowActionsGetter read. Renaming a key on
     * one side only makes that getter fall back to the Bundle default of 0 or false.
     */
    public static final PartyMemberListFragment newInstance(long j, int i, boolean z2) {
        PartyMemberListFragment partyMemberListFragment = new PartyMemberListFragment();
        Bundle bundle = partyMemberListFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        l0.t.d.j.d(bundle, "(arguments ?: Bundle())");
        bundle.putLong("partyId", j);
        bundle.putInt("sex", i);
        bundle.putBoolean("showActions", z2);
        partyMemberListFragment.u1(bundle);
        return partyMemberListFragment;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Returns the cached view when there is one; otherwise it looks the view up under the root
     * from getView() and caches it. Before a view exists it returns null without caching, so a
     * later call still finds the view. A lookup that finds nothing stores null, and because a null
     * hit counts as a miss, the next call looks it up again.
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
    public void K0(Bundle bundle) {
        super.K0(bundle);
        // The value set here is whatever newInstance stored under sex. In MemberTabAdapter that is
        // the flipped gender for position 0 and the user's own gender for other positions.
        getViewModel().page = ((Number) this.sexArg$delegate.getValue()).intValue();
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
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.emptyView);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView() {
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.emptyView);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each handler holds this fragment and the context; P0 sets all five back to null, releasing
     * those references.
     */
    @Override
    public PartyMemberListController createController(Context context) {
        l0.t.d.j.e(context, "context");
        PartyMemberListController partyMemberListController = new PartyMemberListController();
        partyMemberListController.setOnAvatarClick(new PartyMemberHolder(this, context));
        partyMemberListController.setOnSendGiftClick(new SendGiftHandler(this, context));
        partyMemberListController.setOnSayHiClick(new SayHiHandler(this, context));
        partyMemberListController.setOnGoChatClick(new GoChatHandler(this, context));
        partyMemberListController.setOnItemClick(new ItemClickHandler(this, context));
        return partyMemberListController;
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
        PartyMemberListController partyMemberListController = (PartyMemberListController) getController();
        partyMemberListController.setOnSayHiClick(null);
        partyMemberListController.setOnGoChatClick(null);
        partyMemberListController.setOnSendGiftClick(null);
        partyMemberListController.setOnAvatarClick(null);
        partyMemberListController.setOnItemClick(null);
        super.P0();
        // Emptied so findViewCached does not hand out views from a layout that is being torn down.
        clearViewCache();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        l0.t.d.j.e(refreshLayout, "refreshLayout");
        l0.t.d.j.e(refreshLayout, "refreshLayout");
        // Asks for the next page for the party id from the arguments. Results arrive through the
        // members observer registered in e1, not as a return value.
        PartyMemberListVM viewModel = getViewModel();
        long partyId = getPartyId();
        viewModel.loadMore(partyId);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        l0.t.d.j.e(refreshLayout, "refreshLayout");
        l0.t.d.j.e(refreshLayout, "refreshLayout");
        // Reloads from the start for the same party id; the members observer then redraws the list
        // and updates the empty view.
        PartyMemberListVM viewModel = getViewModel();
        long partyId = getPartyId();
        viewModel.refresh(partyId);
    }

    @Override
    public void e1(View view, Bundle bundle) {
        l0.t.d.j.e(view, "view");
        super.e1(view, bundle);
        // Starts the initial load with the same call the pull-to-refresh gesture makes, before the
        // observers below are attached.
        PartyMemberListVM viewModel = getViewModel();
        long partyId = getPartyId();
        viewModel.refresh(partyId);
        // Bound to getViewLifecycleOwner(), so the registration follows the view rather than the
        // fragment, and a new one is made each time e1 runs.
        getViewModel().getMembers().observe(getViewLifecycleOwner(), new z() {
            @Override
            public void a(Object o1) {
                List<UserInfo> collection = (List<UserInfo>) o1;
                ((PartyMemberListController) PartyMemberListFragment.this.getController())
                        .setData(collection, ((Boolean) PartyMemberListFragment.this.showActionsArg$delegate.getValue()).booleanValue());
                PartyMemberListFragment fragment = PartyMemberListFragment.this;
                // Null and empty lists are treated alike. An empty list is still passed to setData
                // before the empty view is shown.
                boolean empty = collection == null || collection.isEmpty();
                fragment.refreshable(RefreshFinisher.INSTANCE);
                if (empty) {
                    fragment.showEmptyView();
                } else {
                    fragment.hideEmptyView();
                }
            }
        });
        getViewModel().getError().observe(getViewLifecycleOwner(), new z() {
            @Override
            public void a(Object o1) {
                // Only a non-null error switches to the empty view; a null value leaves the list
                // untouched.
                if ((ApiError) o1 != null) {
                    PartyMemberListFragment.updateState(PartyMemberListFragment.this, true);
                }
            }
        });
        // SmartRefreshConfigurator enables both refresh and load-more on the layout, the two
        // gestures handled by onRefresh and onLoadMore.
        refreshable(SmartRefreshConfigurator.INSTANCE);
    }

    /**
     * Read once through partyIdArg$delegate; a missing key yields 0.
     */
    private final class PartyIdGetter extends l0.t.d.k implements l0.t.c.a {
        @Override
        public Object b() {
            return Long.valueOf(PartyMemberListFragment.this.o1().getLong("partyId"));
        }

        PartyIdGetter() {
            super(0);
        }
    }

    /**
     * Read once through sexArg$delegate; a missing key yields 0.
     */
    private final class SexGetter extends l0.t.d.k implements l0.t.c.a {
        @Override
        public Object b() {
            return Integer.valueOf(PartyMemberListFragment.this.o1().getInt("sex"));
        }

        SexGetter() {
            super(0);
        }
    }

    /**
     * Read once through showActionsArg$delegate; a missing key yields false.
     */
    private final class ShowActionsGetter extends l0.t.d.k implements l0.t.c.a {
        @Override
        public Object b() {
            return Boolean.valueOf(PartyMemberListFragment.this.o1().getBoolean("showActions"));
        }

        ShowActionsGetter() {
            super(0);
        }
    }
}
