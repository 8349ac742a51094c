/*
 * Shows a help page whose toolbar navigation and go-back button both dismiss it. Views are found
 * through a per-id cache that is emptied when the view is destroyed.
 */
package app.profit.withdraw;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.core.ViewIds;
import app.route.ui.BaseFragment;

import java.util.HashMap;

public final class IntegralQAPage extends BaseFragment {
    public final int layoutId = 2131558554;
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    // Looks up views of the root view once and caches them by id
    public View viewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null found for an id is cached as well, but get then returns null again, so the search
        // is repeated on the next call.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // No root view yet, or none any more: return null without caching.
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((MaterialToolbar) viewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                dismiss();
            }
        });
        MaterialButton button = (MaterialButton) viewById(ViewIds.goBack);
        if (button != null) {
            // The button is both the view whose clickable flag is toggled and the click target,
            // and further taps are ignored for 500 ms after each one.
            button.setOnClickListener(new IntegralQAClickListener(button, true, button, 500L, this));
        }
    }

    @Override
    public void clearViewCache() {
        // Empties the map rather than dropping it, so the next viewById reuses it.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so later lookups search the new view hierarchy.
        clearViewCache();
    }
}
