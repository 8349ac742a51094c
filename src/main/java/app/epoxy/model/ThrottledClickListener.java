/*
 * Click listener that runs the model's onClick inside a coroutine. When throttle is on, it also
 * keeps the target view unclickable for delayMs after each click. The flow is: disable the view,
 * launch a ClickTask in a newly created scope, then post the re-enable. onClick is read from the
 * model when the task runs, so a later setOnClick on the same model takes effect.
 */
package app.epoxy.model;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThrottledClickListener implements View.OnClickListener {
    public final boolean throttle;
    public final long delayMs;
    public final View targetView;
    public final AlbumImageModelBase model;
    public final View imageView;

    public ThrottledClickListener(View view, boolean throttle, View imageView, long delayMs, AlbumImageModelBase imageModelBase) {
        super();
        targetView = view;
        this.throttle = throttle;
        this.imageView = imageView;
        this.delayMs = delayMs;
        this.model = imageModelBase;
    }

    @Override
    public final void onClick(View v) {
        if (throttle) {
            // The view is disabled before the launch, so a second tap inside the window is
            // dropped.
            targetView.setClickable(false);
        }
        // Runs the model's click callback inside a coroutine.
        @DebugMetadata(c = "com.alreria.android.ui.user.AlbumEpoxyModel$bind$$inlined$OnClick$1$1", f = "UserUI.kt", l = {}, m = "invokeSuspend")
        final class ClickTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                // A failure result is rethrown before the callback runs.
                AppUtilsKt.throwOnFailure(result);
                ImageView image = (ImageView) imageView;
                Function0<Unit> onClick = model.onClick;
                if (onClick != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                Continuation continuation = (Continuation) completion;
                continuation.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                ImageView image = (ImageView) imageView;
                Function0<Unit> onClick = model.onClick;
                if (onClick != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
            }

            public ClickTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // The value argument is ignored; each call makes a fresh task bound to the given
                // completion.
                return (Continuation<Unit>) (Continuation) new ClickTask(completion);
            }
        }
        // A new scope is created for every click, and the task starts with a null continuation.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickTask(null));
        if (throttle) {
            // The re-enable is posted right away, so the delay counts from the tap, not from when
            // the callback ends; with 500 ms, the view is clickable again 500 ms after the tap.
            targetView.postDelayed(() -> targetView.setClickable(true), delayMs);
        }
    }
}
