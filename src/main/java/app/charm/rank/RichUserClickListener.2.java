package app.charm.rank;

import android.view.View;

import app.util.AppUtilsKt;

import m0.a.q0_2;

/**
 * Handles a tap on a row. When throttle is set, clickView is disabled, the model's click action
 * runs in a launched block, and clickView is re-enabled after delayMillis.
 */
public final class RichUserClickListener implements View.OnClickListener {
    public final View clickView;
    public final boolean throttle;
    public final View sourceView;
    public final long delayMillis;
    public final RichUserModelBase model;

    public RichUserClickListener(View clickView, boolean throttle, View sourceView, long delayMillis, RichUserModelBase model) {
        this.clickView = clickView;
        this.throttle = throttle;
        this.sourceView = sourceView;
        this.delayMillis = delayMillis;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Disable the view while the click is handled, then re-enable it after the delay.
        if (throttle) {
            clickView.setClickable(false);
        }
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.session.party.rank.RichUserEpoxyModel$$special$$inlined$OnClick$1$1", f = "RichListPage.kt", l = {}, m = "invokeSuspend")
        final class ClickBlock extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
            @Override
            public final Object m(Object result) {
                AppUtilsKt.throwOnFailure(result);
                RichUserClickListener listener = RichUserClickListener.this;
                View targetView = listener.sourceView;
                // The action is read from the model at tap time, so a later setOnItemClick takes
                // effect without rebinding. A null action makes the tap a no-op, but the view is
                // still throttled.
                l0.t.c.a<kotlin.Unit> action = listener.model.itemClickAction;
                if (action != null) {
                    kotlin.Unit unit = action.b();
                }
                return kotlin.Unit.INSTANCE;
            }

            @Override
            public final Object y(Object scope, Object completionArg) {
                kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionArg;
                l0.t.d.j.e(completion, "completion");
                RichUserClickListener listener = RichUserClickListener.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
                View targetView = listener.sourceView;
                l0.t.c.a<kotlin.Unit> action = listener.model.itemClickAction;
                if (action != null) {
                    kotlin.Unit unit = action.b();
                }
                return kotlin.Unit.INSTANCE;
            }

            public ClickBlock(kotlin.coroutines.Continuation completion) {
                super(2, completion);
            }

            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
                l0.t.d.j.e(completion, "completion");
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ClickBlock(completion);
            }
        }
        // The block is launched and not awaited, so onClick returns before the action has
        // necessarily run.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickBlock(null));
        // Re-enabling is scheduled on clickView regardless of whether the action has finished. The
        // delay counts from the tap.
        if (throttle) {
            clickView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    RichUserClickListener.this.clickView.setClickable(true);
                }
            }, delayMillis);
        }
    }
}
