/*
 * Handles clicks on the slogan page's save button by wrapping a call to EditSloganPage.saveSlogan
 * in a ClickAction suspend lambda and passing it to AppUtilsKt.launchInScope. When disableOnClick
 * is set, the view is made unclickable first and a Runnable posted with delayMillis makes it
 * clickable again, so taps inside that window are not handled. All fields are set once in the
 * constructor and read by onClick and the nested ClickAction.
 */
package app.profile.edit;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedClickListener implements View.OnClickListener {
   public final View view;
   public final boolean $disableOnClick;
   public final View $this_setDelayedOnClick;
   public final long $delayMillis;
   public final EditSloganPage owner;

   @Override
   public final void onClick(View clicked) {
      // Turning clickable off before the save starts is what drops repeat taps; with the 500 ms
      // that EditSloganPage passes, a second tap 200 ms after the first is not handled.
      if (this.$disableOnClick) {
         this.view.setClickable(false);
      }

      // Saves the slogan from a launched coroutine.
      @DebugMetadata(c = "com.example.android.pages.me.EditSloganPage$onViewCreated$$inlined$OnClick$1$1", f = "EditSloganPage.kt", l = {}, m = "invokeSuspend")
      final class ClickAction extends SuspendLambda implements Function2<Object, Object, Object> {
         @Override
         public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            DelayedClickListener listener = DelayedClickListener.this;
            MaterialButton button = (MaterialButton)listener.$this_setDelayedOnClick;
            EditSloganPage.saveSlogan(listener.owner);
            return Unit.INSTANCE;
         }

         @Override
         public final Object invoke(Object scope, Object completionObject) {
            // Does the same work as invokeSuspend directly, without building a new instance
            // through create.
            Continuation completion = (Continuation)completionObject;
            Intrinsics.checkNotNullParameter(completion, "completion");
            DelayedClickListener listener = DelayedClickListener.this;
            completion.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            MaterialButton button = (MaterialButton)listener.$this_setDelayedOnClick;
            EditSloganPage.saveSlogan(listener.owner);
            return Unit.INSTANCE;
         }

         // Arity 2 matches the Function2 interface this lambda implements.
         public ClickAction(Continuation completion) {
            super(2, completion);
         }

         @Override
         public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            // The value argument is ignored; each call yields a fresh ClickAction tied to the
            // given completion.
            return (Continuation<Unit>)(Continuation)new ClickAction(completion);
         }
      }

      AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickAction(null));
      // Posted after launchInScope returns, so the delay counts from then and not from when
      // saveSlogan finishes.
      if (this.$disableOnClick) {
         this.view.postDelayed(new Runnable() {
            @Override
            public final void run() {
               DelayedClickListener.this.view.setClickable(true);
            }
         }, this.$delayMillis);
      }

   }

   /**
    * view is the one toggled; target is only cast to MaterialButton inside ClickAction.
    */
   public DelayedClickListener(View view, boolean disableOnClick, View target, long delayMillis, EditSloganPage owner) {
      this.view = view;
      this.$disableOnClick = disableOnClick;
      this.$this_setDelayedOnClick = target;
      this.$delayMillis = delayMillis;
      this.owner = owner;
   }
}
