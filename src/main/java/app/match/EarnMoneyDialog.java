/*
 * Dialog with three buttons that act on the router host. One button navigates back, and the other
 * two pop the current route with result 1 or 2. The constructor fixes the layout and theme ids,
 * and the two getters return them. Views are looked up through a per-instance cache that
 * findCachedView fills lazily and the P0 override empties, so later lookups search the current
 * view tree again.
 */
package app.match;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.ViewIds;
import app.router.Router;
import app.route.ui.BaseDialogFragment;

import java.util.HashMap;

public final class EarnMoneyDialog extends BaseDialogFragment {

   public final int layoutResId;

   public final int themeResId;

   /**
    * Maps a view id to the View found for it and stays null until the first lookup. A null search
    * result is stored too, so the next call for that id reads null from the cache and searches
    * again.
    */
   public HashMap viewCache;

   public EarnMoneyDialog() {
      this.themeResId = 2131951658;
      this.layoutResId = 2131558472;
   }

   /**
    * Despite its name, this returns the router host cast to Router. All three click listeners call
    * it to navigate back or to pop with a result.
    */
   public static final Router getRecommendViewModelOf(EarnMoneyDialog dialog) {
      return (Router)dialog.getRouterHost();
   }

   @Override
   public void clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         // If there is no root view yet, or none any more, nothing is cached and the method
         // returns null.
         View root = this.getView();
         if (root != null) {
            result = root.findViewById(id);
            this.viewCache.put(id, result);
         } else {
            result = null;
         }
      }

      return result;
   }

   @Override
   public int getLayoutId() {
      return this.layoutResId;
   }

   @Override
   public int getThemeResId() {
      return this.themeResId;
   }

   @Override
   public void P0() {
      super.P0();
      this.clearFindViewByIdCache();
   }

   @Override
   public void e1(View view, Bundle savedInstanceState) {
      l0.t.d.j.e(view, "view");
      super.e1(view, savedInstanceState);
      TextView button = (TextView)this.findCachedView(ViewIds.goBack);
      if (button != null) {
         // Each listener gets the button as both its throttle target and its view, with throttling
         // on. After a tap the button stays unclickable for 500 ms.
         button.setOnClickListener(new GoBackClickListener(button, true, button, 500L, this));
      }

      button = (TextView)this.findCachedView(ViewIds.voiceCall);
      if (button != null) {
         button.setOnClickListener(new VoiceCallClickListener(button, true, button, 500L, this));
      }

      TextView videoButton = (TextView)this.findCachedView(ViewIds.videoCall);
      if (videoButton != null) {
         videoButton.setOnClickListener(new VideoCallClickListener(videoButton, true, videoButton, 500L, this));
      }

   }
}
