/*
 * Shows one user's profile list: tags built from the user info in the fragment arguments, followed
 * by timeline items loaded page by page through a TimeLineViewModel. newInstance stores the user
 * info under "user_info_rich", and dataDelegate reads it back; every load and refresh uses its
 * userId. The Epoxy controller gets four click callbacks when it is created, and P0 sets them back
 * to null. onViewCreated builds the tag list once, then each timeline update sends the tags and
 * the items to the controller together.
 */
package app.user.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.drawable.BaseListFragment;
import app.model.UserInfoRich;
import app.router.Router;
import app.util.AppUtilsKt;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alreria.android.pages.detail.UserDetailController;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * 用户详情
 */
public final class UserDetailFragment extends BaseListFragment {
    /**
     * Holds the UserInfoRich produced by UserInfoGetter. It is read only through getUserInfoRich,
     * which rejects a null value.
     */
    public final Lazy dataDelegate;
    public final int layoutId;
    /**
     * Profile tags shown with the timeline. It holds an empty list rather than null until
     * onViewCreated rebuilds it from the user info.
     */
    public List<String> tagList;
    /**
     * Lazy TimeLineViewModel. The ViewModelStore it comes from is supplied by
     * ViewModelStoreGetter, which reads it from this fragment through FragmentOwnerGetter.
     */
    public final Lazy viewModelDelegate;
    /**
     * Id-to-view cache for findViewCached. It is created on first use and emptied by
     * clearViewCache.
     */
    public HashMap viewCache;

    public UserDetailFragment() {
        super();
        // Reads the user info passed in the fragment arguments
        final class UserInfoGetter extends Lambda implements Function0 {
            UserInfoGetter() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Bundle.getParcelable returns null when nothing is stored under the key;
                // getUserInfoRich then throws.
                return (UserInfoRich) UserDetailFragment.this.o1().getParcelable("user_info_rich");
            }
        }
        this.dataDelegate = AppUtilsKt.lazyValue(new UserInfoGetter());
        FragmentOwnerGetter ownerGetter = new FragmentOwnerGetter(this);
        this.viewModelDelegate = c0.b.k.l.e_2.x(this, Reflection.getOrCreateKotlinClass(TimeLineViewModel.class), new ViewModelStoreGetter(ownerGetter), null);
        this.layoutId = 2131558609;
        this.tagList = (List) EmptyList.INSTANCE;
    }

    public final TimeLineViewModel getViewModel() {
        return (TimeLineViewModel) this.viewModelDelegate.getValue();
    }

    public static final TimeLineViewModel viewModelOf(UserDetailFragment fragment) {
        return fragment.getViewModel();
    }

    public static final Router routerHostOf(UserDetailFragment fragment) {
        return fragment.getRouterHost();
    }

    /**
     * Reuses any existing arguments (a newly built fragment has none) and stores the user info
     * that every later load and refresh reads.
     */
    public static final UserDetailFragment newInstance(UserInfoRich userInfoRich) {
        Intrinsics.checkNotNullParameter(userInfoRich, "userInfoRich");
        UserDetailFragment fragment = new UserDetailFragment();
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        Intrinsics.checkNotNullExpressionValue(bundle, "(arguments ?: Bundle())");
        // This key must match the one UserInfoGetter reads, or getUserInfoRich will throw on first
        // use.
        bundle.putParcelable("user_info_rich", userInfoRich);
        fragment.u1(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A miss looks the view up by id and caches the result, even a null one. When this.getView() is
        // null, null is returned and nothing is cached.
        View view = (View) this.viewCache.get(viewId);
        // A null stored by an earlier miss is read back as a miss, so that id is looked up again
        // on every call until a view is found.
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void K0(Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        // Requests the first page for this user through the same loadMore call that paging uses.
        getViewModel().loadMore(getUserInfoRich().userId);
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
    public void P0() {
        // Each callback was built with this fragment, so all four are cleared before the base
        // teardown. Cached views are dropped afterwards.
        UserDetailController userDetailController = (UserDetailController) getController();
        userDetailController.setThumbupClick(null);
        userDetailController.setImageClick(null);
        userDetailController.setOnMoreActionClick(null);
        userDetailController.setOnVideoClick(null);
        super.P0();
        clearViewCache();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // Asks for the next page of the same user's timeline; onRefresh calls refresh instead.
        getViewModel().loadMore(getUserInfoRich().userId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        getViewModel().refresh(getUserInfoRich().userId);
    }

    @Override
    public EpoxyController createController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each of the four callbacks wraps this fragment. P0 resets every one of them to null.
        UserDetailController controller = new UserDetailController();
        controller.setThumbupClick(new ThumbupClickHandler(this));
        controller.setImageClick(new ImageGalleryLauncher(this));
        controller.setOnMoreActionClick(new FeedRefreshHandler(this));
        controller.setOnVideoClick(new VideoPlayHandler(this));
        return controller;
    }

    /**
     * Throws if the arguments carry no user info, so the fragment only works when created through
     * newInstance or given the same key.
     */
    public final UserInfoRich getUserInfoRich() {
        UserInfoRich value = (UserInfoRich) this.dataDelegate.getValue();
        Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Applies the shared refresh and over-scroll settings to the views the base class
        // provides.
        RefreshLayoutConfigurer.INSTANCE.invoke((SmartRefreshLayout) getRefreshLayout());
        RecyclerViewConfigurer.INSTANCE.invoke((EpoxyRecyclerView) getRecyclerView());
        UserInfoRich info = getUserInfoRich();
        // Collects the non-null profile fields in a fixed order. For example, with only height and
        // region set, the list holds two tags, height first.
        ArrayList tmpArray = new ArrayList();
        String str = info.height;
        if (str != null) {
            tmpArray.add(str);
        }
        String str2 = info.weight;
        if (str2 != null) {
            tmpArray.add(str2);
        }
        String str3 = info.region;
        if (str3 != null) {
            tmpArray.add(str3);
        }
        String str4 = info.occupation;
        if (str4 != null) {
            tmpArray.add(str4);
        }
        String str5 = info.relationshipStatus;
        if (str5 != null) {
            tmpArray.add(str5);
        }
        String str6 = info.annualIncome;
        if (str6 != null) {
            tmpArray.add(str6);
        }
        String str7 = info.education;
        if (str7 != null) {
            tmpArray.add(str7);
        }
        String str8 = info.astrology;
        if (str8 != null) {
            tmpArray.add(str8);
        }
        this.tagList = l0.o.f.v(tmpArray);
        // Each new timeline list goes to the controller together with the current tagList, so both
        // are replaced in a single setData call.
        getViewModel().getTimelineItems().observe(v0(), new Observer() {
            @Override
            public void onChanged(Object value) {
                List items = (List) value;
                ((UserDetailController) UserDetailFragment.this.getController()).setData(UserDetailFragment.this.tagList, items);
            }
        });
    }

    @Override
    public void clearViewCache() {
        // Does nothing when findViewCached has never created the cache.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
