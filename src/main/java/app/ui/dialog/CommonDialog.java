/*
 * Chat-fragment subclass that supplies its own layout id and keeps a lazy id-to-View cache, which
 * is emptied in onDestroyView after the superclass has run.
 */
package app.ui.dialog;

import android.view.View;

import java.util.HashMap;

import app.ui.moreaction.ChatFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommonDialog extends ChatFragment {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
    public final int layoutRes = 2131558875;

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    // Looks a view up once and keeps it for later calls.
    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A miss, or an id stored as null, falls through to a fresh findViewById; while no view
        // exists null is returned and not stored.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps views of the destroyed hierarchy from being handed out once the view
        // is recreated.
        clearViewCache();
    }
}
