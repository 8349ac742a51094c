/*
 * Contract for turning a path string into a Route, or into ParseResult lists for its routes and
 * sub-routes.
 */
package app.route.parse;

import app.router.PathMatcher;
import app.router.Route;

import java.util.List;

public interface RouteParser extends PathMatcher {

    public Route<?> findRoute(final String path);

    public List<ParseResult<?>> parseRoutes(final String path);

    public List<ParseResult<?>> parseSubRoutes(final String path);
}
