// Stands in for the shrunk kotlin.jvm.functions.Function3 (l0.t.c.q): f(p1, p2, p3) is invoke(p1, p2, p3), handed on both ways.
package l0.t.c;

public interface q<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
    R f(P1 p1, P2 p2, P3 p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return f(p1, p2, p3);
    }
}
