/*
 * Shows a two-button dialog whose answer goes to the router host. The view setup override e1 runs
 * the base setup, calls G1(false), lets a touch outside the dialog cancel it, and attaches 500 ms
 * debounced listeners to the goBack and exit buttons. Views come from findCachedView, an
 * id-to-view map that onDialogReady empties and that P0 clears after its base call.
 */
package app.home.coroutine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import app.core.ViewIds;
import app.router.Router;
import app.route.ui.BaseDialogFragment;

/**
 * Two-button dialog. goBack passes FALSE and exit passes TRUE to submitResult on the router from
 * requireStateHolder.
 */
public class AskExitDialog extends BaseDialogFragment {
  public final int themeResId = 2131951658;
  public final int layoutResId = 2131558458;

  @Override
  public int getThemeResId() {
    return this.themeResId;
  }

  @Override
  public int getLayoutId(){
    return this.layoutResId;
  }

  public HashMap viewCache;

  /**
   * Static so the click coroutines can reach the router from a dialog reference alone.
   */
  public static final Router requireStateHolder(AskExitDialog dialog) {
    return dialog.getRouterHost();
  }

  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view;
    // A stored null reads as a miss, so an id absent from the layout is searched again on every
    // call; with no view yet the method returns null and caches nothing.
    if ((view = (View)this.viewCache.get(viewId)) == null) {
      View root;
      if ((root = this.getView()) == null) {
        return null;
      }
      View found = root.findViewById(viewId);
      view = found;
      this.viewCache.put(viewId, found);
    }
    return view;
  }

  @Override
  public void e1(View view, Bundle savedInstanceState) {
    l0.t.d.j.e(view, "view");
    super.e1(view, savedInstanceState);
    this.G1(false);
    Dialog dialog;
    if ((dialog = this.getDialog()) != null) {
      dialog.setCanceledOnTouchOutside(true);
    }

    View target;
    if ((target = (MaterialButton)this.findCachedView(ViewIds.goBack)) != null){
      target.setOnClickListener(new AskExitGoBackClickListener(target, true, target, 500L, this));
    }
    if ((target = (MaterialButton)this.findCachedView(ViewIds.exit)) != null){
      target.setOnClickListener(new AskExitExitClickListener(target, true, target, 500L, this));
    }
  }

  @Override
  public void onDialogReady() {
    HashMap cache;
    if ((cache = this.viewCache) != null) {
      cache.clear();
    }
  }

  @Override
  public void P0() {
    super.P0();
    this.onDialogReady();
  }
}
