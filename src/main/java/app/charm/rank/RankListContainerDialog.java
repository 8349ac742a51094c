/*
 * Shows one party's rank lists in a dialog: a view pager backed by RankPagerAdapter with linked
 * tabs, whose pages get the party id read lazily from the "partyId" argument. e1 wires the adapter
 * and tabs. It sets an automatic peek height when the dialog is a BottomSheetDialog and attaches a
 * debounced close handler. Views come from findCachedView, whose cache P0 empties.
 */
package app.charm.rank;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPagerFixed;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import app.core.ViewIds;
import app.router.Router;
import app.route.ui.BaseDialogFragment;
import app.util.AppUtilsKt;
import app.util.TitledFragmentPagerAdapter;

import java.util.HashMap;

public final class RankListContainerDialog extends BaseDialogFragment {
    public final int layoutId = 2131558496;
    /**
     * Evaluated on the first getValue, which happens in e1; later reads reuse the same long.
     */
    public final kotlin.Lazy partyIdLazy = AppUtilsKt.lazyValue(new PartyIdArgument());

    /**
     * Static accessor used by RankDialogClickListener's coroutine to reach this dialog's Router.
     */
    public static final Router viewModelOf(RankListContainerDialog $this) {
        return $this.getRouter();
    }

    // Reads the party id from the fragment arguments
    final class PartyIdArgument extends l0.t.d.k implements l0.t.c.a {
        PartyIdArgument() {
            super(0);
        }

        @Override
        public Object b() {
            return RankListContainerDialog.this.o1().getLong("partyId");
        }
    }

    public final class RankPagerAdapter extends TitledFragmentPagerAdapter {
        public final long partyId;
        public final Integer[] pageTitles = {2131886295, 2131886905};

        public RankPagerAdapter(Context context, FragmentManager fm, long partyId2) {
            super(context, fm, 0, 4);
            this.partyId = partyId2;
        }

        @Override
        public c0.n.d.m l(int position) {
            c0.n.d.m fragment;
            // Position 0 yields CharmListFragment and every other position yields RichListPage.
            // Both get a Bundle holding partyId, reusing the fragment's existing arguments when
            // present.
            if (position != 0) {
                fragment = new RichListPage();
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                l0.t.d.j.d(bundle, "(arguments ?: Bundle())");
                bundle.putLong("partyId", this.partyId);
                fragment.u1(bundle);
            } else {
                fragment = new CharmListFragment();
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                l0.t.d.j.d(bundle, "(arguments ?: Bundle())");
                bundle.putLong("partyId", this.partyId);
                fragment.u1(bundle);
            }
            return fragment;
        }

        @Override
        public Integer[] getTitleResIds() {
            return this.pageTitles;
        }
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void K0(Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        H1(0, 2131951661);
    }

    @Override
    public void e1(View view, Bundle savedInstanceState) {
        l0.t.d.j.e(view, "view");
        super.e1(view, savedInstanceState);
        ViewPagerFixed viewPagerFixed = (ViewPagerFixed) findCachedView(ViewIds.rankContainer);
        l0.t.d.j.d(viewPagerFixed, "rankContainer");
        Context context = view.getContext();
        l0.t.d.j.d(context, "view.context");
        FragmentManager childFragmentManager = X();
        l0.t.d.j.d(childFragmentManager, "childFragmentManager");
        // The party id is resolved here, on the first access to partyIdLazy, and handed to the
        // adapter, which copies it into each page's arguments. setupWithViewPager on the next line
        // builds the tabs from the pager's adapter, so it has to follow this call.
        viewPagerFixed.setAdapter(new RankPagerAdapter(context, childFragmentManager, ((Number) this.partyIdLazy.getValue()).longValue()));
        ((TabLayout) findCachedView(ViewIds.tabLayout)).setupWithViewPager((ViewPagerFixed) findCachedView(ViewIds.rankContainer));
        Dialog dialog = this.getDialog();
        // Any dialog that is not a BottomSheetDialog becomes null here, so the peek-height step is
        // skipped instead of failing on a cast.
        if (!(dialog instanceof com.google.android.material.bottomsheet.BottomSheetDialog)) {
            dialog = null;
        }
        com.google.android.material.bottomsheet.BottomSheetDialog dialog2 = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
        BottomSheetBehavior<FrameLayout> behavior = dialog2 != null ? dialog2.getBehavior() : null;
        if (behavior != null) {
            // PEEK_HEIGHT_AUTO lets the sheet work out its collapsed height instead of using a
            // fixed value.
            behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
        }
        View imageView = (ImageView) findCachedView(ViewIds.close);
        if (imageView != null) {
            // The close image is both the view whose clickability is toggled and the container,
            // with a 500 ms debounce.
            imageView.setOnClickListener(new RankDialogClickListener(imageView, true, imageView, 500L, this));
        }
    }

    /**
     * Maps view ids to views found under getView(); created on first use and emptied by
     * clearFindViewByIdCache.
     */
    public HashMap viewCache;

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void P0() {
        super.P0();
        // Emptying the cache here makes the next findCachedView search getView() anew instead of
        // returning views stored before P0.
        clearFindViewByIdCache();
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A missing entry or a stored null triggers a fresh findViewById. A null result is stored,
        // but because get returns null for it, the search repeats on the next call.
        if (view == null) {
            View view2 = this.getView();
            // With no view yet, null is returned and nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
