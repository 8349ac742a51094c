// Stands in for the shrunk kotlin.jvm.functions.Function1 (l0.t.c.l): i(p) is invoke(p), handed on both ways.
package l0.t.c;

public interface l<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R i(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return i(p1);
    }
}
