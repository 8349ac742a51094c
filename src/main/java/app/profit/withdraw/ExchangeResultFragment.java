/*
 * Shows the outcome of an exchange. The toolbar title, description and left text come from the
 * fragment's argument Bundle through three lazy BundleArgProvider values, read only on first use.
 * Both the toolbar's navigation icon and the confirm button call navigateBack. Views are looked up
 * through findCachedView, whose cache P0 empties so that later lookups search the current root
 * view again.
 */
package app.profit.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;

import app.core.ViewIds;
import app.util.AppUtilsKt;
import app.route.ui.BaseFragment;

public final class ExchangeResultFragment extends BaseFragment {
  public HashMap viewCache;

  public final kotlin.Lazy descArg = AppUtilsKt.lazyValue(new BundleArgProvider(0, this));
  public final kotlin.Lazy titleArg = AppUtilsKt.lazyValue(new BundleArgProvider(2, this));
  public final kotlin.Lazy leftArg = AppUtilsKt.lazyValue(new BundleArgProvider(1, this));

  /**
   * Caches findViewById results by id. When there is no root view it returns null without caching;
   * a null found by findViewById is stored but searched again on the next call, since the get
   * returns null.
   */
  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(viewId);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }

  @Override
  public void e1(View view, Bundle bundle) {
    l0.t.d.j.e(view, "view");
    super.e1(view, bundle);

    ((MaterialToolbar)this.findCachedView(ViewIds.toolbar)).setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      public final void onClick(View it) {
        navigateBack();
      }
    }));

    MaterialToolbar toolbar = ((MaterialToolbar)this.findCachedView(ViewIds.toolbar));
    l0.t.d.j.d(toolbar, "toolbar");
    toolbar.setTitle((CharSequence)this.titleArg.getValue());

    TextView descTextView = ((TextView)this.findCachedView(ViewIds.descTextView));
    l0.t.d.j.d(descTextView, "descTextView");
    String desc = (String)this.descArg.getValue();

    // A missing desc_str argument falls back to t0's result for a fixed id.
    if (desc == null) {
      desc = this.t0(2131886429);
    }

    descTextView.setText((CharSequence)desc);

    TextView leftTextView = ((TextView)this.findCachedView(ViewIds.leftTextView));
    l0.t.d.j.d(leftTextView, "leftTextView");
    leftTextView.setText((CharSequence)this.leftArg.getValue());
    View confirm = (Button)this.findCachedView(ViewIds.confirm);
    if (confirm != null) {
      // Each tap disables the button for 500 ms and navigates back through ConfirmClickListener.
      confirm.setOnClickListener(new ConfirmClickListener(confirm, true, confirm, 500L, this));
    }

  }

  @Override
  public void onFragmentReady() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public int getLayoutId() {
    return 2131558584;
  }

  @Override
  public void P0() {
    super.P0();
    this.onFragmentReady();
  }
}
