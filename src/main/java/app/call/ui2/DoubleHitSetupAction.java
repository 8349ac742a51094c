/*
 * Receives a gift spec and a count and, if the fragment's double-hit view can be found, installs
 * an icon loader and a count labeler built from both.
 */
package app.call.ui2;

import app.acl.GiftSpec;
import app.core.ViewIds;

import com.alreria.android.widget.DoubleHitView;

import l0.t.d.j;

public final class DoubleHitSetupAction extends l0.t.d.k implements l0.t.c.p {
   public final CallUI $fragment;

   public DoubleHitSetupAction(CallUI var1) {
      super(2);
      this.$fragment = var1;
   }

   @Override
   public Object y(Object var1, Object var2) {
      GiftSpec giftSpec = (GiftSpec)var1;
      int count = ((Number)var2).intValue();
      j.e(giftSpec, "giftSpec");
      DoubleHitView var3 = (DoubleHitView)this.$fragment.getCachedView(ViewIds.doubleHitFab);
      // With no view, for example before the fragment has one, nothing is set up.
      if(var3 != null) {
         var3.setUpTopIcon(new GiftIconLoader(giftSpec, count));
         var3.setUpDoubleHitCountTimes(new GiftCountLabeler(giftSpec, count));
      }

      return kotlin.Unit.INSTANCE;
   }
}
