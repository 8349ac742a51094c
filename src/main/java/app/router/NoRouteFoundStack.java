/*
 * Stack entry for a path that no route matched. It keeps the path, uses the shared
 * EmptyRoute.EMPTY as its route, and carries no Bundle through the int NavStack constructor.
 * Equality, hashing and toString depend on the path only, so two misses on the same path compare
 * equal.
 */
package app.router;

public final class NoRouteFoundStack extends NavStack<androidx.fragment.app.Fragment> {
    public final String path;

    public NoRouteFoundStack(String path2) {
        super(path2, EmptyRoute.EMPTY, null, 4);
        l0.t.d.j.e(path2, "path");
        this.path = path2;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoRouteFoundStack)) {
            return false;
        }
        if (!l0.t.d.j.a(this.path, ((NoRouteFoundStack) other).path)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String pathValue = this.path;
        if (pathValue != null) {
            return pathValue.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NoRouteFoundStack(path=");
        sb.append(this.path);
        sb.append(")");
        return sb.toString();
    }
}
