package app.route.request;

import c0.n.d.m;

import app.router.NavStack;
import app.router.PathMatcher;
import app.router.PopMode;
import app.route.parse.ParseResult;

import java.util.List;
import java.util.Map;

import l0.t.c.l;

/**
 * Routing state offered to handlers. Because it also extends PathMatcher, handlers can match paths
 * through it directly.
 */
public interface RouteContext extends PathMatcher {

    public List<ParseResult<?>> findParseResults(final String path);

    public <T extends m> NavStack<?> resolveStack(final CreateStackReq<T> request);

    public boolean hasStackMatch(final PopMode popMode, final l<? super NavStack<?>, Boolean> predicate);

    public boolean isRouteAllowed(final String path);

    public boolean isRouteActive(final String path);

    public Map<String, Object> collectExtras(final String path, final Map<String, String> extras);
}
