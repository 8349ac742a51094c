/*
 * Hooks for handling routing requests, each receiving the RouteContext to call back into. They
 * cover validating and filtering stacks, loading and creating stacks, refreshing a stack, peeking
 * its page and building extras for a path.
 */
package app.route.request;

import androidx.fragment.app.Fragment;

import app.router.NavStack;
import app.router.PopMode;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public interface RouteRequestHandler {

    public boolean isStackValid(final List<? extends NavStack<?>> stacks, final RouteContext context);

    /**
     * Several hooks return a boxed Boolean rather than boolean, so a caller must handle null as
     * well as true and false.
     */
    public Boolean resolveTag(final String path, final RouteContext context);

    public Boolean filterStack(
        final PopMode popMode,
        final List<? extends NavStack<?>> stacks,
        final Function1<? super NavStack<?>, Boolean> predicate,
        final RouteContext context
    );

    /**
     * Returns the page and its stack together as one Pair, both typed by the same T.
     */
    public <T extends Fragment> Pair<T, NavStack<T>> loadStack(final String path, final RouteContext context);

    public <T extends Fragment> NavStack<?> applyCreateStack(
        final CreateStackReq<T> request,
        final RouteContext context
    );

    public Boolean checkRoute(final String path, final RouteContext context);

    public <T extends Fragment> T peekPage(final NavStack<T> stack, final RouteContext context);

    public Map<String, Object> buildExtras(final String path, final Map<String, String> extras, final RouteContext context);

    public <T extends Fragment> boolean refreshStack(final RefreshStackReq<T> request, final RouteContext context);

    public Boolean isPending(final String path, final RouteContext context);
}
