/*
 * Dismisses the owning profile fragment on every click, whichever view was clicked.
 */
package app.profile.edit;

import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {


	@Override
	public final void onClick(View view) {
		owner.dismiss();
	}

	public PresenterClickListener(ProfileFragment profileFragment) {

		this.owner = profileFragment;
	}

	public final ProfileFragment owner;
}
