/*
 * Handles clicks on a local-video cell. On each click it can first make the view non-clickable,
 * then launches a coroutine on the main dispatcher that invokes the owning model's clickAction.
 * When debounced, it makes the view clickable again after debounceMillis. The coroutine body runs
 * straight through without suspending. The model is read at click time, so the current clickAction
 * is used rather than the one present at bind.
 */
package app.localVideo;

import android.view.View;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class LocalVideoModelClickListener implements View.OnClickListener {
    public final View clickedView;
    public final boolean debounced;
    public final View contentView;
    public final long debounceMillis;
    public final LocalVideoModel model;
    public final LocalVideo video;

    public LocalVideoModelClickListener(View view, boolean z, View contentView, long j, LocalVideoModel model, LocalVideo video) {
        this.clickedView = view;
        this.debounced = z;
        this.contentView = contentView;
        this.debounceMillis = j;
        this.model = model;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        if (this.debounced) {
            // Marks the view non-clickable so touches do not start another click during the
            // debounce window.
            this.clickedView.setClickable(false);
        }
        @DebugMetadata(c = "com.alreria.android.pages.me.videobg.LocalVideoModel$$special$$inlined$OnClick$1$1", f = "LocalVideoController.kt", l = {}, m = "invokeSuspend")
        final class ClickContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

            ClickContinuation(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Each call builds a fresh continuation, so one launch shares no state with
                // another.
                return (Continuation) new ClickContinuation(completion);
            }


            @Override
            public final Object invoke(Object obj, Object obj2) {
                Continuation completion = (Continuation) obj2;
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Builds a fresh instance for the given completion and runs its body at once with
                // Unit as input.
                return ((ClickContinuation) (Object) create(obj, completion)).invokeSuspend(Unit.INSTANCE);
            }


            @Override
            public final Object invokeSuspend(Object obj) {
                // Checks the incoming result before doing any work.
                AppUtilsKt.throwOnFailure(obj);
                View view = LocalVideoModelClickListener.this.contentView;
                Function0<Unit> clickAction = LocalVideoModelClickListener.this.model.clickAction;
                // When clickAction is null, the click does nothing except the debounce.
                if (clickAction != null) {
                    Unit result = clickAction.invoke();
                }
                return Unit.INSTANCE;
            }
        }

        AppUtilsKt.launchInScope(
                AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new ClickContinuation(null));

        // The delay counts from the click, not from when clickAction finishes, because the
        // coroutine is only launched above. With LocalVideoModel's 500 ms, the view becomes
        // clickable half a second after the tap.
        if (this.debounced) {
            // Makes the view clickable again once the debounce time has passed.
            this.clickedView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    LocalVideoModelClickListener.this.clickedView.setClickable(true);
                }
            }, this.debounceMillis);
        }
    }
}
