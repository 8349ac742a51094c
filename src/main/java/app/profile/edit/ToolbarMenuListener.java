/*
 * Handles only the edit-profile menu item, by opening the profile page and returning true to mark
 * the click handled. Any other item returns false and is left unhandled.
 */
package app.profile.edit;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.R;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

	@Override
	public final boolean onMenuItemClick(MenuItem it) {
		Intrinsics.checkNotNullExpressionValue(it, "it");
		if (it.getItemId() == R.id.main_menu_edit_profile) {
			ProfileFragment.openProfilePage(owner);
			return true;
		}
		return false;
	}

	public ToolbarMenuListener(ProfileFragment profileFragment) {

		this.owner = profileFragment;
	}

	public final ProfileFragment owner;
}
