/*
 * A dialog fragment that offers report, block, add-to-list, ban and cancel actions. onViewCreated
 * finds each button through a per-view cache, sets its visibility and label from the fragment
 * arguments and from global state, and attaches a debounced listener. Each listener either sends a
 * code on an action channel or dismisses the dialog. The two argument flags are wrapped in Lazy
 * values, so the arguments are read only when first used. The view cache is cleared in
 * onDestroyView, so a later view never gets views from the old layout.
 */
package app.ui.moreaction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.acl.AppGlobals;
import app.acl.ExtraInfo;
import app.core.ViewIds;
import app.route.ActionChannel;
import app.route.ui.BaseDialogFragment;
import app.util.AppUtilsKt;

import java.util.HashMap;

import kotlin.Lazy;

public final class MoreActionDialog extends BaseDialogFragment {
  /**
   * Static bridge used by the click tasks; it returns a new ActionChannel for the given dialog on
   * every call.
   */
  public static final ActionChannel access$getActionChannel(MoreActionDialog moreActionDialog) {
    return moreActionDialog.getActionChannel();
  }

  public final int layoutId;

  /** The channel each button answers on; its value is the dialog's result for handleMoreAction. */
  public final ActionChannel getActionChannel() {
    return new ActionChannel(this);
  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }

  /**
   * Returns the view with id i and caches it per id. While the fragment has no root view, it
   * returns null and caches nothing, so a call made after the view exists can still find the view.
   */
  public View findCachedView(int i) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = (View) this.viewCache.get(i);
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    TextView textView = ((TextView) findCachedView(ViewIds.report));
    if (textView != null) {
      textView.setOnClickListener(new ReportClickListener(textView, true, textView, 500L, this));
    }
    textView = ((TextView) findCachedView(ViewIds.blockUser));
    boolean z = true;
    // blockUser is shown only when the "show_add_to_black_list_btn" argument is true. Otherwise it
    // is set to 8 (GONE), and 0 is VISIBLE.
    if (!((Boolean) isAddToBlackListShown$delegate.getValue()).booleanValue()) {
      z = false;
    }
    textView.setVisibility(z ? 0 : 8);
    TextView tView = ((TextView) findCachedView(ViewIds.blockUser));
    // The label is chosen by the "in_black_list" argument, which defaults to false when absent.
    tView.setText(((Boolean) isInBlackList$delegate.getValue()).booleanValue() ? getString(2131887208) : getString(2131886199));
    tView = ((TextView) findCachedView(ViewIds.blockUser));
    if (tView != null) {
      tView.setOnClickListener(new BlockUserClickListener(tView, true, tView, 500L, this));
    }
    tView = ((TextView) findCachedView(ViewIds.addToPartyBlackList));
    // This button is always GONE here, although a listener is still attached below.
    tView.setVisibility(8);
    tView = ((TextView) findCachedView(ViewIds.addToPartyBlackList));
    if (tView != null) {
      tView.setOnClickListener(new AddToBlackListClickListener(tView, true, tView, 500L, this));
    }
    tView = ((TextView) findCachedView(ViewIds.banUser));
    ExtraInfo extraInfo = AppGlobals.extraInfo;
    int i = 0;
    // The ban button stays visible only when the global extraInfo exists and has rootUser set; in
    // every other case i becomes 8 (GONE).
    if (extraInfo != null) {
      if (extraInfo.rootUser) z = true;
      else z = false;
    } else {
      z = false;
    }
    if (!z) i = 8;
    tView.setVisibility(i);
    tView = ((TextView) findCachedView(ViewIds.banUser));
    if (tView != null) {
      tView.setOnClickListener(new BanUserClickListener(tView, true, tView, 500L, this));
    }
    tView = ((TextView) findCachedView(ViewIds.cancel));
    if (tView != null) {
      tView.setOnClickListener(new CancelClickListener(tView, true, tView, 500L, this));
    }

  }

  /**
   * Each Lazy defers its argument read until first use. Index 1 drives blockUser visibility and
   * index 0 drives its label.
   */
  public MoreActionDialog() {
    layoutId = 2131558484;
    isAddToBlackListShown$delegate = AppUtilsKt.lazyValue(new BlackListArgLambda(1, this));
    isInBlackList$delegate = AppUtilsKt.lazyValue(new BlackListArgLambda(0, this));
  }

  public HashMap viewCache;

  @Override
  public void clearViewCache() {
    HashMap map = viewCache;
    if (map != null) {
      map.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Views cached so far belong to the destroyed hierarchy. Emptying the map makes findCachedView
    // look them up again in the next view.
    clearViewCache();
  }

  public final Lazy isInBlackList$delegate;
  public final Lazy isAddToBlackListShown$delegate;
}
