// Stands in for the shrunk kotlin.jvm.internal.Lambda (l0.t.d.k): the base of compiled lambdas, handing on to the real one.
package l0.t.d;

public abstract class k<R> extends kotlin.jvm.internal.Lambda<R> {
    public k(int arity) {
        super(arity);
    }
}
