package app.router;

import app.util.AppUtilsKt;

public final class RouterHolder {
    public static Router instance;
    public static l0.t.c.q<? super NavStack<?>, ? super c0.n.d.m, Object, l0.n> transitionCallback;
    public static final RouterHolder companion = null;
    public static final l0.d_2 lazyArgs = AppUtilsKt.lazyValue(LinkedMapFactory.FACTORY);

    /**
     * Never returns null: if no router has been stored in instance, the call below or the throw
     * ends the method.
     */
    public static final Router getInstance() {
        Router router = instance;
        if (router != null) {
            return router;
        }
        l0.t.d.j.l("instance");
        throw null;
    }
}
