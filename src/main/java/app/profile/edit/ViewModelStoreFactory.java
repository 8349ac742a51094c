/*
 * Turns a supplier into a ViewModelStore: invoke calls the supplier's b(), casts the result to
 * ViewModelStoreOwner and returns that owner's store.
 */
package app.profile.edit;

import l0.t.d.j;

public final class ViewModelStoreFactory extends l0.t.d.k implements l0.t.c.a {
  public final l0.t.c.a supplier;

  @Override
  public Object b() {
    return invoke();
  }

  /**
   * A supplier that yields anything other than a ViewModelStoreOwner fails here with a
   * ClassCastException.
   */
  public final androidx.lifecycle.ViewModelStore invoke() {
    Object owner = this.supplier.b();
    androidx.lifecycle.ViewModelStore store = ((androidx.lifecycle.ViewModelStoreOwner) owner).getViewModelStore();
    j.d(store, "ownerProducer().viewModelStore");
    return store;
  }

  public ViewModelStoreFactory(l0.t.c.a supplier) {
    super(0);
    this.supplier = supplier;
  }
}
