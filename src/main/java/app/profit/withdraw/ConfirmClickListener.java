/*
 * Handles taps on ExchangeResultFragment's confirm button: each tap launches a coroutine that asks
 * the fragment to navigate back. When disableAfterClick is set, the view is made unclickable at
 * the tap and made clickable again delayMillis later by a posted Runnable. The nested coroutine
 * class does the navigation in both of its step methods without suspending.
 */
package app.profit.withdraw;

import android.view.View;
import android.widget.Button;

import app.util.AppUtilsKt;

public final class ConfirmClickListener implements View.OnClickListener {
  public final View view;
  public final boolean disableAfterClick;
  public final View clickTarget;
  public final long delayMillis;
  public final ExchangeResultFragment fragment;

  public ConfirmClickListener(View view, boolean disableAfterClick, View clickTarget, long delayMillis, ExchangeResultFragment fragment) {
    this.view = view;
    this.disableAfterClick = disableAfterClick;
    this.clickTarget = clickTarget;
    this.delayMillis = delayMillis;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View view) {
    // Clickability is switched off before anything else, so further taps on this view are not
    // handled until the delayed Runnable below runs; with ExchangeResultFragment's 500 ms, a
    // second tap 200 ms after the first does not navigate again.
    if (this.disableAfterClick) {
      this.view.setClickable(false);
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.sampleapp.android.pages.me.profit.ProfitExchangeResultPage$onViewCreated$$inlined$OnClick$1$1", f = "ProfitExchangeResultPage.kt", l = {}, m = "invokeSuspend")
    final class ConfirmClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
      // Coroutine body: hands the resume result to throwOnFailure, then asks the fragment to
      // navigate back; nothing here suspends, so it completes in one step.
      @Override
      public final Object m(Object result) {
        AppUtilsKt.throwOnFailure(result);
        ConfirmClickListener listener = ConfirmClickListener.this;
        Button button = (Button)listener.clickTarget;
        listener.fragment.navigateBack();
        return kotlin.Unit.INSTANCE;
      }

      @Override
      public final Object y(Object value, Object completionValue) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)completionValue;
        l0.t.d.j.e(completion, "completion");
        ConfirmClickListener listener = ConfirmClickListener.this;
        completion.getContext();
        AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
        Button button = (Button)listener.clickTarget;
        listener.fragment.navigateBack();
        return kotlin.Unit.INSTANCE;
      }

      public ConfirmClickCoroutine(kotlin.coroutines.Continuation completion) {
        super(2, completion);
      }

      @Override
      public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
        l0.t.d.j.e(completion, "completion");
        return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)new ConfirmClickCoroutine(completion);
      }
    }
    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ConfirmClickCoroutine(null));
    // The re-enable is scheduled right after launching, not after navigation finishes, so
    // clickability returns delayMillis after the tap however long the coroutine takes.
    if (this.disableAfterClick) {
      this.view.postDelayed((Runnable)(new Runnable() {
        public final void run() {
          ConfirmClickListener.this.view.setClickable(true);
        }
      }), this.delayMillis);
    }

  }


}
