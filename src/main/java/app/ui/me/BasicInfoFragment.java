/*
 * Shows the signed-in user's own profile and feed in an Epoxy-driven list. It merges two LiveData
 * sources and passes each pair to a BasicInfoController. The user profile comes from a
 * UserViewModel shared with the host activity, and the timeline items come from the inherited feed
 * view model. The view lookups are cached per resource id and cleared when the view is destroyed,
 * so stale views from an earlier view tree are not reused.
 */
package app.ui.me;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alreria.android.ui.user.BasicInfoController;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import app.epoxy.model.UserInfoFragment;
import app.login.LoginManager;
import app.model.UserInfoRich;
import app.outline.Outlines;
import app.profile.edit.UserViewModel;
import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BasicInfoFragment extends UserInfoFragment {
    /**
     * Built lazily, so the activity-scoped UserViewModel is created on first access in
     * observeData; reaching it before the fragment is attached would fail in requireActivity.
     */
    public final Lazy basicInfoViewModel$delegate;
    /**
     * Maps a view id to its found View, so repeated findCachedView calls skip findViewById.
     */
    public HashMap viewCache15;

    @Override
    public RefreshHeader createHeader() {
        return new MaterialHeader(this.requireContext());
    }

    @Override
    public long getUserId() {
        // A missing login yields id 0 rather than null.
        Long uid = LoginManager.getUid();
        return uid != null ? uid.longValue() : 0L;
    }

    @Override
    public void observeData() {
        // combineWith pairs the latest profile with the latest timeline list through CreatePair,
        // and the observer is tied to the view lifecycle, so updates stop when the view is
        // destroyed.
        AppUtilsKt.combineWith(((UserViewModel) this.basicInfoViewModel$delegate.getValue()).getUserProfile(), this.getFeedViewModel().getTimelineItems(), CreatePair.INSTANCE)
                .observe(this.getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        Pair pair = (Pair) value;
                        ((BasicInfoController) BasicInfoFragment.this.getController()).setData((UserInfoRich) pair.getFirst(), (List) pair.getSecond());
                    }
                });
    }

    @Override
    public View findCachedView(int resId) {
        // The map is made on first use and reused after clearViewCache.
        if (this.viewCache15 == null) {
            this.viewCache15 = new HashMap();
        }

        View view = (View) this.viewCache15.get(resId);
        if (view == null) {
            View root = this.getView();
            // Without a root view, null is returned and nothing is cached, so a later call after
            // the view exists still finds it.
            if (root == null) {
                return null;
            }

            view = root.findViewById(resId);
            // A null result from findViewById is stored too, but a stored null misses on the next
            // get and triggers a new lookup.
            this.viewCache15.put(resId, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache15;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the super call so views from the destroyed view tree are dropped and a new
        // view tree gets fresh lookups.
        clearViewCache();
    }

    public BasicInfoFragment() {
        // Both producers use the activity, so this fragment shares one UserViewModel with the
        // activity and its other fragments.
        Function0 storeProducer = new ActivityStoreProducer(this);
        Function0 factoryProducer = new ActivityFactoryProducer(this);

        this.basicInfoViewModel$delegate = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), storeProducer, factoryProducer);
    }

    public static final class ActivityStoreProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public ActivityStoreProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            // requireActivity throws if the fragment is not attached when the view model is first
            // created.
            return this.fragment.requireActivity().getViewModelStore();
        }
    }

    public static final class ActivityFactoryProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public ActivityFactoryProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Stateless combiner shared through INSTANCE; it casts its inputs, so the first source must
     * emit UserInfoRich and the second a List.
     */
    public static final class CreatePair extends Lambda implements Function2 {
        public static final CreatePair INSTANCE = new CreatePair();

        @Override
        public Object invoke(Object first, Object second) {
            UserInfoRich userInfo = (UserInfoRich) first;
            List list = (List) second;
            return new Pair<>(userInfo, list);
        }

        public CreatePair() {
            super(2);
        }
    }
}
