/*
 * Discover screen fragment built around a ViewPager2 with two tabs: a recommend page first, then a
 * party list with its toolbar hidden. A TabLayoutMediator sets the tab titles. The fragment also
 * watches the chat repository's heartbeat to show a count of new notices on a badge, and its
 * notice button opens the notice page through DebouncedClickListener. Views are looked up through
 * an id cache that onDestroyView empties. The adapter and mediator made in onViewCreated are
 * dropped there as well, so each new view gets fresh ones.
 */
package app.discover.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.core.ViewIds;
import app.util.TitleResFragmentStateAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alreria.android.pages.session.party.PartyListPage;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lib.common.base.chat.session.viewmodel.ChatRepository;
import app.router.Router;
import app.route.ui.BaseFragment;

import pb.Default;

public final class DiscoverPage extends BaseFragment {

    public final int layoutId = 2131558532;

    public DiscoverPagerAdapter pagerAdapter;

    public TabLayoutMediator tabLayoutMediator;

    /**
     * Resolved lazily from ChatRepository's class and the two activity providers; it is only read
     * through getValue in onViewCreated.
     */
    public final Lazy chatRepository;

    /**
     * Created on the first lookup and cleared when the view is destroyed; its keys are view ids.
     */
    public HashMap viewCache;

    public final class DiscoverPagerAdapter extends TitleResFragmentStateAdapter {

        // String resources of the two tab titles
        public final Integer[] titleResIds = {2131886399, 2131886400};

        @Override
        public Integer[] getTitleResIds() {
            return this.titleResIds;
        }

        @Override
        public Fragment createFragment(int i) {
            // Position 0 is the recommend page; every other position builds a new party list.
            if (i == 0) {
                return new DiscoverRecommendPage();
            }
            PartyListPage.Companion companion = PartyListPage.Companion;
            PartyListPage partyListPage = new PartyListPage();
            // Uses any arguments the new page already has, or else a fresh Bundle, then sets
            // hideToolBar to true.
            Bundle bundle = partyListPage.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            Intrinsics.checkNotNullExpressionValue(bundle, "(arguments ?: Bundle())");
            bundle.putBoolean("hideToolBar", true);
            partyListPage.setArguments(bundle);
            return partyListPage;
        }

        public DiscoverPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }
    }

    public DiscoverPage() {
        this.chatRepository = c0.b.k.l.e_2.x(this, Reflection.getOrCreateKotlinClass(ChatRepository.class), new ActivityStoreProvider(this), new ActivityFactoryProvider(this));
    }

    /**
     * Bridge that lets DebouncedClickListener reach the router host from outside this class.
     */
    public static final Router access$getPageHost(DiscoverPage discoverPage) {
        return discoverPage.getRouterHost();
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public View getViewById(int i) {
        // On a miss, falls back to findViewById on the current root view. With no view, before
        // creation or after destruction, it returns null without caching.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null result is stored too, but get returns null for it again, so the id is
            // searched again on the next call.
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        ViewPager2 viewPager2 = (ViewPager2) getViewById(ViewIds.discoverContent);
        if (viewPager2 != null) {
            viewPager2.setAdapter(null);
        }
        this.pagerAdapter = null;
        TabLayoutMediator tabLayoutMediator = this.tabLayoutMediator;
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        this.tabLayoutMediator = null;
        super.onDestroyView();
        onFragmentReady();
    }

    @Override
    public void onFragmentReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        this.pagerAdapter = new DiscoverPagerAdapter(childFragmentManager, lifecycle);
        // The cast and the check throw if the layout has no pager with this id.
        ViewPager2 viewPager2 = (ViewPager2) getViewById(ViewIds.discoverContent);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "discoverContent");
        viewPager2.setAdapter(this.pagerAdapter);
        // Any mediator left from an earlier view is detached before the new one attaches, so the
        // tabs are never driven twice.
        TabLayoutMediator tabLayoutMediator = this.tabLayoutMediator;
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        TabLayout tabLayout = (TabLayout) getViewById(ViewIds.discoverTabs);
        ViewPager2 viewPager22 = (ViewPager2) getViewById(ViewIds.discoverContent);
        TabLayoutMediator tabLayoutMediator2 = new TabLayoutMediator(tabLayout, viewPager22, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int i) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                DiscoverPage discoverPage = DiscoverPage.this;
                TitleResFragmentStateAdapter adapter = discoverPage.pagerAdapter;
                // Once onDestroyView has cleared the adapter, tabs keep their old text instead of
                // failing.
                if (adapter != null) {
                    tab.setText(discoverPage.getString(adapter.getTitleResId(i)));
                }
            }
        });
        tabLayoutMediator2.attach();
        this.tabLayoutMediator = tabLayoutMediator2;
        ((ChatRepository) this.chatRepository.getValue()).heartBeat.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object obj) {
                Default.HeartBeatResponse response = (Default.HeartBeatResponse) obj;
                Intrinsics.checkNotNullExpressionValue(response, "it");
                // Badge rule: 0 or less hides the badge with empty text, more than 99 shows "99",
                // and anything else shows the number. So 7 shows "7" and 150 shows "99". The
                // observer is tied to the view lifecycle, so it stops with the view.
                long newNoticeNum = response.getNewNoticeNum();
                TextView textView = (TextView) DiscoverPage.this.getViewById(ViewIds.noticeNewNumberText);
                if (newNoticeNum <= 0L) {
                    textView.setVisibility(8);
                    textView.setText("");
                } else if (newNoticeNum > 99) {
                    textView.setVisibility(0);
                    textView.setText("99");
                } else if (newNoticeNum > 0L) {
                    textView.setVisibility(0);
                    textView.setText(String.valueOf(newNoticeNum));
                }
            }
        });
        FrameLayout frameLayout = (FrameLayout) getViewById(ViewIds.noticeBtn);
        if (frameLayout != null) {
            // The button is both the view that gets switched off and the target, with a 500 ms
            // debounce.
            frameLayout.setOnClickListener(new DebouncedClickListener(frameLayout, true, frameLayout, 500L, this));
        }
    }
}
