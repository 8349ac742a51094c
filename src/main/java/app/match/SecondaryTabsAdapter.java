/*
 * Supplies the pages of a titled tab pager: position 0 creates a new MatchSameCityPage and every
 * other position a new MatchRecommendPage. The titles list is handed to the superclass.
 */
package app.match;

import androidx.fragment.app.Fragment;

import app.util.TitledFragmentStateAdapter;

import java.util.List;

public final class SecondaryTabsAdapter extends TitledFragmentStateAdapter {
    public SecondaryTabsAdapter(Fragment fragmentHost, List<String> titles) {
        super(fragmentHost, titles);
        l0.t.d.j.e(fragmentHost, "fragmentHost");
        l0.t.d.j.e(titles, "titles");
    }

    @Override
    public Fragment createFragment(int i) {
        if (i == 0) {
            return new MatchSameCityPage();
        }
        return new MatchRecommendPage();
    }
}
