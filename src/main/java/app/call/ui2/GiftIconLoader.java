/*
 * Loads the gift spec's icon URL into the given ImageView through the request chain returned by
 * e.f.a.v.j.x1.
 */
package app.call.ui2;

import android.widget.ImageView;

import app.acl.GiftSpec;

import l0.t.d.j;

public final class GiftIconLoader extends l0.t.d.k implements l0.t.c.l {
   public final GiftSpec $giftSpec;

   public GiftIconLoader(GiftSpec var1, int var2) {
      super(1);
      this.$giftSpec = var1;
   }

   @Override
   public Object i(Object var1) {
      ImageView it = (ImageView)var1;
      j.e(it, "it");
      e.f.a.v.j.x1(it).load(this.$giftSpec.iconUrl).into(it);
      return kotlin.Unit.INSTANCE;
   }
}
