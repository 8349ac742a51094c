/*
 * Supplies a ViewPager-style fragment adapter with three tab title resource ids and the fragments
 * shown under them. Position 0 builds MyUserPage and position 1 builds AlbumEditPage. Every other
 * position builds UserVideoFragment.
 */
package app.profile.edit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.util.TitleResFragmentStateAdapter;

public final class ProfileTabAdapter extends TitleResFragmentStateAdapter {
	
	/**
	 * Title ids are listed in the same order as the positions handled by createFragment.
	 */
	public final Integer[] tabTitles = new Integer[]{2131886376, 2131886127, 2131887246};
	
	public ProfileTabAdapter(ProfileFragment fragment, FragmentManager fragmentManager, Lifecycle lifecycle) {
		// The ProfileFragment argument is accepted but not stored or used.
		super(fragmentManager, lifecycle);
	}
	
	@Override
	public Integer[] getTitleResIds() {
		return this.tabTitles;
	}
	
	@Override
	public Fragment createFragment(int position) {
		if (position == 0) {
			return new MyUserPage();
		}
		// Any position other than 0 or 1 falls through to the video fragment, not only position 2.
		if (position != 1) {
			return new UserVideoFragment();
		}
		return new AlbumEditPage();
	}
}
