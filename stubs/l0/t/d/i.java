// Stands in for the shrunk kotlin.jvm.internal.FunctionReferenceImpl (l0.t.d.i): a bound or unbound function reference.
package l0.t.d;

public abstract class i extends kotlin.jvm.internal.FunctionReferenceImpl {
    public i(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public i(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
