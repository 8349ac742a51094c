// Stands in for the shrunk kotlin.jvm.functions.Function2 (l0.t.c.p): y(p1, p2) is invoke(p1, p2), handed on both ways.
package l0.t.c;

public interface p<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R y(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return y(p1, p2);
    }
}
