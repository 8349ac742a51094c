/*
 * Calls the owner producer on each use and returns that owner's ViewModelStore; the producer must
 * return a ViewModelStoreOwner, or the cast fails.
 */
package app.call.ui2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import l0.t.d.j;

public final class ViewModelStoreProvider extends l0.t.d.k implements l0.t.c.a {
   public final l0.t.c.a $ownerProducer;

   public ViewModelStoreProvider(l0.t.c.a var1) {
      super(0);
      this.$ownerProducer = var1;
   }

   @Override
   public Object b() {
      ViewModelStore var10000 = ((ViewModelStoreOwner)this.$ownerProducer.b()).getViewModelStore();
      j.d(var10000, "ownerProducer().viewModelStore");
      return var10000;
   }
}
