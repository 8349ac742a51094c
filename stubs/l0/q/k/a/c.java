// Stands in for the shrunk kotlin.coroutines.jvm.internal.ContinuationImpl (l0.q.k.a.c): m is invokeSuspend.
package l0.q.k.a;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c extends ContinuationImpl {
    @SuppressWarnings("unchecked")
    public c(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    /** invokeSuspend */
    protected abstract Object m(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }
}
