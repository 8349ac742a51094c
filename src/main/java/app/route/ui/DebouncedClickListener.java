/*
 * Click listener for the podal's container that dismisses the podal and can block repeat clicks.
 * When debounce is on, onClick makes the view unclickable and launches a coroutine whose body
 * calls PodalFragment.dismissPodal. It then posts a Runnable that makes the view clickable again
 * after delayMs. PodalFragment wires it with debounce on and a 500 ms delay.
 */
package app.route.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.AppUtilsKt;

import kotlin.Unit;
import l0.t.c.p;
import l0.t.d.j;

import m0.a.q0_2;

public final class DebouncedClickListener implements View.OnClickListener {
    public final View view;
    public final boolean debounce;
    public final View target;
    public final long delayMs;
    public final PodalFragment podal;
    public final ViewGroup group;

    /**
     * The inflater parameter is not kept. target must be a ViewGroup, because the coroutine body
     * casts it.
     */
    public DebouncedClickListener(View view, boolean debounce, View target, long delayMs, PodalFragment podal, LayoutInflater inflater, ViewGroup group) {
        this.view = view;
        this.debounce = debounce;
        this.target = target;
        this.delayMs = delayMs;
        this.podal = podal;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        // Clicks are disabled before the coroutine launches, so a fast double tap cannot start a
        // second dismissal. The view stays unclickable until the delayed Runnable runs.
        if (this.debounce) {
            this.view.setClickable(false);
        }
        // Dismisses the podal from a coroutine on the main dispatcher.
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.platform.router.ui.Podal$$special$$inlined$OnClick$1$1", f = "Podal.kt", l = {}, m = "invokeSuspend")
        final class ClickCoroutine extends l0.q.k.a.h_2 implements p<Object, Object, Object> {
            @Override
            public final Object m(Object result) {
                AppUtilsKt.throwOnFailure(result);
                DebouncedClickListener outer = DebouncedClickListener.this;
                // Throws ClassCastException if target is not a ViewGroup. PodalFragment passes the
                // podal container itself.
                ViewGroup targetGroup = (ViewGroup) outer.target;
                outer.podal.dismissPodal();
                return Unit.INSTANCE;
            }

            @Override
            public final Object y(Object receiver, Object continuation) {
                kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
                j.e(completion, "completion");
                DebouncedClickListener outer = DebouncedClickListener.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                ViewGroup targetGroup = (ViewGroup) outer.target;
                outer.podal.dismissPodal();
                return Unit.INSTANCE;
            }

            public ClickCoroutine(kotlin.coroutines.Continuation completion) {
                super(2, completion);
            }

            @Override
            public final kotlin.coroutines.Continuation<Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
                j.e(completion, "completion");
                return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ClickCoroutine(completion);
            }
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickCoroutine(null));
        if (this.debounce) {
            // Re-enabling is posted on the view itself, whether or not the dismissal has finished.
            // With delayMs of 500, a click at 0 ms blocks further clicks until about 500 ms.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DebouncedClickListener.this.view.setClickable(true);
                }
            }, this.delayMs);
        }
    }
}
