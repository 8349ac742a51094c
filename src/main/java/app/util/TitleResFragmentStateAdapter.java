/*
 * Base for ViewPager2 fragment adapters where each page has a title string resource. Subclasses
 * supply the array of resource ids, whose length sets the page count. getTitleResId looks up one
 * id and rejects a missing or non-positive one.
 */
package app.util;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

public abstract class TitleResFragmentStateAdapter extends FragmentStateAdapter {
    public abstract Integer[] getTitleResIds();

    @Override
    public int getItemCount() {
        return this.getTitleResIds().length;
    }

    public final int getTitleResId(int position) {
        // A null lookup result becomes 0, so it throws below just like an id of 0 or less.
        Integer titleRes = AppUtilsKt.getOrNullAt(this.getTitleResIds(), position);
        int titleResId;
        if (titleRes != null) {
            titleResId = titleRes;
        } else {
            titleResId = 0;
        }

        if (titleResId <= 0) {
            throw new IllegalArgumentException("title res id can not less then 0");
        }
        return titleResId;
    }

    /**
     * Pages belong to the host fragment's child FragmentManager and follow the host's lifecycle.
     */
    public TitleResFragmentStateAdapter(Fragment fragmentHost) {
        super(fragmentHost.getChildFragmentManager(), fragmentHost.getLifecycle());
        Intrinsics.checkParameterIsNotNull(fragmentHost, "fragmentHost");
    }

    public TitleResFragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(lifecycle, "lifecycle");
    }
}
