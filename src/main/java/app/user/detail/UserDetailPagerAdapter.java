/*
 * Two-page adapter for a user screen. Position 0 shows UserDetailFragment for the user, and any
 * other position shows an album fragment over the given media list. titleResIds holds one title
 * per page, in page order.
 */
package app.user.detail;

import androidx.fragment.app.Fragment;

import app.model.UserInfoRich;
import app.util.TitleResFragmentStateAdapter;

import java.util.List;

public final class UserDetailPagerAdapter extends TitleResFragmentStateAdapter {
    public final UserInfoRich userInfo;
    public final List mediaList;
    public final Integer[] titleResIds = {
            2131886376, 2131886127
    };

    public UserDetailPagerAdapter(UserPage page, UserInfoRich userInfo2, List mediaList2, Fragment fragment) {
        super(fragment);
        this.userInfo = userInfo2;
        this.mediaList = mediaList2;
    }

    @Override
    public Integer[] getTitleResIds() {
        return this.titleResIds;
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 yields the album, so an index above 1 does not fail here.
        if (position != 0) {
            return UserAlbumFragment.newInstance(this.userInfo.userId, this.mediaList);
        }
        return UserDetailFragment.newInstance(userInfo);
    }
}
