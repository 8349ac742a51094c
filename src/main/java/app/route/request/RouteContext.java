/*
 * Services a route handler can call back into. It can look up parse results for a path, resolve a
 * stack from a CreateStackReq, and test stacks against a predicate under a PopMode. It can also
 * check whether a path is allowed or active, and collect extras for a path.
 */
package app.route.request;

import androidx.fragment.app.Fragment;

import app.router.NavStack;
import app.router.PathMatcher;
import app.router.PopMode;
import app.route.parse.ParseResult;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface RouteContext extends PathMatcher {

    public List<ParseResult<?>> findParseResults(final String path);

    public <T extends Fragment> NavStack<?> resolveStack(final CreateStackReq<T> request);

    public boolean hasStackMatch(final PopMode popMode, final Function1<? super NavStack<?>, Boolean> predicate);

    public boolean isRouteAllowed(final String path);

    public boolean isRouteActive(final String path);

    public Map<String, Object> collectExtras(final String path, final Map<String, String> extras);
}
