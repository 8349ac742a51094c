/*
 * Handles taps on a ranking list row by invoking the row model's onClick callback inside a
 * coroutine launched on a new scope. It uses the same debounce as the avatar listener: the view is
 * unclickable from the tap until debounceMillis later. The callback is read from the model when
 * the tap happens, not when the listener is built, so a callback assigned after binding still
 * takes effect.
 */
package app.charm.rank;

import android.view.View;

import app.util.AppUtilsKt;

import m0.a.q0_2;

public final class CharmUserClickListener implements View.OnClickListener {

    public final View view;

    public final boolean debounceEnabled;

    public final View target;

    public final long debounceMillis;

    public final CharmUserEpoxyModel model;

    public CharmUserClickListener(View v, boolean z, View v2, long l, CharmUserEpoxyModel model) {
        view = v;
        debounceEnabled = z;
        target = v2;
        debounceMillis = l;
        this.model = model;
    }

    @Override
    public final void onClick(View v0) {
        // Taps that come in before the delayed re-enable are dropped. CharmUserEpoxyModel passes
        // 500 ms.
        if (debounceEnabled) {
            view.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickCoroutine(null));
        if (debounceEnabled) {
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    view.setClickable(true);
                }
            }, debounceMillis);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.session.party.rank.CharmUserEpoxyModel$$special$$inlined$OnClick$1$1", f = "CharmListPage.kt", l = {}, m = "invokeSuspend")
    final class ClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        ClickCoroutine(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Object m(Object result) {
            AppUtilsKt.throwOnFailure(result);
            // A null onClick makes the tap do nothing, but the view still stays disabled for the
            // debounce period.
            l0.t.c.a<kotlin.Unit> onClick = model.onClick;
            if (onClick != null) {
                onClick.b();
            }
            return kotlin.Unit.INSTANCE;
        }

        @Override
        public final Object y(Object scope, Object continuation) {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
            completion.getContext();
            AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
            l0.t.c.a<kotlin.Unit> onClick = model.onClick;
            if (onClick != null) {
                onClick.b();
            }
            return kotlin.Unit.INSTANCE;
        }

        // Each start builds a new ClickCoroutine bound to the given completion.
        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ClickCoroutine(completion);
        }
    }
}
