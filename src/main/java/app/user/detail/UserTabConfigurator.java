/*
 * Labels the tabs of a TabLayoutMediator for the user page from string resources and appends photo
 * counts to the photo tabs.
 */
package app.user.detail;

import app.model.PhotoInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class UserTabConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    public final UserPage fragment;

    public final List<PhotoInfo> avatarPhotos;

    public final List<PhotoInfo> albumPhotos;

    public UserTabConfigurator(UserPage fragment, final List<PhotoInfo> avatarPhotos, final List<PhotoInfo> albumPhotos) {
        this.fragment = fragment;
        this.avatarPhotos = avatarPhotos;
        this.albumPhotos = albumPhotos;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position 0 gets a plain label. Position 1 adds the avatar count and every higher
        // position adds the album count, in parentheses and only when the count is positive. Three
        // photos give label(3), while a null or empty list gives the label alone.
        if (position == 0) {
            tab.setText(fragment.getString(2131886855));
        } else if (position == 1) {
            tab.setText(fragment.getString(2131886127) + ((avatarPhotos != null ? avatarPhotos.size() : 0) > 0 ? "(" + (avatarPhotos != null ? Integer.valueOf(avatarPhotos.size()) : null) + ')' : ""));
        } else {
            tab.setText(fragment.getString(2131887246) + ((albumPhotos != null ? albumPhotos.size() : 0) > 0 ? "(" + (albumPhotos != null ? Integer.valueOf(albumPhotos.size()) : null) + ')' : ""));
        }
    }
}
