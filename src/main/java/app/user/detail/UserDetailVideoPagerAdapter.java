/*
 * Three-page variant with a video tab. Position 0 shows UserDetailFragment, position 1 shows the
 * album over feedsList, and any other position shows a VideoFragment for the user. titleResIds
 * gives one title per page, in that order.
 */
package app.user.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.model.UserInfoRich;
import app.util.TitleResFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserDetailVideoPagerAdapter extends TitleResFragmentStateAdapter {
    public final List feedsList;
    public final UserInfoRich userInfo;
    public final List videoList;

    public final Integer[] titleResIds = {
            2131886376, 2131886127, 2131887246
    };

    public UserDetailVideoPagerAdapter(UserPage page, UserInfoRich userInfo2, List feedsList2, List videoList2, Fragment fragment) {
        super(fragment);
        this.userInfo = userInfo2;
        this.feedsList = feedsList2;
        this.videoList = videoList2;
    }

    @Override
    public Integer[] getTitleResIds() {
        return this.titleResIds;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return UserDetailFragment.newInstance(userInfo);
        }
        // Positions 2 and above land here. The VideoFragment gets the user id and, when a list was
        // supplied, a copy of the videos.
        if (position != 1) {
            long userId = this.userInfo.userId;
            List videoItems = this.videoList;
            VideoFragment fragment = new VideoFragment();
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            Intrinsics.checkNotNullExpressionValue(arguments, "(arguments ?: Bundle())");
            arguments.putLong("user_id", userId);
            if (videoItems != null) {
                // Copied into a new ArrayList because putParcelableArrayList takes an ArrayList. A
                // null list leaves the "videos" key unset.
                arguments.putParcelableArrayList("videos", new ArrayList<>(videoItems));
            }
            fragment.u1(arguments);
            return fragment;
        }
        return UserAlbumFragment.newInstance(this.userInfo.userId, this.feedsList);
    }
}
