/*
 * Profile screen fragment. e1 wires clicks on the toolbar, buttons and images to routing, puts an
 * AlbumController on a horizontal album list, and links a tab pager to the tab layout with a
 * TabLayoutMediator. It also registers two observers on values from UserViewModel, which bind
 * profile fields and album data. P0 undoes that wiring and then clears viewCache through
 * onFragmentReady. Every view is reached through findCachedView, which memoises findViewById by
 * id, so the cache must be emptied whenever the view hierarchy goes away.
 */
package app.ui.me;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.TypedEpoxyController;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.alreria.android.ui.user.AlbumController;
import com.alreria.android.widget.SimpleUserInfoTagsView;

import app.core.ViewIds;
import app.user.detail.ExpandState;
import app.profile.edit.UserViewModel;
import app.util.AppUtilsKt;
import app.router.Router;
import app.route.ui.BaseFragment;
import app.model.UserInfoRich;
import app.chat.message.MessageUtilsKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class MeUserFragment extends BaseFragment {
    public final int layoutId = 2131558927;
    public AlbumController albumController;
    /**
     * Index of the last album photo tapped, written by PhotoSelectHandler; starts at 0.
     */
    public int currentPhotoIndex;
    /**
     * Links tabLayout to contentViewPager; null before e1 builds it and after P0 drops it.
     */
    public com.google.android.material.tabs.TabLayoutMediator tabMediator;
    /**
     * Id-to-View map for findCachedView, created on the first lookup and emptied by
     * onFragmentReady.
     */
    public HashMap viewCache;
    public ExpandState expandState = ExpandState.EXPEND;
    /**
     * Resolved on the first getProfileViewModel call from the UserViewModel class and the two
     * suppliers, both built around this fragment.
     */
    public final kotlin.Lazy viewModel = c0.b.k.l.e_2.x(this, l0.t.d.x.a(UserViewModel.class), new ActivityStoreSupplier(this), new ActivityFactorySupplier(this));

    /**
     * Copies profile fields into the header views; a null profile leaves every view as it was.
     */
    public static final void bindUserInfo(MeUserFragment meUserFragment, UserInfoRich userInfoRich) {
        if (userInfoRich != null) {
            TextView textView = (TextView) meUserFragment.findCachedView(ViewIds.nickname);
            l0.t.d.j.d(textView, "nickname");
            textView.setText(userInfoRich.nickname);
            ((SimpleUserInfoTagsView) meUserFragment.findCachedView(ViewIds.simpleInfoTags)).bindUser(userInfoRich);
            MaterialButton materialButton = (MaterialButton) meUserFragment.findCachedView(ViewIds.likeBtn);
            l0.t.d.j.d(materialButton, "likeBtn");
            // 8 is View.GONE, so the like button is hidden here whatever the profile holds, while
            // realNameAuthTag is VISIBLE (0) only when isNameAuth is true.
            materialButton.setVisibility(8);
            TextView textView2 = (TextView) meUserFragment.findCachedView(ViewIds.realNameAuthTag);
            l0.t.d.j.d(textView2, "realNameAuthTag");
            textView2.setVisibility(userInfoRich.isNameAuth ? 0 : 8);
        }
    }

    /**
     * Used by the click listeners, their coroutines and the toolbar handlers to reach this
     * fragment's getRouterHost().
     */
    public static final Router getCommandHost(MeUserFragment meUserFragment) {
        return meUserFragment.getRouterHost();
    }

    /**
     * Loads the url into headerPhotoImage with Glide, scaled centerInside. When str is null, or
     * l0.z.f.o(str) is true, nothing loads and the previous image stays.
     */
    public static final void loadHeaderPhoto(MeUserFragment meUserFragment, String str) {
        if (((str == null || l0.z.f.o(str)) ? 1 : 0) == 0) {
            com.bumptech.glide.Glide.with((ImageView) meUserFragment.findCachedView(ViewIds.headerPhotoImage)).asDrawable().load(str)
                    .centerInside().into((ImageView) meUserFragment.findCachedView(ViewIds.headerPhotoImage));
        }
    }

    /**
     * On a miss it calls findViewById on getView() and caches the result even when that result is
     * null, so a null entry is searched again on the next call. With no view at all it returns
     * null and caches nothing. Example: the first nickname lookup searches the hierarchy, and
     * later ones return the stored TextView until onFragmentReady clears the map.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * The lazy builds the view model on the first call, so later calls return the same
     * UserViewModel instance.
     */
    public final UserViewModel getProfileViewModel() {
        return (UserViewModel) this.viewModel.getValue();
    }

    /**
     * Tears down what e1 set up: it detaches and drops the tab mediator, removes the pager
     * adapter, and clears the album photo handler and the album adapter. Then it calls super.P0()
     * and empties the view cache. The cache is cleared last because each earlier step finds its
     * views through findCachedView.
     */
    @Override
    public void P0() {
        com.google.android.material.tabs.TabLayoutMediator mediator = this.tabMediator;
        if (mediator != null) {
            mediator.detach();
        }
        this.tabMediator = null;
        ViewPager2 viewPager2 = (ViewPager2) findCachedView(ViewIds.contentViewPager);
        // findCachedView returns null when the id was never cached and getView() is null, hence
        // these checks.
        if (viewPager2 != null) {
            viewPager2.setAdapter(null);
        }
        AlbumController controller = this.albumController;
        if (controller != null) {
            controller.setOnPhotoClick(null);
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) findCachedView(ViewIds.albumSmallRecyclerView);
            if (epoxyRecyclerView != null) {
                epoxyRecyclerView.setAdapter(null);
            }
            super.P0();
            onFragmentReady();
            return;
        }
        // Reached when albumController is null: l0.t.d.j.l gets the field name, and the throw null
        // after it keeps super.P0() and the cache clear from running.
        l0.t.d.j.l("albumController");
        throw null;
    }

    /**
     * Empties viewCache so that lookups after the view is rebuilt reach the new hierarchy, not
     * views from the old one; a null map is left alone.
     */
    @Override
    public void onFragmentReady() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Wires the screen after super.e1. Each lookup below goes through findCachedView, which needs
     * getView() to be non-null.
     */
    @Override
    public void e1(View view, Bundle bundle) {
        l0.t.d.j.e(view, "view");
        super.e1(view, bundle);
        LinearLayout rootView = (LinearLayout) findCachedView(ViewIds.rootView);
        l0.t.d.j.d(rootView, "rootView");
        AppUtilsKt.applyInsets(rootView, RootViewConfigurer.INSTANCE);
        MaterialButton editProfile = (MaterialButton) findCachedView(ViewIds.editProfile);
        if (editProfile != null) {
            // 500 ms debounce, with the button as both target and row view; navBackImage and
            // navEditProfile below follow the same pattern.
            editProfile.setOnClickListener(new EditProfileClickListener(editProfile, true, editProfile, 500, this));
        }
        ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MessageUtilsKt.navigateBack(MeUserFragment.getCommandHost(MeUserFragment.this), MeUserFragment.this);
            }
        });
        ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                l0.t.d.j.d(menuItem, "it");
                // Only the menu item with this fixed id opens the "profile" route and reports the
                // click as handled; any other item returns false and stays unhandled.
                if (menuItem.getItemId() != 2131362648) {
                    return false;
                }
                MessageUtilsKt.openRoute(MeUserFragment.getCommandHost(MeUserFragment.this), "profile");
                return true;
            }
        });
        ImageView navBackImage = (ImageView) findCachedView(ViewIds.navBackImage);
        if (navBackImage != null) {
            navBackImage.setOnClickListener(new NavBackClickListener(navBackImage, true, navBackImage, 500, this));
        }
        ImageView navEditImage = (ImageView) findCachedView(ViewIds.navEditProfile);
        if (navEditImage != null) {
            navEditImage.setOnClickListener(new NavEditClickListener(navEditImage, true, navEditImage, 500, this));
        }
        // The controller is configured and attached before it is stored in albumController, which
        // P0 and the task-list observer read.
        AlbumController controller = new AlbumController();
        controller.setOnPhotoClick(new PhotoSelectHandler(this));
        ((EpoxyRecyclerView) findCachedView(ViewIds.albumSmallRecyclerView)).setController(controller);
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) findCachedView(ViewIds.albumSmallRecyclerView);
        l0.t.d.j.d(epoxyRecyclerView, "albumSmallRecyclerView");
        // Orientation 0 is RecyclerView.HORIZONTAL and reverseLayout is false, so album items run
        // horizontally, spaced 4 dp apart by the line below.
        epoxyRecyclerView.setLayoutManager(new LinearLayoutManager(epoxyRecyclerView.getContext(), 0, false));
        ((EpoxyRecyclerView) findCachedView(ViewIds.albumSmallRecyclerView)).setItemSpacingDp(4);
        this.albumController = controller;
        ((AppBarLayout) findCachedView(ViewIds.appBarLayout)).addOnOffsetChangedListener(new ProfileAppBarListener(this));
        androidx.fragment.app.FragmentManager fragmentManager = X();
        l0.t.d.j.d(fragmentManager, "childFragmentManager");
        androidx.lifecycle.Lifecycle lifecycle = getLifecycle();
        l0.t.d.j.d(lifecycle, "lifecycle");
        ProfileTabAdapter profileTabAdapter = new ProfileTabAdapter(this, fragmentManager, lifecycle);
        ViewPager2 viewPager2 = (ViewPager2) findCachedView(ViewIds.contentViewPager);
        l0.t.d.j.d(viewPager2, "contentViewPager");
        viewPager2.setAdapter(profileTabAdapter);
        // A mediator left from an earlier e1 call is detached before it is replaced, so only one
        // mediator links tabLayout and contentViewPager. The new one is attached after the pager
        // already has its adapter, set above.
        com.google.android.material.tabs.TabLayoutMediator mediator = this.tabMediator;
        if (mediator != null) {
            mediator.detach();
        }
        this.tabMediator = new com.google.android.material.tabs.TabLayoutMediator((TabLayout) findCachedView(ViewIds.tabLayout), (ViewPager2) findCachedView(ViewIds.contentViewPager), new TabConfigStrategy(this, profileTabAdapter));
        com.google.android.material.tabs.TabLayoutMediator newMediator = this.tabMediator;
        if (newMediator != null) {
            newMediator.attach();
        }
        // Each new profile value is bound to the header views through bindUserInfo.
        getProfileViewModel().getUserProfile().observe(v0(), new c0.q.z() {
            @Override
            public void a(Object o) {
                UserInfoRich userInfoRich = (UserInfoRich) o;
                MeUserFragment.bindUserInfo(MeUserFragment.this, userInfoRich);
            }
        });
        // Each task-list value becomes the album controller's data; a null albumController takes
        // the l0.t.d.j.l branch instead.
        getProfileViewModel().getTaskList().observe(v0(), new c0.q.z() {
            @Override
            public void a(Object o) {
                Collection collection = (List) o;
                TypedEpoxyController typedEpoxyController = MeUserFragment.this.albumController;
                if (typedEpoxyController != null) {
                    typedEpoxyController.setData(collection);
                    // With no album photos, the header falls back to the avatar
                    if (((collection == null || collection.isEmpty()) ? 1 : 0) != 0) {
                        MeUserFragment meUserFragment = MeUserFragment.this;
                        // If no profile value has arrived yet, this is null, the url passed is
                        // null and loadHeaderPhoto leaves the header unchanged.
                        UserInfoRich userInfoRich = meUserFragment.getProfileViewModel().getUserProfile().getValue();
                        MeUserFragment.loadHeaderPhoto(meUserFragment, userInfoRich != null ? userInfoRich.avatarUrl : null);
                    }
                    return;
                }
                l0.t.d.j.l("albumController");
                throw null;
            }
        });
    }
}
