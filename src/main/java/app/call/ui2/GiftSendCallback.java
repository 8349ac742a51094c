/*
 * Callback for a sent gift that takes a Context, a GiftSpec and a count. Mode 0 builds a regular
 * request and mode 1 a package request. Both pass the request, with the fragment, to the router's
 * checkResult and then toast a success string formatted with the gift title.
 */
package app.call.ui2;

import android.content.Context;

import app.acl.GiftSpec;
import app.util.AppUtilsKt;

import l0.t.d.j;

public final class GiftSendCallback extends l0.t.d.k implements l0.t.c.q {
   public final int $mode;
   /**
    * Must be a GiftPanelFragment, since both modes cast it to one.
    */
   public final Object $fragment;

   public GiftSendCallback(int var1, Object var2) {
      super(3);
      this.$mode = var1;
      this.$fragment = var2;
   }

   @Override
   public final Object f(Object var1, Object var2, Object var3) {
      switch(this.$mode) {
      case 0: {
         Context context = (Context)var1;
         GiftSpec spec = (GiftSpec)var2;
         int count = ((Number)var3).intValue();
         j.e(context, "context");
         j.e(spec, "spec");
         // Mask 4 makes the request non-package whatever the third argument says.
         GiftPanelFragment.access$getPresenter$p((GiftPanelFragment)this.$fragment).checkResult((GiftPanelFragment)this.$fragment, new GiftPanelFragment.GiftSendRequest(spec, count, false, 4));
         String text = context.getString(2131887126, new Object[]{spec.title});
         j.d(text, "context.getString(R.stri…gift_success, spec.title)");
         AppUtilsKt.showToast(context, text);
         return kotlin.Unit.INSTANCE;
      }
      case 1: {
         Context context = (Context)var1;
         GiftSpec spec = (GiftSpec)var2;
         int count = ((Number)var3).intValue();
         j.e(context, "context");
         j.e(spec, "spec");
         // The three-argument constructor marks this request as coming from the package.
         GiftPanelFragment.access$getPresenter$p((GiftPanelFragment)this.$fragment).checkResult((GiftPanelFragment)this.$fragment, new GiftPanelFragment.GiftSendRequest(spec, count, true));
         String text = context.getString(2131887126, new Object[]{spec.title});
         j.d(text, "context.getString(R.stri…gift_success, spec.title)");
         AppUtilsKt.showToast(context, text);
         return kotlin.Unit.INSTANCE;
      }
      default:
         // Any mode other than 0 or 1 throws a NullPointerException.
         throw null;
      }
   }
}
