/*
 * Dialog fragment with a fixed theme and layout. When its view is created it wires the OK button
 * and the close icon to debounced listeners. Each listener launches a task that passes this dialog
 * and a null result to the router host's checkResult. Views are looked up through an id-keyed
 * cache, which is emptied when the view is destroyed, so a later view never receives entries found
 * in an earlier one.
 */
package app.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import app.core.ViewIds;
import app.router.Router;
import app.route.ui.BaseDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneIllegalAlertDialog extends BaseDialogFragment {
    public HashMap viewCache;

    /**
     * Static accessor so the click listeners' tasks can reach the router host of the dialog they
     * hold.
     */
    public static final Router viewModelOf(PhoneIllegalAlertDialog phoneIllegalAlertDialog) {
        return phoneIllegalAlertDialog.getRouterHost();
    }

    /**
     * Looks each id up once per view and then serves it from the map. While getView() is null it
     * returns null and caches nothing; an id not present in the layout is stored as null and is
     * looked up again on the next call.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getThemeResId() {
        return 2131951658;
    }

    @Override
    public int getLayoutId() {
        return 2131558491;
    }

    @Override
    public void onDialogReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The cache is cleared after the superclass has torn the view down, so the next getCachedView
     * searches the new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDialogReady();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Both controls may be missing from the layout; each listener gets the control itself as
        // both view arguments and a 500 ms debounce delay.
        MaterialButton materialButton = (MaterialButton) getCachedView(ViewIds.ok);
        if (materialButton != null) {
            materialButton.setOnClickListener(new PhoneIllegalOkClickListener(materialButton, true, materialButton, 500, this));
        }
        ImageView imageView = (ImageView) getCachedView(ViewIds.close);
        if (imageView != null) {
            imageView.setOnClickListener(new PhoneIllegalCloseClickListener(imageView, true, imageView, 500, this));
        }
    }
}
