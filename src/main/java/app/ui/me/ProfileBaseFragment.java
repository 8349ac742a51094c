/*
 * A fragment on the activity_h48_edit_profile layout that remembers findViewById results in a map
 * keyed by view id. The map is emptied when the view is destroyed, so a later view hierarchy never
 * gets views from an earlier one.
 */
package app.ui.me;

import android.view.View;

import app.R;
import app.route.ui.BaseFragment;

import java.util.HashMap;

public final class ProfileBaseFragment extends BaseFragment {
    // Looked-up views by id, kept until the view is destroyed.
    public HashMap viewCache;

    @Override
    public View findCachedView(int i) {
        // The cache map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = this.getView();
        // With no root view yet, or after it is gone, null is returned and nothing is cached.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // An id that is not found is stored as null, but a null hit falls through to a fresh
        // lookup next time.
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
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
        return R.layout.activity_h48_edit_profile;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
