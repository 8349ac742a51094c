package app.home.coroutine;

import app.profile.edit.TitanProfileResp;
import com.alreria.android.pages.home.MainActivity;

public final class ActivityEventForwarder extends l0.t.d.k implements l0.t.c.l {
  public final MainActivity activity;

  @Override
  public final Object i(Object it) {
    // The argument must be a TitanProfileResp; any other type throws ClassCastException.
    MainActivity.messageViewModelOf(this.activity).updateProfile((TitanProfileResp)it);
    return kotlin.Unit.INSTANCE;
  }

  public ActivityEventForwarder( MainActivity activity) {
    super(1);
    this.activity = activity;
  }
}
