/*
 * Base pager adapter whose page titles come from string resources supplied by subclasses. c()
 * reports the number of ids as the page count, and d() turns one id into text through the stored
 * Context. j() records the object it is passed in currentFragment before delegating.
 */
package app.util;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class TitledFragmentPagerAdapter extends c0.n.d.i0_2 {
    public Fragment currentFragment;
    public final Context context;

    public abstract Integer[] getTitleResIds();

    @Override
    public int c() {
        return this.getTitleResIds().length;
    }

    @Override
    public CharSequence d(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException, and a null entry
        // throws on unboxing.
        return this.context.getString(this.getTitleResIds()[position].intValue());
    }

    @Override
    public void j(ViewGroup container, int position, Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
        if (this.currentFragment != object) {
            // The object must be a Fragment, or this cast fails.
            this.currentFragment = (Fragment) object;
        }

        super.j(container, position, object);
    }

    // Bit 4 of defaultsMask replaces behavior with the default value 1.
    public TitledFragmentPagerAdapter(Context context, FragmentManager fm, int behavior, int defaultsMask) {
        // For example, mask 4 with behavior 0 passes 1 to the superclass, while mask 0 passes
        // behavior unchanged.
        super(fm, (defaultsMask & 4) != 0 ? 1 : behavior);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        this.context = context;
    }
}
