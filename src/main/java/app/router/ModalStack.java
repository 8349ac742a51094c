/*
 * Navigation stack entry for a dialog, pairing a path string with a ModalRoute and an optional
 * argument Bundle. Its own final fields shadow the ones NavStack stores, and the overridden
 * getters return them. Equality, hashing and toString cover path, route and Bundle, while the tag,
 * transition and result callback inherited from NavStack are ignored.
 */
package app.router;

import android.os.Bundle;

public final class ModalStack<T extends androidx.fragment.app.Fragment> extends NavStack<T> {
    public final Bundle args;
    public final String path;
    public final ModalRoute<T> route;

    public ModalStack(String path2, ModalRoute<T> route2, Bundle args2) {
        // The marker constructor stores the same path, route and Bundle in NavStack too, so code
        // reading the parent's fields directly sees matching values.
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
        if (!(other instanceof ModalStack)) {
            return false;
        }
        ModalStack modalStack = (ModalStack) other;
        if (!l0.t.d.j.a(this.path, modalStack.path) || !l0.t.d.j.a(this.route, modalStack.route) || !l0.t.d.j.a(this.args, modalStack.args)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String pathValue = this.path;
        int i = 0;
        // Folds path, route, then args, multiplying each partial sum by 31 before adding the next.
        // A null Bundle adds 0, so for example pathHash 1 and routeHash 2 with no Bundle give
        // (31+2)*31 = 1023.
        int result = (pathValue != null ? pathValue.hashCode() : 0) * 31;
        ModalRoute<T> modalRoute = this.route;
        int result2 = (result + (modalRoute != null ? modalRoute.hashCode() : 0)) * 31;
        Bundle bundle = this.args;
        if (bundle != null) {
            i = bundle.hashCode();
        }
        return result2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ModalStack(path='");
        sb.append(this.path);
        sb.append("', route=");
        sb.append(this.route);
        sb.append(", args=");
        sb.append(this.args);
        sb.append(')');
        return sb.toString();
    }
}
