/*
 * Returns the fragment it was built with; PropertyListFragment pairs it with ViewModelStoreFactory
 * so its view model comes from its own store.
 */
package app.profile.edit;

public final class FragmentSupplier extends l0.t.d.k implements l0.t.c.a {
  public final c0.n.d.m fragment;

  @Override
  public Object b() {
    return invoke();
  }

  public final c0.n.d.m invoke() {
    return this.fragment;
  }

  public FragmentSupplier(c0.n.d.m $receiver) {
    super(0);
    this.fragment = $receiver;
  }
}
