package app.profile.edit;

import app.support.ViewModelOutlines;

/**
 * Supplies the view model store through ViewModelOutlines, from the activity given at
 * construction.
 */
public final class ViewModelStoreProvider extends l0.t.d.k implements l0.t.c.a {
  public final c0.n.d.m activity;

  @Override
  public Object b() {
    return ViewModelOutlines.activityViewModelStore(this.activity, "requireActivity()", "requireActivity().viewModelStore");
  }

  public ViewModelStoreProvider(c0.n.d.m activity) {
    super(0);
    this.activity = activity;
  }
}
