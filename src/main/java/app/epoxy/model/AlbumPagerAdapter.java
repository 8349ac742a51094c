/*
 * Supplies the two pages of the user detail pager. Position 0 builds a UserInfoFragment carrying
 * the user's rich profile, and every other position builds an album fragment with the user id and
 * photo list. Tab titles come from pageTitleIds in page order and are read by TabTextConfigurator.
 * All data reaches the fragments through argument Bundles, so the fragment manager can recreate
 * them.
 */
package app.epoxy.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.user.detail.UserDetailResp;
import app.util.TitleResFragmentStateAdapter;

import app.model.UserInfoRich;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

/**
 * 将详情页面的“个人信息”和相册封装成一个ViewPager
 */
public final class AlbumPagerAdapter extends TitleResFragmentStateAdapter {
    /**
     * The order must match createFragment: index 0 is the info page and index 1 is the album page.
     */
    public final Integer[] pageTitleIds = {2131886178, 2131886127};
    public final UserDetailResp userData;

    public final UserUI albumViewModel;

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Any position other than 0 yields an album page, so adding a third title would show a
        // second album page.
        if (position == 0) {
            UserInfoRich userInfo = userData.userInfoRich;
            fragment = new UserInfoFragment();
            // An existing argument bundle is reused if present; otherwise a new one is created.
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putParcelable("user_info", userInfo);
            fragment.setArguments(arguments);
        } else {
            // The user id comes from albumViewModel, not from userData.
            long userId = albumViewModel.getUserInfo().userId;
            List album = userData.albumPhotoList;
            if (album == null) {
                // A null photo list becomes an empty list, so the album page always receives the
                // "photo_infos" key.
                album = EmptyList.INSTANCE;
            }
            fragment = new EmptyPhotoFragment();
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putLong("user_id", userId);
            // The list is copied into an ArrayList because putParcelableArrayList accepts only an
            // ArrayList.
            arguments.putParcelableArrayList("photo_infos", new ArrayList(album));
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public Integer[] getTitleResIds() {
        return this.pageTitleIds;
    }

    public AlbumPagerAdapter(UserUI albumViewModel,
                             UserDetailResp userData,
                             FragmentManager fragmentManager,
                             Lifecycle lifeCycle) {
        super(fragmentManager, lifeCycle);
        this.userData = userData;
        this.albumViewModel = albumViewModel;
    }
}
