// Stands in for the shrunk kotlin.jvm.functions.Function0 (l0.t.c.a): b() is invoke(), handed on both ways.
package l0.t.c;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
