/*
 * Returns a helper's result for the held object from b; WithdrawFragment passes one when creating
 * its activity-scoped view model.
 */
package app.profit.withdraw;

public final class ActivityProvider extends l0.t.d.k implements l0.t.c.a {
  public final c0.n.d.m fragment;

  public ActivityProvider(c0.n.d.m fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object b() {
    return e.d.a.a.a.c(this.fragment, "requireActivity()");
  }
}
