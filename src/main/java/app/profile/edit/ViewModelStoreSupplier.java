/*
 * b() passes the stored c0.n.d.m with two label strings to e.d.a.a.a.d and returns the result;
 * AlbumEditPage uses it for its view model.
 */
package app.profile.edit;

public final class ViewModelStoreSupplier extends l0.t.d.k implements l0.t.c.a {
  public final c0.n.d.m activity;

  @Override
  public Object b() {
    return e.d.a.a.a.d(this.activity, "requireActivity()", "requireActivity().viewModelStore");
  }

  public ViewModelStoreSupplier(c0.n.d.m $receiver) {
    super(0);
    this.activity = $receiver;
  }
}
