/*
 * Forwards checked-state changes of a compound button to the profile edit page, but only while the
 * button is pressed.
 */
package app.profile.edit;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		Intrinsics.checkNotNullExpressionValue(compoundButton, "buttonView");
		// Checked changes made while the button is not pressed, such as a setChecked call from
		// code, are dropped here and never reach the page.
		if (compoundButton.isPressed()) {
			host.onFriendConditionChanged(compoundButton, isChecked);
		}
	}

	public CheckedChangeListener(ProfileEditPage host) {

		this.host = host;
	}

	public final ProfileEditPage host;

}
