/*
 * Hands its stored c0.n.d.m to e.d.a.a.a.c when b() runs and returns the result; AlbumEditPage
 * passes one of these when building its view model.
 */
package app.profile.edit;

public final class ActivitySupplier extends l0.t.d.k implements l0.t.c.a {
  public final c0.n.d.m activity;

  @Override
  public Object b() {
    return e.d.a.a.a.c(this.activity, "requireActivity()");
  }

  public ActivitySupplier(c0.n.d.m $receiver) {
    super(0);
    this.activity = $receiver;
  }
}
