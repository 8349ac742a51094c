/*
 * Dialog fragment whose layout has three tappable areas: the close image, the root frame and the
 * container frame. e1 wires each area to a throttled listener with a 500 ms delay, and each
 * listener reaches the router through getPresenter to call checkResult. Views are looked up
 * through findCachedViewById, which keeps findViewById results in viewCache, and P0 clears that
 * cache through onDialogReady.
 */
package app.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.ViewIds;
import app.router.Router;
import app.route.ui.BaseDialogFragment;

import java.util.HashMap;

import l0.t.d.j;

public final class WxLoginInterceptDialog extends BaseDialogFragment {



    public WxLoginInterceptDialog() {
    }
    public final int styleResId = 2131951658;
    public final int layoutResId = 2131558508;

    /**
     * Static access to the router host, so the click coroutines, which hold only a dialog
     * reference, can reach checkResult.
     */
    public static final Router getPresenter(WxLoginInterceptDialog dialog) {
        return dialog.getRouterHost();
    }

    @Override
    public int getThemeResId() {
        return this.styleResId;
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public void P0() {
        super.P0();
        // Clearing the cache after super.P0 makes later lookups call findViewById afresh instead
        // of returning views cached earlier.
        onDialogReady();
    }

    @Override
    public void onDialogReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void e1(View view, Bundle savedInstanceState) {
        j.e(view, "view");
        super.e1(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Lets a touch outside the dialog window cancel the dialog.
            dialog.setCanceledOnTouchOutside(true);
        }
        View findViewById = findCachedViewById(ViewIds.close);
        if (findViewById != null) {
            ImageView imageView = (ImageView) findViewById;
            imageView.setOnClickListener(new WxCloseClickListener(findViewById, true, imageView, 500, this));
        }
        View findViewById2 = findCachedViewById(ViewIds.wxLoginRootView);
        if (findViewById2 != null) {
            FrameLayout frameLayout = (FrameLayout) findViewById2;
            frameLayout.setOnClickListener(new WxRootClickListener(findViewById2, true, frameLayout, 500, this));
        }
        View findViewById3 = findCachedViewById(ViewIds.wxLoginContainer);
        if (findViewById3 != null) {
            FrameLayout frameLayout2 = (FrameLayout) findViewById3;
            frameLayout2.setOnClickListener(new WxContainerClickListener(findViewById3, true, frameLayout2, 500, this));
        }
    }

    public HashMap viewCache;

    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null reads back the same as a miss, so an id absent from the layout is searched
        // again on every call.
        View view = (View) viewCache.get(i);
        if (view == null) {
            View view2 = this.getView();
            // With no view yet, the method returns null without caching anything, which is why e1
            // checks each lookup.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

}
