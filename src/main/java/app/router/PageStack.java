/*
 * Stack entry for a plain page: a path bound to a PageRoute and an optional argument Bundle. Its
 * own fields shadow the ones NavStack holds, and the overridden getters return them. Equality,
 * hashing and toString cover path, route and Bundle only; the inherited tag, transition and result
 * callback are not compared.
 */
package app.router;

import android.os.Bundle;

public final class PageStack<T extends androidx.fragment.app.Fragment> extends NavStack<T> {
    public final Bundle args;
    public final String path;
    public final PageRoute<T> route;

    public PageStack(String path2, PageRoute<T> route2, Bundle args2) {
        // The marker constructor makes NavStack store the same path, route and Bundle as this
        // subclass.
        super(path2, route2, args2, null);
        l0.t.d.j.e(path2, "path");
        l0.t.d.j.e(route2, "route");
        this.path = path2;
        this.route = route2;
        this.args = args2;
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
        if (!(other instanceof PageStack)) {
            return false;
        }
        PageStack pageStack = (PageStack) other;
        if (!l0.t.d.j.a(this.path, pageStack.path) || !l0.t.d.j.a(this.route, pageStack.route) || !l0.t.d.j.a(this.args, pageStack.args)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String pathValue = this.path;
        int i = 0;
        // With a null Bundle the result is (pathHash*31 + routeHash)*31; for example pathHash 2
        // and routeHash 3 give (62+3)*31 = 2015.
        int result = (pathValue != null ? pathValue.hashCode() : 0) * 31;
        PageRoute<T> pageRoute = this.route;
        int result2 = (result + (pageRoute != null ? pageRoute.hashCode() : 0)) * 31;
        Bundle bundle = this.args;
        if (bundle != null) {
            i = bundle.hashCode();
        }
        return result2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PageStack(path='");
        sb.append(this.path);
        sb.append("', route=");
        sb.append(this.route);
        sb.append(", args=");
        sb.append(this.args);
        sb.append(')');
        return sb.toString();
    }
}
