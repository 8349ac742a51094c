package app.router;

import app.router.host.PageHost;
import app.router.host.setup.HostCallback;
import app.router.host.setup.HostOptions;
import app.router.listener.RouteListener;

import java.util.Map;

/**
 * Extends PathMatcher, so any router can also be asked whether it matches a path string.
 */
public interface Router extends PathMatcher {
    PageHost createHost(c0.n.d.m page, c0.n.d.b0_2 manager, int containerId, HostOptions options, HostCallback callback);

    boolean popWithResult(Object result);

    boolean isBusy();

    /**
     * The action is a no-argument function returning l0.n, so Kotlin lambdas can be passed
     * directly.
     */
    void post(l0.t.c.a<l0.n> action);

    <T> void navigateForResult(String path, Map<String, ? extends Object> arguments, String tag, Transition transition,
            l0.t.c.l<? super T, l0.n> callback);

    c0.n.d.m getCurrent();

    boolean canNavigate(String path);

    NavStack<?> getCurrentStack();

    void navigate(String path, Map<String, ? extends Object> arguments, String tag, Transition transition);

    void replace(String path, Map<String, ? extends Object> arguments, String tag, Transition transition);

    Map<String, Object> parseArguments(String path, Map<String, String> query);

    boolean popTo(String path);

    boolean removeStacks(l0.t.c.l<? super NavStack<?>, Boolean> predicate);

    void clearAll();

    <T> Object awaitResult(String path, String tag, Transition transition,
            l0.t.c.l<? super Map<String, Object>, l0.n> argumentsBuilder, l0.q.d_2<? super T> continuation);

    <T extends c0.n.d.m> boolean finishWithResult(T page, Object result);

    void setListener(RouteListener listener);

    <T extends c0.n.d.l> void dismissWithResult(T dialog, Object result);
}
