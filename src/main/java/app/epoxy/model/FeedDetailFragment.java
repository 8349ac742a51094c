/*
 * A fragment that returns a fixed layout id and finds child views of its root view through an
 * id-to-view map. The map is created on first use, so each id is searched at most once until P0
 * empties the cache.
 */
package app.epoxy.model;

import android.view.View;

import app.user.detail.ChatTracker;

import java.util.HashMap;

public final class FeedDetailFragment extends ChatTracker {
    // views already looked up in the root view, by id
    public HashMap viewCache;
    public final int layoutResId;

    public FeedDetailFragment() {
        this.layoutResId = 2131558929;
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            // Without a root view there is nothing to search, so null is returned and nothing is
            // cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void P0() {
        super.P0();
        this.clearFindViewByIdCache();
    }
}
