/*
 * Shows or hides the fragment's double-hit view with a fade, driven by a Boolean argument.
 */
package app.call.ui2;

import app.chat.message.MessageUtilsKt;
import app.core.ViewIds;

import com.alreria.android.widget.DoubleHitView;

public final class DoubleHitVisibilityAction extends l0.t.d.k implements l0.t.c.l {
   public final CallUI $fragment;

   public DoubleHitVisibilityAction(CallUI var1) {
      super(1);
      this.$fragment = var1;
   }

   @Override
   public Object i(Object var1) {
      // True fades the view in and false fades it out; the argument must be a non-null Boolean,
      // because unboxing null throws.
      if((Boolean)var1) {
         DoubleHitView var2 = (DoubleHitView)this.$fragment.getCachedView(ViewIds.doubleHitFab);
         // A view that cannot be found is simply skipped.
         if(var2 != null) {
            MessageUtilsKt.fadeIn(var2);
         }
      } else {
         DoubleHitView var3 = (DoubleHitView)this.$fragment.getCachedView(ViewIds.doubleHitFab);
         if(var3 != null) {
            MessageUtilsKt.fadeOut(var3);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
