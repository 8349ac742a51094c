/*
 * Supplies the two pages of the profile pager: position 0 is a BasicInfoFragment and every other
 * position is a MeAlbumPage. pageIds lists their title string resources in the same order.
 */
package app.ui.me;

import com.alreria.android.ui.me.MeAlbumPage;

import app.R;
import app.util.TitleResFragmentStateAdapter;

public final class ProfileTabAdapter extends TitleResFragmentStateAdapter {
    public final Integer[] pageIds = {Integer.valueOf(R.string.page_profile), Integer.valueOf(R.string.list_title_album)};

    /**
     * The fragment argument is not kept; only the manager and the lifecycle reach the base
     * adapter.
     */
    public ProfileTabAdapter(MeUserFragment meUserFragment, androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public c0.n.d.m createFragment(int i) {
        return i == 0 ? new BasicInfoFragment() : new MeAlbumPage();
    }

    @Override
    public Integer[] getTitleResIds() {
        return this.pageIds;
    }
}
