/*
 * Click handler for one option row: each click launches a coroutine that runs the clickAction of
 * the PropertyItemEpoxyModel it holds, if that action is set. With debounce on, the view is made
 * unclickable before the launch and made clickable again by a runnable posted with the interval in
 * milliseconds, so taps inside that window are dropped. The nested coroutine never suspends;
 * invoke creates an instance bound to the given continuation and runs its body at once.
 */
package app.profile.edit;

import android.view.View;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PropertyItemClickListener implements View.OnClickListener {
    public final boolean $debounce;
    public final long $interval;
    public final View $this_OnClick;
    /**
     * The model is read at click time, not when the listener is built.
     */
    public final PropertyItemEpoxyModel this$0;
    public final View view;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Debounce: the view stays unclickable until the interval has passed.
        if (this.$debounce) {
            // Set before the launch, so a second tap within the interval does nothing.
            this.view.setClickable(false);
        }
        final PropertyItemClickCoroutine coroutine = new PropertyItemClickCoroutine(null);
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), coroutine);
        if (this.$debounce) {
            // Only the debounced path posts this runnable; otherwise clickability is never
            // changed.
            this.view.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    PropertyItemClickListener.this.view.setClickable(true);
                }
            }, this.$interval);
        }
    }

    @DebugMetadata(c = "com.alreria.android.pages.me.PropertyItemEpoxyModel$$special$$inlined$OnClick$1$1", f = "EditOnePropertyPage.kt", l = {}, m = "invokeSuspend")
    public final class PropertyItemClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public PropertyItemClickCoroutine(Continuation continuation) {
            super(2, continuation);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            View view = PropertyItemClickListener.this.$this_OnClick;
            // Read when the click runs, so an action assigned after bind still takes effect; a
            // null action makes the click a no-op.
            Function0<Unit> function0 = PropertyItemClickListener.this.this$0.clickAction;
            if (function0 != null) {
                Unit invoke = function0.invoke();
            }
            return Unit.INSTANCE;
        }

        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(Object obj, Object continuation) {
            PropertyItemClickCoroutine propertyItemClickCoroutine = new PropertyItemClickCoroutine((Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            // The incoming argument is ignored and Unit is always returned.
            propertyItemClickCoroutine.invokeSuspend(unit);
            return unit;
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new PropertyItemClickCoroutine(continuation);
        }
    }

    public PropertyItemClickListener(View view, boolean z, View view2, long j, PropertyItemEpoxyModel propertyItemEpoxyModel) {
        this.view = view;
        this.$debounce = z;
        this.$this_OnClick = view2;
        this.$interval = j;
        this.this$0 = propertyItemEpoxyModel;
    }
}
