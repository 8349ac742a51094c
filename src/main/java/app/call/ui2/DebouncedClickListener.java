/*
 * Click listener that resets the call state through CallManager in a coroutine. When throttling is
 * on, it also blocks further clicks on the view for a fixed delay. The clickable flag is cleared
 * before the reset is launched and restored by a delayed Runnable, so the delay counts from the
 * click, not from the end of the reset.
 */
package app.call.ui2;

import android.view.View;

import app.call.session.CallManager;
import app.util.AppUtilsKt;

import l0.t.d.j;

public final class DebouncedClickListener implements View.OnClickListener {
   /**
    * The view this listener throttles; its clickable flag is switched off and later back on.
    */
   public final View $this_setOnClick;
   public final boolean $throttle;
   public final View $anchor;
   /**
    * Milliseconds before the throttled view becomes clickable again.
    */
   public final long $delayMillis;

   public DebouncedClickListener(View var1, boolean var2, View var3, long var4) {
      this.$this_setOnClick = var1;
      this.$throttle = var2;
      this.$anchor = var3;
      this.$delayMillis = var4;
   }

   @Override
   public final void onClick(View var1) {
      if(this.$throttle) {
         this.$this_setOnClick.setClickable(false);
      }

      // Coroutine body whose run paths all end in CallManager.resetState and return Unit.
      @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.session.call.OdinCallUI$showConnectingState$1$$special$$inlined$OnClick$1$1", f = "OdinCallUI.kt", l = {}, m = "invokeSuspend")
      final class ResetCallTask extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
         ResetCallTask(kotlin.coroutines.Continuation completion) {
            super(2, completion);
         }

         @Override
         public final Object m(Object $result) {
            AppUtilsKt.throwOnFailure($result);
            View anchor = DebouncedClickListener.this.$anchor;
            CallManager.INSTANCE.resetState();
            return kotlin.Unit.INSTANCE;
         }

         @Override
         public final Object y(Object param1, Object param2) {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)param2;
            j.e(completion, "completion");
            DebouncedClickListener listener = DebouncedClickListener.this;
            completion.getContext();
            AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
            View anchor = listener.$anchor;
            CallManager.INSTANCE.resetState();
            return kotlin.Unit.INSTANCE;
         }

         // Builds a fresh task bound to the given completion; the value argument is ignored.
         @Override
         public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
            j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)new ResetCallTask(completion);
         }
      }
      // The launch does not wait, so onClick can return before the reset has run.
      AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ResetCallTask(null));
      // Re-enabling is posted on the same view, so it stays disabled for $delayMillis, for example
      // 500 ms, after each throttled click.
      if(this.$throttle) {
         this.$this_setOnClick.postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
               DebouncedClickListener.this.$this_setOnClick.setClickable(true);
            }
         }), this.$delayMillis);
      }

   }
}
