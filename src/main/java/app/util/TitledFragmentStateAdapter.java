/*
 * Base ViewPager2 fragment adapter with one page per title string; the page count is the size of
 * the titles list.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class TitledFragmentStateAdapter extends FragmentStateAdapter {
    /**
     * Kept as the caller's own list, not a copy, so adding or removing titles there changes
     * getItemCount.
     */
    public final List<String> titles;

    @Override
    public int getItemCount() {
        return this.titles.size();
    }

    public TitledFragmentStateAdapter(Fragment fragmentHost, List<String> titles) {
        super(fragmentHost.getChildFragmentManager(), fragmentHost.getLifecycle());
        Intrinsics.checkParameterIsNotNull(fragmentHost, "fragmentHost");
        Intrinsics.checkParameterIsNotNull(titles, "titles");
        this.titles = titles;
    }
}
