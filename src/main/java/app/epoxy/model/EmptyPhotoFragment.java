/*
 * Album fragment that, once the base view is created, replaces the empty-state text with a fixed
 * message. Views looked up by id are cached in a map until the view is destroyed.
 */
package app.epoxy.model;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.ViewIds;
import app.user.detail.UserAlbumFragment;

import java.util.HashMap;

public final class EmptyPhotoFragment extends UserAlbumFragment {

    /**
     * The map is created on first lookup and keyed by view id.
     */
    public HashMap _$_findViewCache;

    @Override
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        // A stored null also counts as a miss, so a lookup that failed is retried next time.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // With no view yet, or after it is destroyed, the lookup returns null and caches
                // nothing.
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain this id; a null result would fail at setText.
        TextView emptyText = (TextView) this.findCachedView(ViewIds.emptyText);
        emptyText.setText("还没有上传任何照片哦~~~");
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after destruction means no view from the old hierarchy is returned once a new
        // view is created.
        this.clearViewCache();
    }
}
