/*
 * Sets tab titles for a TabLayoutMediator on ProfileFragment's pager. Position 0 and any position
 * above 1 get fixed strings. Position 1 gets a base title plus a count of the entries in the view
 * model's task list.
 */
package app.profile.edit;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.model.PhotoInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
	public final ProfileFragment host;

	@Override
	public final void onConfigureTab(TabLayout.Tab tab, int position) {
		int photoCount;
		Intrinsics.checkNotNullParameter(tab, "tab");
		if (position == 0) {
			tab.setText(host.getString(2131886855));
		} else if (position != 1) {
			tab.setText(host.getString(2131887246));
		} else {
			// Reads the current value of the task list; a missing value counts as zero.
			List<PhotoInfo> value = ProfileFragment.viewModelOf(host).getTaskList().getValue();
			if (value != null) {
				photoCount = value.size();
			} else {
				photoCount = 0;
			}
			// Example: three entries give the base title followed by "(3)"; zero or a missing list
			// gives the base title with no suffix.
			if (photoCount > 0) {
				tab.setText(host.getString(2131886127) + '(' + photoCount + ')');
				return;
			}
			// Unlike the pager adapters, this tab count is read when the tab is configured, so it
			// does not update by itself when the list changes later.
			tab.setText(host.getString(2131886127));
		}
	}

	public TabConfigurator(ProfileFragment host) {
		this.host = host;
	}
}
