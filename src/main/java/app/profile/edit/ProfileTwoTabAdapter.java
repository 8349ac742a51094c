/*
 * Two-tab variant of the profile pager adapter. Position 0 builds MyUserPage, and every other
 * position builds AlbumEditPage. It supplies two title resource ids in matching order.
 */
package app.profile.edit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.util.TitleResFragmentStateAdapter;

public final class ProfileTwoTabAdapter extends TitleResFragmentStateAdapter {
	
	public final Integer[] tabTitles = new Integer[]{ 2131886376, 2131886127};
	
	public ProfileTwoTabAdapter(ProfileFragment fragment, FragmentManager fragmentManager, Lifecycle lifecycle) {
		// The ProfileFragment argument is ignored; only the fragment manager and lifecycle reach
		// the superclass.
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
		// Any position other than 0 lands here, so an unexpected index still gets an album page.
		return new AlbumEditPage();
	}
}
