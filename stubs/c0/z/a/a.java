// Stands in for the shrunk androidx.viewpager.widget.PagerAdapter (c0.z.a.a): a base whose shrunk callbacks the real ones run.
package c0.z.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Each pager callback calls its shrunk twin; c and f are abstract, and e and a default to the
 * library's instantiateItem and destroyItem.
 */
public abstract class a extends PagerAdapter {
    /** getCount */
    public abstract int c();

    /** isViewFromObject */
    public abstract boolean f(View view, Object object);

    /** instantiateItem */
    public Object e(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /** destroyItem */
    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return f(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return e(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }
}
