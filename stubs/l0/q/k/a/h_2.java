// Stands in for the shrunk kotlin.coroutines.jvm.internal.SuspendLambda (l0.q.k.a.h_2): m is invokeSuspend, k is create.
package l0.q.k.a;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda {
    @SuppressWarnings("unchecked")
    public h_2(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    /** invokeSuspend */
    protected abstract Object m(Object result);

    /** create(value, completion); a body that has no value to bind leaves it unimplemented, as the real one does. */
    @SuppressWarnings("unchecked")
    public Continuation<Unit> k(Object value, Continuation<?> completion) {
        return super.create(value, (Continuation<Object>) completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return k(value, completion);
    }
}
