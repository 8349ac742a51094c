package app.home.coroutine;

import app.route.ui.CallViewModel;

/**
 * Only asks the router whether "fakeCall" can be opened; nothing is navigated here.
 */
public final class FakeCallRouteAction extends l0.t.d.k implements l0.t.c.a {
  public final CallViewModel viewModel;

  @Override
  public final Object b() {
    return viewModel.getRouter().canNavigate("fakeCall");
  }

  public FakeCallRouteAction(CallViewModel viewModel) {
    super(0);
    this.viewModel = viewModel;
  }
}
