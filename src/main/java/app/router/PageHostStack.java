/*
 * Stack entry for a page that hosts sub-routes, binding a path to a PageHostRoute, an optional
 * argument Bundle and a list of sub-route path strings. Like the other concrete entries, it
 * shadows NavStack's path, route and Bundle with its own fields and returns them from the
 * overridden getters. All four values take part in equality, hashing and toString.
 */
package app.router;

import android.os.Bundle;

import java.util.List;

public final class PageHostStack<T extends androidx.fragment.app.Fragment> extends NavStack<T> {
    public final Bundle args;
    public final String path;
    public final PageHostRoute<T> route;
    /**
     * Plain strings here, unlike the Pair list in PageHostRoute. The constructor does not pass
     * this list to the calls applied to path and route, and a null list hashes as 0 and prints as
     * null.
     */
    public final List<String> subRoutes;

    public PageHostStack(String path2, PageHostRoute<T> route2, Bundle args2, List<String> subRoutes2) {
        // Passing the marker makes NavStack keep the same path, route and Bundle as this subclass.
        super(path2, route2, args2, null);
        l0.t.d.j.e(path2, "path");
        l0.t.d.j.e(route2, "route");
        this.path = path2;
        this.route = route2;
        this.args = args2;
        this.subRoutes = subRoutes2;
    }

    @Override
    public Bundle getArgs() {
        return this.args;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public Route<T> getRoute() {
        return this.route;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageHostStack)) {
            return false;
        }
        PageHostStack pageHostStack = (PageHostStack) other;
        if (!l0.t.d.j.a(this.path, pageHostStack.path) || !l0.t.d.j.a(this.route, pageHostStack.route) || !l0.t.d.j.a(this.args, pageHostStack.args) || !l0.t.d.j.a(this.subRoutes, pageHostStack.subRoutes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String pathValue = this.path;
        int i = 0;
        // Folds path, route, args and subRoutes in that order, multiplying each partial sum by 31
        // before the next field is added, so reordering the fields changes the hash.
        int result = (pathValue != null ? pathValue.hashCode() : 0) * 31;
        PageHostRoute<T> pageHostRoute = this.route;
        int result2 = (result + (pageHostRoute != null ? pageHostRoute.hashCode() : 0)) * 31;
        Bundle bundle = this.args;
        int result3 = (result2 + (bundle != null ? bundle.hashCode() : 0)) * 31;
        List<String> list = this.subRoutes;
        if (list != null) {
            i = list.hashCode();
        }
        return result3 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PageHostStack(path='");
        sb.append(this.path);
        sb.append("', route=");
        sb.append(this.route);
        sb.append(", subRoute=");
        sb.append(this.subRoutes);
        sb.append(", args=");
        sb.append(this.args);
        sb.append(')');
        return sb.toString();
    }
}
