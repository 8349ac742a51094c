/*
 * Writes a gift count into a TextView as a short label capped at ninety-nine.
 */
package app.call.ui2;

import android.widget.TextView;

import app.acl.GiftSpec;

import l0.t.d.j;

public final class GiftCountLabeler extends l0.t.d.k implements l0.t.c.l {
   public final GiftSpec $giftSpec;
   public final int $count;

   public GiftCountLabeler(GiftSpec var1, int var2) {
      super(1);
      this.$giftSpec = var1;
      this.$count = var2;
   }

   @Override
   public Object i(Object var1) {
      TextView it = (TextView)var1;
      j.e(it, "it");
      // Counts of zero or less show x0, counts from 1 to 99 show x and the number (5 gives x5),
      // and counts above 99 show x99+ (150 gives x99+).
      it.setText((CharSequence)(this.$count <= 0?"x0":(this.$count <= 99?"x" + this.$count:(this.$count > 99?"x99+":""))));
      return kotlin.Unit.INSTANCE;
   }
}
