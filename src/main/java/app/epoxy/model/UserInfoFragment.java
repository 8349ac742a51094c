/*
 * List fragment showing a user's profile and timeline through a BasicInfoController. The user is
 * read lazily from the "user_info" argument, and the TimeLineViewModel comes from a lazy delegate
 * whose store belongs to this fragment. onCreate starts the first refresh; pull-to-refresh and
 * load-more ask the view model again for the same user id. observeData pushes the profile and each
 * new timeline list into the controller. onDestroyView detaches the click handlers and clears the
 * view cache.
 */
package app.epoxy.model;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.airbnb.epoxy.EpoxyController;
import com.alreria.android.ui.user.BasicInfoController;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.user.detail.TimeLineViewModel;
import app.util.AppUtilsKt;

import app.model.UserInfoRich;
import app.drawable.BaseListFragment;
import app.router.Router;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;

public class UserInfoFragment extends BaseListFragment {
    /**
     * Id-to-view cache, created on first lookup and cleared in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Both delegates are set in the constructor and read only through the getters.
     */
    public final Lazy viewModel$delegate;
    public final Lazy userInfo$delegate;

    public final TimeLineViewModel getFeedViewModel() {
        return (TimeLineViewModel) this.viewModel$delegate.getValue();
    }

    public final UserInfoRich getUserInfo() {
        UserInfoRich userInfo = (UserInfoRich) this.userInfo$delegate.getValue();
        return userInfo;
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View root;
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            root = this.getView();
            if (root == null) {
                // With no view, the lookup returns null and caches nothing; a stored null is
                // retried on the next lookup.
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The refresh starts before any view exists; its results arrive later through the observer
        // registered in observeData.
        getFeedViewModel().refresh(this.getUserId());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getFeedViewModel().refresh(getUserId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the base list fragment to use an EpoxyRecyclerView.
        EpoxyPaddingConfigurator.INSTANCE.invoke((com.airbnb.epoxy.EpoxyRecyclerView) getRecyclerView());
        // observeData uses the view lifecycle owner, so it must run after super.onViewCreated has
        // created the view.
        this.observeData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getFeedViewModel().loadMore(getUserId());
    }

    @Override
    public EpoxyController createController(Context context) {
        BasicInfoController viewController1 = new BasicInfoController();
        BasicInfoController viewController = viewController1;

        // Both handlers hold this fragment and are removed in onDestroyView.
        viewController.setThumbUpClick(new ThumbUpAction(this));
        viewController.setOnImageClick(new OpenGalleryAction(this));
        return viewController1;
    }

    public long getUserId() {
        return getUserInfo().userId;
    }

    public void observeData() {
        ((BasicInfoController) this.getController())
            .setData(this.getUserInfo(), null);
        getFeedViewModel().getTimelineItems().observe(getViewLifecycleOwner(), new Observer() {

            /**
             * 绑定数据到 EpoxyController的过程
             *
             * @param t 变更后的值
             */
            @Override
            public void onChanged(Object t) {
                List list = (List) t;
                ((BasicInfoController) getController())
                    .setData(UserInfoFragment.userInfoOf(UserInfoFragment.this), list);
                RefreshConfigurator.INSTANCE.invoke(getRefreshLayout());
            }
        });
    }

    @Override
    public void onDestroyView() {
        BasicInfoController item = (BasicInfoController) this.getController();
        // The handlers are cleared before the view is destroyed, so the controller no longer
        // refers to this fragment through them.
        item.setOnImageClick(null);
        item.setThumbUpClick(null);
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public UserInfoFragment() {
        super();

        // Reads the user passed in the fragment arguments.
        final class UserInfoLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // requireArguments throws if no arguments were set, and a missing key yields null.
                return (UserInfoRich) UserInfoFragment.this.requireArguments().getParcelable("user_info");
            }

            public UserInfoLoader() {
                super(0);
            }
        }
        // lazyValue wraps the loader, so the arguments are first read when getUserInfo is called.
        this.userInfo$delegate = AppUtilsKt.lazyValue(new UserInfoLoader());
        FragmentSupplier fragment = new FragmentSupplier(this);
        // The view model is requested for TimeLineViewModel with a store supplier that reads this
        // fragment's ViewModelStore, so it shares that store's lifetime.
        this.viewModel$delegate = c0.b.k.l.e_2.x(this, Reflection.getOrCreateKotlinClass(TimeLineViewModel.class),
            new ViewModelStoreSupplier(fragment), null);
    }

    /**
     * Static accessors let the inner observer and OpenGalleryAction reach the user info and the
     * router host.
     */
    public static final UserInfoRich userInfoOf(UserInfoFragment $this) {
        return $this.getUserInfo();
    }

    public static final Router router(UserInfoFragment $this) {
        return $this.getRouterHost();
    }
}
