/*
 * Shows the signed-in user's own page as a refreshable Epoxy list, with profile tags on top and
 * timeline items below. Two lazily created view models feed it: pageViewModel is built from a
 * StoreOwnerProvider with id 0, which resolves the hosting activity's ViewModelStore, and supplies
 * the profile; userViewModel is built from id 1 with a FragmentProvider, so its store is this
 * fragment's, and it supplies timeline items. Create, pull-to-refresh and load-more each read the
 * uid from LoginManager and do nothing while it is null. onViewCreated joins both live streams
 * through DataCombiner and feeds each pair to MyUserDetailController.
 */
package app.profile.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.airbnb.epoxy.EpoxyController;
import com.alreria.android.pages.me.MyUserDetailController;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.login.LoginManager;
import app.user.detail.TimeLineViewModel;
import app.util.AppUtilsKt;
import app.model.UserInfoRich;
import app.drawable.BaseListFragment;
import app.router.Router;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

public final class MyUserPage extends BaseListFragment {
    /**
     * Created on first use by findCachedView and emptied by clearViewCache; keys are view ids.
     */
    public HashMap _$_findViewCache;
    public final int layoutId = 2131558558;
    /**
     * Unlike userViewModel, this one gets ActivityProvider as its last argument.
     */
    public final Lazy pageViewModel = c0.b.k.l.e_2.x(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new StoreOwnerProvider(0, this), new ActivityProvider(this));
    public final Lazy userViewModel;

    @Override // base.ui.list.BaseListFragment
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // base.ui.list.BaseListFragment
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override // base.ui.list.BaseListFragment
    public RefreshFooter createRefreshFooter() {
        return new ClassicsFooter(requireContext());
    }

    @Override // base.ui.list.BaseListFragment
    public RefreshHeader createRefreshHeader() {
        return AppUtilsKt.createClassicsHeader(requireContext());
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Drops the click handlers attached in createController, each of which wraps this
        // fragment.
        MyUserDetailController controller = (MyUserDetailController) getController();
        controller.setThumbupClick(null);
        controller.setImageClick(null);
        controller.getOnMoreActionClick();
        controller.setOnVideoClick(null);
        super.onDestroyView();
        // Runs after super so views from the destroyed hierarchy are never handed out once a new
        // view is created.
        clearViewCache();
    }

    /**
     * Static accessors give code outside this class a way to reach the timeline model and the
     * presenter.
     */
    public static final TimeLineViewModel userViewModelOf(MyUserPage myUserPage) {
        return myUserPage.getUserViewModel();
    }

    public static final Router getPresenter(MyUserPage myUserPage) {
        return myUserPage.getPresenter();
    }

    public final TimeLineViewModel getUserViewModel() {
        return (TimeLineViewModel) this.userViewModel.getValue();
    }

    public MyUserPage() {
        // The store chain runs FragmentProvider, then StoreOwnerProvider id 1, then this
        // fragment's own ViewModelStore; the fourth argument is null here.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.userViewModel = c0.b.k.l.e_2.x(this, Reflection.getOrCreateKotlinClass(TimeLineViewModel.class), new StoreOwnerProvider(1, fragmentProvider), null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requests the first timeline page as soon as the fragment is created; with no uid nothing
        // loads until a later refresh finds one.
        Number uid = LoginManager.instance.getUid();
        if (uid != null) {
            getUserViewModel().refresh(uid.longValue());
        }
    }

    @Override // base.ui.list.BaseListFragment
    public void onRefresh(RefreshLayout refreshLayout) {
        Number uid = LoginManager.instance.getUid();
        if (uid != null) {
            getUserViewModel().refresh(uid.longValue());
        }
    }

    @Override // base.ui.list.BaseListFragment
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Paging uses the same uid lookup, so load-more also does nothing while no uid is
        // available.
        Number uid = LoginManager.instance.getUid();
        if (uid != null) {
            getUserViewModel().loadMore(uid.longValue());
        }
    }

    @Override // base.ui.list.BaseListFragment
    public EpoxyController createController(Context context) {
        // The three handlers set here each hold this fragment, which is why onDestroyView sets
        // them back to null.
        String string = getString(2131886502);
        MyUserDetailController myUserDetailController = new MyUserDetailController(string);
        myUserDetailController.setThumbupClick(new FeedsUpdateHandler(this));
        myUserDetailController.setImageClick(new FeedGalleryFunction(this));
        myUserDetailController.setOnVideoClick(new VideoPlayHandler(this));
        return myUserDetailController;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        // Configuring only a present layout keeps a layout without a refresh view from crashing
        // here.
        if (refreshLayout != null) {
            RefreshLayoutConfigurer.instance.invoke(refreshLayout);
        }
        // The instanceof test also rejects a null recycler view.
        if (getRecyclerView() instanceof EpoxyRecyclerView) {
            RecyclerConfigurer.instance.invoke((EpoxyRecyclerView) getRecyclerView());
        }
        // Observing with the view lifecycle owner stops updates when the view is destroyed, even
        // while the fragment lives on.
        AppUtilsKt.combineWith(((UserViewModel) this.pageViewModel.getValue()).getUserProfile(), getUserViewModel().getTimelineItems(), DataCombiner.instance).observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(Object obj) {
                Pair pair = (Pair) obj;
                // DataCombiner puts the profile first and the timeline list second; each change of
                // either source rebuilds the whole controller data.
                List list = MyUserPage.extractTags(MyUserPage.this, (UserInfoRich) pair.getFirst());
                ((MyUserDetailController) MyUserPage.this.getController()).setData(list, (List) pair.getSecond());
            }
        });
    }

    /* Collects the filled-in profile fields, in display order, as tags. */
    public static final List extractTags(MyUserPage myUserPage, UserInfoRich userInfoRich) {
        // A null profile yields the shared empty list, so no tags are shown.
        if (userInfoRich == null) {
            return EmptyList.INSTANCE;
        }
        // Example: age 25, height "170cm", weight null, region "North", all other fields null
        // gives ["25", "170cm", "North"]; age is turned into decimal text and so is always
        // present, even as "0".
        ArrayList<String> arrayList = new ArrayList<>();
        String age = String.valueOf(userInfoRich.age);
        if (age != null) {
            arrayList.add(age);
        }
        String height = userInfoRich.height;
        if (height != null) {
            arrayList.add(height);
        }
        String weight = userInfoRich.weight;
        if (weight != null) {
            arrayList.add(weight);
        }
        String region = userInfoRich.region;
        if (region != null) {
            arrayList.add(region);
        }
        String occupation = userInfoRich.occupation;
        if (occupation != null) {
            arrayList.add(occupation);
        }
        String relationshipStatus = userInfoRich.relationshipStatus;
        if (relationshipStatus != null) {
            arrayList.add(relationshipStatus);
        }
        String annualIncome = userInfoRich.annualIncome;
        if (annualIncome != null) {
            arrayList.add(annualIncome);
        }
        String education = userInfoRich.education;
        if (education != null) {
            arrayList.add(education);
        }
        return arrayList;
    }

    @Override // base.ui.list.BaseListFragment
    public View findCachedView(int i) {
        // Created lazily, so a page whose views are never looked up allocates no map.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        HashMap hashMap = this._$_findViewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        // A cache hit skips the findViewById tree walk.
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // Before the view exists or after it is gone, null comes back and nothing is cached.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // A null result is stored as well, but since only non-null hits return early, the next
        // call searches again.
        hashMap.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
