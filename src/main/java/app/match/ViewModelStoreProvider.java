/*
 * Zero-argument store producer whose kind selects where the ViewModelStore comes from.
 * MatchRecommendFemaleFragment builds one of each kind for its two view models.
 */
package app.match;

import androidx.activity.ComponentActivity;

public final class ViewModelStoreProvider extends l0.t.d.k implements l0.t.c.a {
   public final int kind;
   public final Object owner;

   public ViewModelStoreProvider(int kind, Object owner) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   // kind 0: store of the owner fragment's activity; kind 1: store of the owner producer's result
   @Override
   public final Object b() {
      int kind = this.kind;
      androidx.lifecycle.ViewModelStore store;
      if (kind != 0) {
         if (kind != 1) {
            // Any kind other than 0 or 1 reaches throw null, which raises NullPointerException.
            throw null;
         }

         // For kind 1, owner must be a function object whose b returns a ViewModelStoreOwner, such
         // as FragmentProvider. For kind 0, owner must be the fragment itself, because it is cast
         // to c0.n.d.m.
         store = ((androidx.lifecycle.ViewModelStoreOwner)((l0.t.c.a)this.owner).b()).getViewModelStore();
         l0.t.d.j.d(store, "ownerProducer().viewModelStore");
      } else {
         ComponentActivity activity = ((c0.n.d.m)this.owner).n1();
         l0.t.d.j.d(activity, "requireActivity()");
         store = activity.getViewModelStore();
         l0.t.d.j.d(store, "requireActivity().viewModelStore");
      }

      return store;
   }
}
