/*
 * Names each tab from the adapter's titles list when a TabLayoutMediator configures it. The title
 * at the tab's position comes from l0.o.f.k, and a null result gives the tab an empty string.
 */
package app.match;

import app.util.TitledFragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTextConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final TitledFragmentStateAdapter adapter;

    public TabTextConfigurator(TitledFragmentStateAdapter titledFragmentStateAdapter) {
        this.adapter = titledFragmentStateAdapter;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        l0.t.d.j.e(tab, "tab");
        String title = l0.o.f.k(this.adapter.titles, i);
        tab.setText(title == null ? "" : title);
    }
}
