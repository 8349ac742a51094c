/*
 * A bottom dialog fragment with cancel and confirm buttons and a date picker, each button wired in
 * e1 to its own throttled listener. Views are fetched by id through a lazily created cache that P0
 * empties. A confirmed date leaves through the ActionChannel returned by getCallback, which wraps
 * this fragment and is newly built on every call.
 */
package app.ui.moreaction;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.core.ViewIds;
import app.route.ui.BaseDialogFragment;

import java.util.HashMap;

public final class DatePickerBottomDialog extends BaseDialogFragment {
    /** The channel the dialog answers on: the picked value is its result. */
    public final app.route.ActionChannel getCallback() {
        return new app.route.ActionChannel(this);
    }

    public HashMap viewCache;
    public final int layoutResId = 2131558470;

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    /**
     * Finds the view for id i, storing each lookup. Returns null while the fragment has no view; a
     * null result from findViewById is stored too but fails the null check on the next call, so a
     * missing id is searched again each time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(i);
        if (findViewById == null) {
            View view = this.getView();
            if (view == null) {
                return null;
            }
            findViewById = view.findViewById(i);
            this.viewCache.put(i, findViewById);
        }
        return findViewById;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Empties the cache after the base call, so later lookups search the current view instead of
     * returning views stored earlier.
     */
    @Override
    public void P0() {
        super.P0();
        clearViewCache();
    }

    @Override
    public void e1(View view, Bundle bundle) {
        l0.t.d.j.e(view, "view");
        super.e1(view, bundle);
        MaterialButton materialButton = (MaterialButton) findCachedView(ViewIds.cancel);
        if (materialButton != null) {
            materialButton.setOnClickListener(new DatePickerCancelClickListener(materialButton, true, materialButton, 500, this));
        }
        MaterialButton materialButton2 = (MaterialButton) findCachedView(ViewIds.confirm);
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new DatePickerConfirmClickListener(materialButton2, true, materialButton2, 500, this));
        }
    }
}
