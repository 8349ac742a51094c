/*
 * Page route whose page hosts nested routes. Route properties come from the wrapped RouteBuilder,
 * and an extra list names each sub-route with a string key. RouteBuilder.withSubRoutes creates it,
 * and equality and hashing combine the builder with the ordered sub-route list.
 */
package app.router;

import java.util.List;
import java.util.Map;

public final class PageHostRoute<T extends androidx.fragment.app.Fragment> implements Route<T> {
    public final RouteBuilder<T> info;
    /**
     * Each Pair holds a string key first and the nested Route second. The order follows the
     * varargs given to withSubRoutes, and the list from Arrays.asList is fixed-size.
     */
    public final List<kotlin.Pair<String, Route<?>>> subRoutes;

    public PageHostRoute(RouteBuilder<T> info2, List<? extends kotlin.Pair<String, ? extends Route<?>>> subRoute) {
        l0.t.d.j.e(info2, "info");
        l0.t.d.j.e(subRoute, "subRoute");
        this.info = info2;
        this.subRoutes = (List<kotlin.Pair<String, Route<?>>>) (List) subRoute;
    }

    @Override
    public Class<? extends T> getPageType() {
        return this.info.getPageType();
    }

    @Override
    public boolean getUseCache() {
        return this.info.getUseCache();
    }

    @Override
    public boolean getInStack() {
        return this.info.getInStack();
    }

    @Override
    public Map<String, Class<?>> getArguments() {
        return this.info.getArguments();
    }

    @Override
    public Transition getTransition() {
        return this.info.getTransition();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PageHostRoute(page=");
        sb.append(this.info.getPageType().getSimpleName());
        sb.append(", stack=");
        sb.append(this.info.getInStack());
        sb.append(", cache=");
        sb.append(this.info.getUseCache());
        sb.append(", sub=[");
        // TextUtils.join calls toString on each Pair, which Kotlin prints as (key, route), so
        // nested routes appear through their own toString, e.g. sub=[(a, PageRoute(...))].
        sb.append(android.text.TextUtils.join(",", this.subRoutes));
        sb.append(']');
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageHostRoute)) {
            return false;
        }
        PageHostRoute pageHostRoute = (PageHostRoute) other;
        // The same builder with sub-routes in another order counts as a different route, since
        // List equality is positional.
        if (!l0.t.d.j.a(this.info, pageHostRoute.info) || !l0.t.d.j.a(this.subRoutes, pageHostRoute.subRoutes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RouteBuilder<T> routeBuilder = this.info;
        int i = 0;
        int result = (routeBuilder != null ? routeBuilder.hashCode() : 0) * 31;
        List<kotlin.Pair<String, Route<?>>> list = this.subRoutes;
        if (list != null) {
            i = list.hashCode();
        }
        return result + i;
    }
}
