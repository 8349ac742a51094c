/*
 * Immutable result of matching a path to a route: the matched path, its Route and an optional list
 * of sub-route strings. Equality and hashing cover all three fields. As a result, two results
 * built from the same inputs produce the same hash. CreateStackReq folds this hashCode into its
 * own.
 */
package app.route.parse;

import androidx.fragment.app.Fragment;

import app.router.Route;

import java.util.List;

import l0.t.d.j;

public final class ParseResult<T extends Fragment> {
    public final String path;
    public final Route<T> route;
    public final List<String> subRoutes;

    // Default-argument form: the given list and mask are ignored and subRoutes stays null.
    public ParseResult(String path, Route<T> route, List<String> subRoutes, int mask) {
        j.e(path, "path");
        j.e(route, "route");
        this.path = path;
        this.route = route;
        this.subRoutes = null;
    }

    /**
     * Full form keeps the given sub-route list as is. A null list gives the same state as the
     * four-argument form.
     */
    public ParseResult(String path, Route<T> route, List<String> subRoutes) {
        j.e(path, "path");
        j.e(route, "route");
        this.path = path;
        this.route = route;
        this.subRoutes = subRoutes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ParseResult) {
                ParseResult parseResult = (ParseResult) obj;
                if (j.a(this.path, parseResult.path) && j.a(this.route, parseResult.route) && j.a(this.subRoutes, parseResult.subRoutes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String path = this.path;
        int i = 0;
        // Fields are folded as (h(path)*31 + h(route))*31 + h(subRoutes), with each null counting
        // as 0. For example, hashes of 1, 1 and 1 give (31+1)*31+1 = 993.
        int h1 = (path != null ? path.hashCode() : 0) * 31;
        Route<T> route = this.route;
        int h2 = (h1 + (route != null ? route.hashCode() : 0)) * 31;
        List<String> subRoutes = this.subRoutes;
        if (subRoutes != null) {
            i = subRoutes.hashCode();
        }
        return h2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ParseResult(path=");
        sb.append(this.path);
        sb.append(", route=");
        sb.append(this.route);
        sb.append(", subRoutes=");
        sb.append(this.subRoutes);
        sb.append(")");
        return sb.toString();
    }
}
