/*
 * Returns the held object itself from b, serving as WithdrawFragment's own view model store owner.
 */
package app.profit.withdraw;

public final class OwnerProvider extends l0.t.d.k implements l0.t.c.a {
  public final c0.n.d.m fragment;

  public OwnerProvider(c0.n.d.m fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object b() {
    return this.fragment;
  }
}
