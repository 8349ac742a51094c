/*
 * Fragment that lists call records through a MakeFriendsController, with pull-to-refresh and
 * load-more. The CallRecordViewModel is created lazily from the fragment's own store; K0 asks for
 * the first refresh, and e1 wires the toolbar and observes the record list and the error status.
 * Each record list goes to the controller, and both lists and non-null errors end in
 * updateEmptyState. findCachedView keeps view lookups in viewCache, which P0 clears after
 * resetting the controller.
 */
package app.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ViewIds;
import callrecord.CallRecord;
import callrecord.CallRecordViewModel;
import callrecord.OnLoadMoreLambda;
import app.login.LoginManager;
import app.util.AppUtilsKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.alreria.android.ui.me.MakeFriendsController;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.router.Router;
import app.drawable.BaseListFragment;
import sdk.kit.im.host.vm.chat.ChatViewModel;
import core.error.ApiError;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import l0.t.d.j;

public final class MakeFriendsPage extends BaseListFragment {
    public HashMap viewCache;
    /**
     * A kotlin.Lazy, so the view model is created on the first getViewModel() call, not in the
     * constructor.
     */
    public final kotlin.Lazy viewModel;

    public MakeFriendsPage() {
        FragmentProvider supplier1 = new FragmentProvider(this);
        // Mode 1 over FragmentProvider(this) resolves to this fragment's own store; the
        // ChatViewModel lookup below uses mode 0, which takes the store of the activity.
        this.viewModel = c0.b.k.l.e_2.x(this, l0.t.d.x.a(CallRecordViewModel.class), new ViewModelStoreSupplier(1, supplier1), null);
        c0.b.k.l.e_2.x(this, l0.t.d.x.a(ChatViewModel.class), new ViewModelStoreSupplier(0, this), new ActivityProvider(this));
    }

    public final CallRecordViewModel getViewModel() {
        return (CallRecordViewModel) this.viewModel.getValue();
    }

    /**
     * Called for both outcomes, a record list (empty when null or of size 0) and a non-null error;
     * the refresh layout gets ResetRefreshLambda first, then the empty view is shown or hidden.
     */
    public static final void updateEmptyState(MakeFriendsPage page, boolean empty) {
        page.refreshable(ResetRefreshLambda.instance);
        if (empty) {
            page.showEmptyView();
        } else {
            page.hideEmptyView();
        }
    }

    @Override
    public com.airbnb.epoxy.EpoxyController createController(Context context) {
        j.e(context, "context");
        MakeFriendsController controller = new MakeFriendsController();
        // Each callback gets this page and the context; the item and recall callbacks launch
        // coroutines on the page for the CallRecord acted on.
        controller.OnAvatarClick(new ActivityResultInitializer(this, context));
        controller.OnRecallClick(new RecallClickLambda(this, context));
        controller.OnItemClick(new ItemClickLambda(this, context));
        return controller;
    }

    /**
     * FeedbackSendAction reaches the router host through this method.
     */
    public static final Router getLogger(MakeFriendsPage page) {
        return page.getRouterHost();
    }

    @Override
    public void e1(View view, Bundle savedInstanceState) {
        j.e(view, "view");
        super.e1(view, savedInstanceState);
        ((MaterialToolbar)findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(
                new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MakeFriendsPage.this.navigateBack();
            }
        });
        ((MaterialToolbar)findCachedView(ViewIds.toolbar)).setOnMenuItemClickListener(new ToolbarMenuListener(this));
        refreshable(EnableRefreshLambda.instance);
        TextView textView = (TextView)findCachedView(ViewIds.noDataMessageTextView);
        j.d(textView, "noDataMessageTextView");
        textView.setText(t0(2131886735));
        // A null list counts as empty: the controller still receives it with
        // LoginManager.instance.isFemale(), and the empty view is shown.
        getViewModel().getRecords().observe(v0(), new c0.q.z() {
            @Override
            public void a(Object value) {
                List<CallRecord> list = (List) value;
                ((MakeFriendsController) MakeFriendsPage.this.getController()).setData((List<CallRecord>) list, LoginManager.instance.isFemale());
                updateEmptyState(MakeFriendsPage.this, list == null || list.isEmpty());
            }
        });
        getViewModel().getStatus().observe(v0(), new c0.q.z() {
            @Override
            public void a(Object value) {
                ApiError error = (ApiError) value;
                // An error hides the empty view instead of showing it, even if no records have
                // arrived; a null status value changes nothing.
                if (error != null) {
                    updateEmptyState(MakeFriendsPage.this, false);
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
    public int getLayoutId() {
        return 2131558560;
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null findViewById result is stored too but reads back as a miss, so a missing id is
        // searched again on each call; with no root view, null is returned and nothing is cached.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = this.getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), foundView);
        return foundView;
    }

    @Override
    public void K0(Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        // The first refresh is asked for here, apart from the view setup done in e1.
        getViewModel().onRefresh();
    }

    @Override
    public com.scwang.smartrefresh.layout.api.RefreshHeader createHeader() {
        return AppUtilsKt.createClassicsHeader(Y());
    }

    @Override
    public com.scwang.smartrefresh.layout.api.RefreshFooter createFooter() {
        return new ClassicsFooter(Y());
    }

    @Override
    public void P0() {
        ((MakeFriendsController) getController()).reset();
        super.P0();
        clearViewCache();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        j.e(refreshLayout, "refreshLayout");
        getViewModel().onRefresh();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        j.e(refreshLayout, "refreshLayout");
        CallRecordViewModel model = getViewModel();
        if (model != null) {
            // Load-more runs OnLoadMoreLambda for the current view model inside the scope e_2.b0
            // returns for that model, while refresh calls onRefresh directly.
            AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(model), (scope, completion) -> new OnLoadMoreLambda(model).invoke(completion));
        } else {
            throw null;
        }
    }

    @Override
    public void showEmptyView() {
        // findCachedView returns null when the fragment has no view, and then this toggle and
        // hideEmptyView do nothing.
        LinearLayout linearLayout = (LinearLayout)findCachedView(ViewIds.emptyView);
        if (linearLayout != null) {
            c0.b.k.l.e_2.L0(linearLayout, true);
        }
    }

    @Override
    public void hideEmptyView() {
        LinearLayout linearLayout = (LinearLayout)findCachedView(ViewIds.emptyView);
        if (linearLayout != null) {
            c0.b.k.l.e_2.L0(linearLayout, false);
        }
    }
}
