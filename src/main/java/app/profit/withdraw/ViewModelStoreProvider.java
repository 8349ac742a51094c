/*
 * Supplies the ViewModelStore that a view model is kept in, chosen by classId. Case 0 returns the
 * store of the ComponentActivity given by the owner's n1(), which is shared by every fragment in
 * that activity. Case 1 invokes the owner as a function and returns that result's store.
 * WithdrawFragment uses 0 for UserViewModel, and 1 with itself wrapped in OwnerProvider for
 * WithdrawViewModel.
 */
package app.profit.withdraw;

import androidx.activity.ComponentActivity;

public final class ViewModelStoreProvider extends l0.t.d.k implements l0.t.c.a {
  public final int classId;
  public final Object owner;

  @Override
  public final Object b() {
    androidx.lifecycle.ViewModelStore store;
    switch (this.classId) {
      case 0:
        ComponentActivity activity = ((c0.n.d.m)this.owner).n1();
        l0.t.d.j.d(activity, "requireActivity()");
        store = activity.getViewModelStore();
        l0.t.d.j.d(store, "requireActivity().viewModelStore");
        return store;
      case 1:
        store = ((androidx.lifecycle.ViewModelStoreOwner)((kotlin.jvm.functions.Function0)this.owner).invoke()).getViewModelStore();
        l0.t.d.j.d(store, "ownerProducer().viewModelStore");
        return store;
      default:
        throw (RuntimeException)null;
    }
  }

  public ViewModelStoreProvider(int classId, Object owner) {
    super(0);
    this.classId = classId;
    this.owner = owner;
  }

  /** The store of the owner the provider returns (case 1). */
  public ViewModelStoreProvider(kotlin.jvm.functions.Function0<?> ownerProvider) {
    this(1, ownerProvider);
  }
}
