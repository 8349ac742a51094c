/*
 * Click listener that handles its view's clickable state the same way as the picker listeners and
 * launches a SectionClickTask in a new coroutine scope. Both paths of the task only cast
 * $container to LinearLayout and return Unit. As a result, the only visible effect of a tap is the
 * clickable toggle and the scheduled re-enable.
 */
package app.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SectionClickListener implements View.OnClickListener {
    public final View $this_OnClick;
    public final boolean $isSingleClick;
    /**
     * Must be a LinearLayout, since both task paths cast it.
     */
    public final View $container;
    /**
     * Milliseconds before the view becomes clickable again; ignored when $isSingleClick is false.
     */
    public final long $delay;

    public SectionClickListener(View view, boolean z, View view2, long j) {
        this.$this_OnClick = view;
        this.$isSingleClick = z;
        this.$container = view2;
        this.$delay = j;
    }

    @Override
    public final void onClick(View view) {
        if (this.$isSingleClick) {
            this.$this_OnClick.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new SectionClickTask(null));
        // With single-click mode off, the view stays clickable and every tap launches another
        // task.
        if (this.$isSingleClick) {
            // Re-enable the view once the debounce delay has passed.
            this.$this_OnClick.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SectionClickListener.this.$this_OnClick.setClickable(true);
                }
            }, this.$delay);
        }
    }

    @DebugMetadata(c = "com.sampleapp.android.ui.me.EditProfileUI$initBasicInfoClick$$inlined$OnClick$5$1", f = "EditProfileUI.kt", l = {}, m = "invokeSuspend")
    final class SectionClickTask extends SuspendLambda implements Function2<Object, Object, Object> {

        public SectionClickTask(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (Continuation<Unit>) (Continuation) new SectionClickTask(completion);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation continuation = (Continuation) obj2;
            l0.t.d.j.e(continuation, "completion");
            SectionClickListener listener = SectionClickListener.this;
            continuation.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            // The cast result is unused; it throws ClassCastException if $container is not a
            // LinearLayout.
            LinearLayout container = (LinearLayout) listener.$container;
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // No suspension point exists here, so the task finishes in this single call.
            AppUtilsKt.throwOnFailure(obj);
            LinearLayout container = (LinearLayout) SectionClickListener.this.$container;
            return Unit.INSTANCE;
        }
    }
}
