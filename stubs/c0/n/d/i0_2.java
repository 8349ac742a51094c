// Stands in for the shrunk androidx.fragment.app.FragmentPagerAdapter (c0.n.d.i0_2): a base whose shrunk callbacks the real ones run.
package c0.n.d;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Each pager callback calls its shrunk twin; subclasses implement c and l, while d and j default
 * to the library's own behaviour.
 */
public abstract class i0_2 extends FragmentPagerAdapter {
    public i0_2(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /** getCount */
    public abstract int c();

    /** getItem */
    public abstract Fragment l(int position);

    /** getPageTitle */
    public CharSequence d(int position) {
        return super.getPageTitle(position);
    }

    /** setPrimaryItem */
    public void j(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Fragment getItem(int position) {
        return l(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return d(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        j(container, position, object);
    }
}
