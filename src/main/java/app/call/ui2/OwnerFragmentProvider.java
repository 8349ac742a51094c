/*
 * Supplies the fragment it was built with, used as the owner whose ViewModelStore
 * ViewModelStoreProvider returns.
 */
package app.call.ui2;

public final class OwnerFragmentProvider extends l0.t.d.k implements l0.t.c.a {
   public final androidx.fragment.app.Fragment $fragment;

   public OwnerFragmentProvider(androidx.fragment.app.Fragment var1) {
      super(0);
      this.$fragment = var1;
   }

   @Override
   public Object b() {
      return this.$fragment;
   }
}
