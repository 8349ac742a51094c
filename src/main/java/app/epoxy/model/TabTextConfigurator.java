/*
 * Tab strategy for TabLayoutMediator: each tab's text is the string for the title id the adapter
 * gives at that position, resolved through albumViewModel.getString.
 */
package app.epoxy.model;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTextConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final UserUI albumViewModel;
    public final AlbumPagerAdapter pagerAdapter;

    public TabTextConfigurator(UserUI albumViewModel, AlbumPagerAdapter pagerAdapter) {
        this.albumViewModel = albumViewModel;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position indexes the adapter's titles, so tab i shows the title of page i.
        tab.setText(albumViewModel.getString(pagerAdapter.getTitleResId(position)));
    }
}
