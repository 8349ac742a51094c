/*
 * Runs MyLevelViewModel.load as a one-step state machine: invoke makes a fresh instance through
 * create and starts it with Unit, and if load suspends, invokeSuspend returns the suspended marker
 * so the resumed call falls through to Unit.
 */
package app.ui.mylevel;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The coroutine MyLevelPage starts in onCreate: loads the level info into the view model. */
public final class LoadLevelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyLevelViewModel model;
    public int label;

    public LoadLevelCoroutine(MyLevelViewModel model, Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtilsKt.throwOnFailure(result);
        // label moves to 1 before the call, so a resume after suspension skips load instead of
        // calling it again.
        if (label == 0) {
            label = 1;
            Object done = model.load(this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets its own instance with label 0 and the same model.
        return (Continuation<Unit>) (Continuation) new LoadLevelCoroutine(model, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadLevelCoroutine) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
