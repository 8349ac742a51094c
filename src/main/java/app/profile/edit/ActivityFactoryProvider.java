/*
 * Zero-argument callback whose b() derives a value from the held component; ProfileFragment passes
 * one when building its lazy view model.
 */
package app.profile.edit;


public final class ActivityFactoryProvider extends l0.t.d.k implements l0.t.c.a {
  public final c0.n.d.m activity;

  @Override
  public Object b() {
    return e.d.a.a.a.c(this.activity, "requireActivity()");
  }

  public ActivityFactoryProvider(c0.n.d.m activity) {
    super(0);
    this.activity = activity;
  }
}
