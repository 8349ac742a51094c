/*
 * Click listener that launches a coroutine showing a "DEPRECATED" toast on each click. With
 * throttle on, the source view is made unclickable before the launch, and a posted Runnable
 * re-enables it after delayMillis. The inner coroutine has the toast in two places: m shows it
 * when the coroutine is resumed, and y shows it directly without creating a new instance.
 */
package app.chat.session2;

import android.view.View;
import android.widget.Button;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.t.d.j;
import m0.a.q0_2;

public final class DeprecatedDelayedClickListener implements View.OnClickListener {
    /**
     * source is the view whose clickability the throttle switches off and back on.
     */
    public final View source;
    public final boolean throttle;
    public final View targetView;
    /**
     * Milliseconds before the source becomes clickable again; read only when throttle is true.
     */
    public final long delayMillis;

    @DebugMetadata(c = "com.alreria.android.pages.session.ChatSessionPage$initWxExFabStatus$$inlined$OnClick$1$1", f = "ChatSessionPage.kt", l = {}, m = "invokeSuspend")
    public final class DeprecatedClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        // The completion is null when onClick creates this coroutine.
        public DeprecatedClickCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> k(Object obj, Continuation<?> completion) {
            j.e(completion, "completion");
            return (Continuation<Unit>) (Continuation) new DeprecatedClickCoroutine(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            j.e(completion, "completion");
            DeprecatedDelayedClickListener listener = DeprecatedDelayedClickListener.this;
            completion.getContext();
            // y runs the body inline with Unit as the result instead of going through m.
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            Button button = (Button) listener.targetView;
            AppUtilsKt.toastMessage("DEPRECATED", true);
            return Unit.INSTANCE;
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            Button button = (Button) DeprecatedDelayedClickListener.this.targetView;
            AppUtilsKt.toastMessage("DEPRECATED", true);
            return Unit.INSTANCE;
        }
    }

    public DeprecatedDelayedClickListener(View source, boolean throttle, View targetView, long delayMillis) {
        this.source = source;
        this.throttle = throttle;
        this.targetView = targetView;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onClick(View view) {
        // Blocks repeated clicks until the delay has passed.
        if (this.throttle) {
            this.source.setClickable(false);
        }
        // The launch does not wait for the coroutine to finish, so with throttle on the source is
        // re-enabled on a timer and not when the toast appears.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new DeprecatedClickCoroutine(null));
        if (this.throttle) {
            // postDelayed queues the Runnable on the view's message queue; e.g. a delayMillis of
            // 500 gives a half-second lockout.
            this.source.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DeprecatedDelayedClickListener.this.source.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
