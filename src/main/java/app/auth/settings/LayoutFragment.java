/*
 * A fragment that supplies the layout id in layoutId and adds no behaviour of its own. It caches
 * child views by id in a lazily created map, which P0 clears after its super call, so lookups
 * after the view is recreated query the new root.
 */
package app.auth.settings;

import android.view.View;

import java.util.HashMap;

import app.route.ui.BaseFragment;

public final class LayoutFragment extends BaseFragment {
    public final int layoutId = 2131558919;
    public HashMap viewCache;

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The lookup gives null both for an id not yet looked up and for a cached miss; both fall
        // through to a fresh findViewById, or return null while no root view exists.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void P0() {
        super.P0();
        clearViewCache();
    }
}
