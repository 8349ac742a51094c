/*
 * Runs UserVideoEditCoroutine as a two-step coroutine body. The first resumption starts the run
 * and passes a suspension up to its caller. A later resumption only rethrows a failure carried in
 * its result, then ends with Unit. invoke builds a fresh copy through create and starts it, so
 * each launch gets its own label.
 */
package app.profile.edit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.util.AppUtilsKt;

/**
 * The coroutine the add button of UserVideoFragment starts: runs UserVideoEditCoroutine for the
 * button's fragment.
 */
public final class AddVideoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserVideoFragment.AddClickHandler handler;
    /**
     * 0 until the run has been started and 1 after; invokeSuspend uses it to tell the first
     * resumption from the one after a suspension.
     */
    public int label;

    public AddVideoTask(UserVideoFragment.AddClickHandler handler, Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label == 0) {
            AppUtilsKt.throwOnFailure(result);
            label = 1;
            Object done = new UserVideoEditCoroutine(handler).run(this);
            // The run received this object as its continuation, so a suspended run resumes it
            // later with label 1.
            if (done == suspended) {
                return suspended;
            }
        } else {
            AppUtilsKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AddVideoTask(handler, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AddVideoTask) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
