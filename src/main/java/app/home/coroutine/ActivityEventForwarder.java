/*
 * Forwards each TitanProfileResp it is given through i() to applyRefreshData on the MainActivity's
 * message view model, then returns Unit; the activity is fixed at construction.
 */
package app.home.coroutine;

import app.profile.edit.TitanProfileResp;
import com.alreria.android.pages.home.MainActivity;

public final class ActivityEventForwarder extends l0.t.d.k<kotlin.Unit> implements l0.t.c.l<TitanProfileResp, kotlin.Unit> {
  public final MainActivity activity;

  @Override
  public final kotlin.Unit i(TitanProfileResp it) {
    this.activity.getMessageViewModel().applyRefreshData(it);
    return kotlin.Unit.INSTANCE;
  }

  public ActivityEventForwarder( MainActivity activity) {
    super(1);
    this.activity = activity;
  }
}
