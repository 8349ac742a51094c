/*
 * Container fragment with two tabs over a ViewPager2. Position 0 shows MakeFriendRecommend, any
 * other position shows VoiceMakeFriend, and tab titles come from the adapter's title resource ids.
 * onViewCreated sets the adapter, attaches a TabLayoutMediator and adds a throttled click listener
 * to the complaint label. onDestroyView detaches the mediator and clears the adapter before the
 * superclass runs, then empties the view cache. getHostPresenter exposes the router host
 * statically so click listeners can navigate.
 */
package app.home.voicefriend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alreria.android.ui.home.mf.MakeFriendRecommend;
import com.alreria.android.ui.home.mf.VoiceMakeFriend;

import java.util.HashMap;

import app.core.ViewIds;
import app.route.ui.BaseFragment;
import app.router.Router;
import app.util.TitleResFragmentStateAdapter;

public final class MakeFriendContainerFragment extends BaseFragment {
    /**
     * Kept from onViewCreated until onDestroyView so the tab link can be detached. It is null
     * while no view exists.
     */
    public TabLayoutMediator tabLayoutMediator;
    public HashMap _$_findViewCache;
    public final int layoutId;

    public MakeFriendContainerFragment() {
        layoutId = 2131558933;
    }

    public static final Router getHostPresenter(MakeFriendContainerFragment fragment) {
        return fragment.getRouterHost();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * A stored null counts as a miss and is looked up again. When there is no root view, the
     * method returns null and caches nothing.
     */
    public View getCachedView(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops the mediator from reacting while the pager and its adapter are
        // torn down.
        TabLayoutMediator mediator = this.tabLayoutMediator;
        if (mediator != null) {
            mediator.detach();
        }
        this.tabLayoutMediator = null;
        // The adapter is cleared while the view still exists, before super.onDestroyView, so the
        // pager no longer holds it.
        ViewPager2 pager = (ViewPager2) getCachedView(ViewIds.contentViewPager);
        pager.setAdapter(null);
        super.onDestroyView();
        // The cache is cleared last so the next view gets fresh lookups instead of views from this
        // one.
        clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TitleResFragmentStateAdapter adapter = new TitleResFragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Position 0 gives MakeFriendRecommend; any other position, such as 1, gives
                // VoiceMakeFriend.
                return position == 0 ? new MakeFriendRecommend() : new VoiceMakeFriend();
            }

            @Override
            public Integer[] getTitleResIds() {
                // Title ids are listed in tab order, and the mediator reads them through
                // getTitleResId(position).
                return new Integer[]{2131886577, 2131887270};
            }
        };
        ViewPager2 pager = (ViewPager2) getCachedView(ViewIds.contentViewPager);
        pager.setAdapter(adapter);
        // A mediator left over from an earlier view is detached before a new one replaces it.
        TabLayoutMediator previous = this.tabLayoutMediator;
        if (previous != null) {
            previous.detach();
        }
        TabLayoutMediator mediator = new TabLayoutMediator((TabLayout) getCachedView(ViewIds.tabLayout),
                (ViewPager2) getCachedView(ViewIds.contentViewPager), new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                // This runs once per tab. For example, tab 1 gets the string for the second title
                // id.
                tab.setText(MakeFriendContainerFragment.this.getString(adapter.getTitleResId(position)));
            }
        });
        this.tabLayoutMediator = mediator;
        if (mediator != null) {
            mediator.attach();
        }
        View complaintView = (TextView) getCachedView(ViewIds.complaint);
        if (complaintView != null) {
            // The label is passed as both the throttled view and the label, with 500 ms between
            // accepted clicks.
            complaintView.setOnClickListener(new ComplaintClickListener(complaintView, true, complaintView, 500L, this));
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
