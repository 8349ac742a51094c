/*
 * Follows the vertical offset of the profile app bar in MeUserFragment. Each change classifies the
 * bar as expanded (offset 0), collapsed (absolute offset at least the total scroll range) or
 * intermediate, and stores the result in the fragment's expandState. Only when that state changes
 * is c0.b.k.l.e_2.A0 called on the toolbar: with true for expanded and false otherwise. Every call
 * then sets the toolbar's alpha to the fraction of the range scrolled.
 */
package app.ui.me;

import app.core.ViewIds;
import app.user.detail.ExpandState;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final MeUserFragment fragment;

    public ProfileAppBarListener(MeUserFragment meUserFragment) {
        this.fragment = meUserFragment;
    }

    // Called with the app bar's vertical offset whenever it changes.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Only offset 0 counts as expanded, and only that state passes true.
        if (i == 0) {
            MeUserFragment meUserFragment = this.fragment;
            if (meUserFragment.expandState != ExpandState.EXPEND) {
                meUserFragment.expandState = ExpandState.EXPEND;
                MaterialToolbar materialToolbar = (MaterialToolbar) meUserFragment.findCachedView(ViewIds.toolbar);
                if (materialToolbar != null) {
                    c0.b.k.l.e_2.A0(materialToolbar, true);
                }
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
            // AppBarLayout reports offsets of 0 or below while scrolling up, so the absolute value
            // is compared: with a range of 300, an offset of -300 is collapsed and -150 is
            // intermediate.
            if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                MeUserFragment meUserFragment2 = this.fragment;
                if (meUserFragment2.expandState != ExpandState.COLLAPSED) {
                    meUserFragment2.expandState = ExpandState.COLLAPSED;
                    MaterialToolbar materialToolbar2 = (MaterialToolbar) meUserFragment2.findCachedView(ViewIds.toolbar);
                    if (materialToolbar2 != null) {
                        c0.b.k.l.e_2.A0(materialToolbar2, false);
                    }
                }
            } else {
                MeUserFragment meUserFragment3 = this.fragment;
                if (meUserFragment3.expandState != ExpandState.INTERMEDIATE) {
                    meUserFragment3.expandState = ExpandState.INTERMEDIATE;
                    MaterialToolbar materialToolbar3 = (MaterialToolbar) meUserFragment3.findCachedView(ViewIds.toolbar);
                    if (materialToolbar3 != null) {
                        c0.b.k.l.e_2.A0(materialToolbar3, false);
                    }
                }
            }
        }
        int abs = Math.abs(i);
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
        // Fraction of the range scrolled: offset -150 over a range of 300 gives 0.5 alpha.
        float totalScrollRange = ((float) abs) / ((float) appBarLayout.getTotalScrollRange());
        float abs2 = Math.abs(totalScrollRange);
        // Capped at 1, so an offset beyond the range still gives full opacity and never more.
        if (abs2 > ((float) 1)) {
            abs2 = 1.0f;
        }
        MaterialToolbar materialToolbar4 = (MaterialToolbar) this.fragment.findCachedView(ViewIds.toolbar);
        if (materialToolbar4 != null) {
            materialToolbar4.setAlpha(abs2);
        }
    }
}
