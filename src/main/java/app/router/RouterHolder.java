package app.router;

import java.util.Map;

public final class RouterHolder {
    /** Set by the host activity (NavHostActivity) once its router exists. */
    public static Router instance;
    public static kotlin.jvm.functions.Function3<? super NavStack<?>, ? super androidx.fragment.app.Fragment, Object, kotlin.Unit> transitionCallback;
    public static final RouterHolder companion = null;
    /** Argument converters by class name: (String?) -> Any?, for route argument types without a built-in case. */
    public static final kotlin.Lazy lazyArgs = kotlin.LazyKt.lazy(LinkedMapFactory.FACTORY);

    public static Map<String, Object> getArgs() {
        return (Map<String, Object>) lazyArgs.getValue();
    }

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
