/*
 * Click handler for the dialog's go-back button. When throttle is set, it disables the target
 * view, launches a coroutine action that asks the dialog's router host to navigate back, and
 * re-enables the target after delayMillis. The nested action class is the coroutine body: k builds
 * a fresh copy bound to a completion, and y runs the navigation directly. m runs the same
 * navigation after passing its incoming result to throwOnFailure.
 */
package app.match;

import android.view.View;
import android.widget.TextView;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

public final class GoBackClickListener implements View.OnClickListener {
   /**
    * This is the view whose clickability is toggled. EarnMoneyDialog passes the same button here
    * and as view.
    */
   public final View $this_oneClickWith;
   public final long delayMillis;
   public final EarnMoneyDialog dialog;
   public final boolean throttle;
   public final View view;

   public GoBackClickListener(View target, boolean throttle, View view, long delayMillis, EarnMoneyDialog dialog) {
      this.$this_oneClickWith = target;
      this.throttle = throttle;
      this.view = view;
      this.delayMillis = delayMillis;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      if (this.throttle) {
         // While the view is unclickable, extra taps produce no clicks. With the 500 ms the dialog
         // passes, a tap 200 ms later is ignored and one at 600 ms fires again.
         this.$this_oneClickWith.setClickable(false);
      }

      // The launch is not waited on; the re-enable below is scheduled right after it.
      AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new GoBackClickListener.GoBackSuspendAction(null));
      if (this.throttle) {
         // Re-enabling is driven by this timer alone, not by when navigation finishes. With
         // throttle off, the target is never disabled and no re-enable is posted.
         this.$this_oneClickWith.postDelayed(new Runnable() {
            @Override
            public final void run() {
               GoBackClickListener.this.$this_oneClickWith.setClickable(true);
            }
         }, this.delayMillis);
      }

   }

   @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.match.EarnMoneyDialog$onViewCreated$$inlined$OnClick$1$1", f = "EarnMoneyDialog.kt", l = {}, m = "invokeSuspend")
   final class GoBackSuspendAction extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
      @Override
      public final Object m(Object result) {
         // m and y end in the same navigateBack call. m first hands its result to throwOnFailure,
         // while y hands it Unit.
         AppUtilsKt.throwOnFailure(result);
         GoBackClickListener listener = GoBackClickListener.this;
         TextView textView = (TextView)listener.view;
         MessageUtilsKt.navigateBack(EarnMoneyDialog.getRecommendViewModelOf(listener.dialog));
         return kotlin.Unit.INSTANCE;
      }

      @Override
      public final Object y(Object scope, Object continuation) {
         kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)continuation;
         l0.t.d.j.e(completion, "completion");
         GoBackClickListener listener = GoBackClickListener.this;
         completion.getContext();
         AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
         TextView textView = (TextView)listener.view;
         MessageUtilsKt.navigateBack(EarnMoneyDialog.getRecommendViewModelOf(listener.dialog));
         return kotlin.Unit.INSTANCE;
      }

      GoBackSuspendAction(kotlin.coroutines.Continuation completion) {
         super(2, completion);
      }

      // k ignores value and wraps completion in a new action, so each launch runs its own
      // instance.
      @Override
      public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
         l0.t.d.j.e(completion, "completion");
         return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)new GoBackSuspendAction(completion);
      }
   }
}
