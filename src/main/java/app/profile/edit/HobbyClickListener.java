/*
 * Handles clicks on a hobby item by passing the bound Hobby to the onItemClick callback from
 * inside a ClickAction suspend lambda handed to AppUtilsKt.launchInScope. When disableOnClick is
 * set, the view is made unclickable before launching and clickable again through a Runnable posted
 * with delayMillis. The constructor also receives selectedListener and binder but keeps neither;
 * only the view, flag, target, delay, callback and item are stored.
 */
package app.profile.edit;

import android.view.View;

import app.model.Hobby;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HobbyClickListener implements View.OnClickListener {
   public final View view;
   public final boolean $disableOnClick;
   public final View $this_setDelayedOnClick;
   public final long $delayMillis;
   /**
    * Untyped callback; each click calls it with the item as its one argument.
    */
   public final Function1 onItemClick;
   public final Hobby item;

   @Override
   public final void onClick(View clicked) {
      // Disabling first means taps during the delay window are not handled.
      if (this.$disableOnClick) {
         this.view.setClickable(false);
      }

      // Passes the clicked hobby to the item callback from a launched coroutine.
      @DebugMetadata(c = "com.example.android.pages.me.HobbiesAdapter$$special$$inlined$OnClick$1$1", f = "HobbiesAdapter.kt", l = {}, m = "invokeSuspend")
      final class ClickAction extends SuspendLambda implements Function2<Object, Object, Object> {
         @Override
         public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            HobbyClickListener listener = HobbyClickListener.this;
            View target = listener.$this_setDelayedOnClick;
            // The item is the one captured at construction, so a view shown for another hobby
            // needs a new listener.
            listener.onItemClick.invoke(listener.item);
            return Unit.INSTANCE;
         }

         @Override
         public final Object invoke(Object scope, Object completionObject) {
            // Same effect as invokeSuspend, run without going through create.
            Continuation completion = (Continuation)completionObject;
            Intrinsics.checkNotNullParameter(completion, "completion");
            HobbyClickListener listener = HobbyClickListener.this;
            completion.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            View target = listener.$this_setDelayedOnClick;
            listener.onItemClick.invoke(listener.item);
            return Unit.INSTANCE;
         }

         public ClickAction(Continuation completion) {
            super(2, completion);
         }

         @Override
         public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            // The value argument is ignored; a fresh instance is built around the given
            // completion.
            return (Continuation<Unit>)(Continuation)new ClickAction(completion);
         }
      }

      AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickAction(null));
      if (this.$disableOnClick) {
         // Re-enabling is posted to the view itself, so it waits delayMillis from this point.
         this.view.postDelayed(new Runnable() {
            @Override
            public final void run() {
               HobbyClickListener.this.view.setClickable(true);
            }
         }, this.$delayMillis);
      }

   }

   public HobbyClickListener(View view, boolean disableOnClick, View target, long delayMillis, Function1 onItemClick, Object selectedListener, HobbyBinder binder, Hobby item) {
      this.view = view;
      this.$disableOnClick = disableOnClick;
      this.$this_setDelayedOnClick = target;
      this.$delayMillis = delayMillis;
      this.onItemClick = onItemClick;
      this.item = item;
   }
}
