/*
 * Labels each tab that a TabLayoutMediator creates with the title string ProfileTabAdapter gives
 * for that position, resolved through MeUserFragment's resources.
 */
package app.ui.me;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final MeUserFragment fragment;
    public final ProfileTabAdapter tabTitles;

    public TabConfigStrategy(MeUserFragment meUserFragment, ProfileTabAdapter profileTabAdapter) {
        this.fragment = meUserFragment;
        this.tabTitles = profileTabAdapter;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Fragment.getString needs the fragment attached to a context, so tabs must be configured
        // while it is attached.
        tab.setText(this.fragment.getString(this.tabTitles.getTitleResId(i)));
    }
}
