/*
 * Handles taps on the confirm button of LocationRequestDialog. When debounce is set, onClick makes
 * target unclickable, launches a ConfirmClickCoroutine in a scope from createCoroutineScope, and
 * posts a Runnable that makes target clickable again after delayMillis. The coroutine's m() checks
 * its result with throwOnFailure and then asks the dialog's permission helper to request
 * permission.
 */
package app.home.coroutine;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtilsKt;
import app.location.easy.MicrophonePermissionHelper;

public final class LocationConfirmClickListener implements View.OnClickListener {
  public final View target;
  public final boolean debounce;
  public final View button;
  public final long delayMillis;
  public final LocationRequestDialog dialog;
  @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.home.LocationRequestDialog$onViewCreated$$inlined$OnClick$1$1", f = "LocationRequestDialog.kt", l = {}, m = "invokeSuspend")
  public final class ConfirmClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
    public ConfirmClickCoroutine(kotlin.coroutines.Continuation completion) {
      super(2, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
      l0.t.d.j.e(completion, "completion");
      // Builds a new coroutine around the given completion and ignores value; y() chains this with
      // m(Unit), so each launch runs the body once on a fresh object.
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ConfirmClickCoroutine(completion);
    }

    @Override
    public final Object y(Object obj, Object obj2) {
      return ((ConfirmClickCoroutine)(kotlin.coroutines.Continuation)this.k(obj, (kotlin.coroutines.Continuation)obj2)).m(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object m(Object result) {
      AppUtilsKt.throwOnFailure(result);
      MaterialButton button = (MaterialButton)LocationConfirmClickListener.this.button;
      // The helper is read when the coroutine runs, not when the listener was built; if
      // permissionRequester is still null nothing is requested and Unit is returned.
      MicrophonePermissionHelper helper = LocationConfirmClickListener.this.dialog.permissionRequester;
      if (helper != null) {
        helper.requestPermission();
      }

      return kotlin.Unit.INSTANCE;
    }
  }

  public LocationConfirmClickListener(View $receiver, boolean debounce, View button, long delayMillis, LocationRequestDialog dialog) {
    this.target = $receiver;
    this.debounce = debounce;
    this.button = button;
    this.delayMillis = delayMillis;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    if (this.debounce) {
      this.target.setClickable(false);
    }

    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ConfirmClickCoroutine(null));
    // With debounce false the view is neither disabled nor re-enabled, so every tap launches its
    // own coroutine.
    if (this.debounce) {
      this.target.postDelayed(new Runnable() {
        @Override
        public final void run() {
          LocationConfirmClickListener.this.target.setClickable(true);
        }
      }, this.delayMillis);
    }

  }
}
