/*
 * Handles taps on the goBack button of AskExitDialog. When debounce is set, onClick makes target
 * unclickable, launches a GoBackCoroutine in a scope from createCoroutineScope, and posts a
 * Runnable that restores clickability after delayMillis. The coroutine's m() checks its result
 * with throwOnFailure and submits Boolean.FALSE to the dialog's router, the opposite answer to the
 * exit button.
 */
package app.home.coroutine;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtilsKt;

public final class AskExitGoBackClickListener implements View.OnClickListener {
  public final View target;
  public final boolean debounce;
  public final View button;
  public final long delayMillis;
  public final AskExitDialog dialog;
  @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.home.AskExitDialog$onViewCreated$$inlined$OnClick$1$1", f = "AskExitDialog.kt", l = {}, m = "invokeSuspend")
  public final class GoBackCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
    public GoBackCoroutine(kotlin.coroutines.Continuation completion) {
      super(2, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
      l0.t.d.j.e(completion, "completion");
      // Ignores value and wraps only the completion in a new coroutine; y() runs this and then
      // m(Unit), so every launch executes the body once.
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new GoBackCoroutine(completion);
    }

    @Override
    public final Object y(Object obj, Object obj2) {
      return ((GoBackCoroutine)(kotlin.coroutines.Continuation)this.k(obj, (kotlin.coroutines.Continuation)obj2)).m(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object m(Object result) {
      AppUtilsKt.throwOnFailure(result);
      MaterialButton button = (MaterialButton)AskExitGoBackClickListener.this.button;
      AskExitDialog.requireStateHolder(AskExitGoBackClickListener.this.dialog).submitResult(Boolean.FALSE);
      return kotlin.Unit.INSTANCE;
    }
  }

  public AskExitGoBackClickListener(View $receiver, boolean debounce, View button, long delayMillis, AskExitDialog dialog) {
    // target is the view disabled during the debounce window, while button is held apart and only
    // cast in m().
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

    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new GoBackCoroutine(null));
    // The re-enable Runnable is posted on target itself; with debounce false neither the disable
    // nor the post happens, so rapid taps can launch several coroutines.
    if (this.debounce) {
      this.target.postDelayed(new Runnable() {
        @Override
        public final void run() {
          AskExitGoBackClickListener.this.target.setClickable(true);
        }
      }, this.delayMillis);
    }
  }
}
