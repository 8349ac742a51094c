/*
 * Returns, from b(), whether the router of the NavHostActivity given at construction reports that
 * it can navigate to the fakeCall route.
 */
package app.home.coroutine;

import sdk.kit.base.nav.host.NavHostActivity;

public final class FakeCallRouteAction extends l0.t.d.k implements l0.t.c.a {
  public final NavHostActivity viewModel;

  @Override
  public final Object b() {
    return viewModel.getRouter().canNavigate("fakeCall");
  }

  public FakeCallRouteAction(NavHostActivity viewModel) {
    super(0);
    this.viewModel = viewModel;
  }
}
