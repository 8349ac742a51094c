/*
 * Click handler for the dialog's video-call button. When throttle is set, it disables the target
 * view, launches a coroutine action that pops the current route through the dialog's router host
 * with result 2, and re-enables the target after delayMillis. In the nested action, k creates a
 * fresh action per completion and y pops directly. m pops after passing its incoming result to
 * throwOnFailure. The voice-call listener has the same shape but pops with 1, so the integer is
 * what distinguishes the two choices.
 */
package app.match;

import android.view.View;
import android.widget.TextView;

import app.util.AppUtilsKt;

public final class VideoCallClickListener implements View.OnClickListener {
   /**
    * The view whose clickable flag is toggled. EarnMoneyDialog passes the video button here and as
    * view.
    */
   public final View $this_oneClickWith;
   public final long delayMillis;
   public final EarnMoneyDialog dialog;
   public final boolean throttle;
   public final View view;

   public VideoCallClickListener(View target, boolean throttle, View view, long delayMillis, EarnMoneyDialog dialog) {
      this.$this_oneClickWith = target;
      this.throttle = throttle;
      this.view = view;
      this.delayMillis = delayMillis;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      // Disabling the view blocks repeat taps. With the dialog's 500 ms, a second tap at 300 ms is
      // ignored and one at 700 ms launches another pop.
      if (this.throttle) {
         this.$this_oneClickWith.setClickable(false);
      }

      AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new VideoCallClickListener.VideoCallSuspendAction(null));
      if (this.throttle) {
         // The re-enable depends only on this timer, not on when the pop runs. Without throttle,
         // nothing is disabled or posted.
         this.$this_oneClickWith.postDelayed(new Runnable() {
            @Override
            public final void run() {
               VideoCallClickListener.this.$this_oneClickWith.setClickable(true);
            }
         }, this.delayMillis);
      }

   }

   @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.match.EarnMoneyDialog$onViewCreated$$inlined$OnClick$3$1", f = "EarnMoneyDialog.kt", l = {}, m = "invokeSuspend")
   final class VideoCallSuspendAction extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
      @Override
      public final Object m(Object result) {
         // Both bodies end in popWithResult(2). m checks its incoming result with throwOnFailure
         // first, and y checks Unit.
         AppUtilsKt.throwOnFailure(result);
         VideoCallClickListener listener = VideoCallClickListener.this;
         TextView textView = (TextView)listener.view;
         EarnMoneyDialog.getRecommendViewModelOf(listener.dialog).popWithResult(Integer.valueOf(2));
         return kotlin.Unit.INSTANCE;
      }

      @Override
      public final Object y(Object scope, Object continuation) {
         kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)continuation;
         l0.t.d.j.e(completion, "completion");
         VideoCallClickListener listener = VideoCallClickListener.this;
         completion.getContext();
         AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
         TextView textView = (TextView)listener.view;
         EarnMoneyDialog.getRecommendViewModelOf(listener.dialog).popWithResult(Integer.valueOf(2));
         return kotlin.Unit.INSTANCE;
      }

      VideoCallSuspendAction(kotlin.coroutines.Continuation completion) {
         super(2, completion);
      }

      // k ignores value and returns a new action bound to completion, so launches share no state.
      @Override
      public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
         l0.t.d.j.e(completion, "completion");
         return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)new VideoCallSuspendAction(completion);
      }
   }
}
