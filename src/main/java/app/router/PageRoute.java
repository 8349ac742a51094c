/*
 * Plain page route produced by RouteBuilder.build. Each Route getter forwards to the wrapped
 * builder, and equality and hashing use only that builder. The builder is held by reference, so
 * later withArgument calls on it show through this route.
 */
package app.router;

import java.util.Map;

public final class PageRoute<T extends androidx.fragment.app.Fragment> implements Route<T> {
    public final RouteBuilder<T> info;

    public PageRoute(RouteBuilder<T> info2) {
        l0.t.d.j.e(info2, "info");
        this.info = info2;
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
        StringBuilder sb = new StringBuilder("PageRoute(page=");
        // Only the page's simple class name and the stack and cache flags appear; transition and
        // arguments are omitted.
        sb.append(this.info.getPageType().getSimpleName());
        sb.append(", stack=");
        sb.append(this.info.getInStack());
        sb.append(", cache=");
        sb.append(this.info.getUseCache());
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageRoute)) {
            return false;
        }
        // A PageRoute never equals a PageHostRoute built from the same builder, because the
        // instanceof check above rejects it first.
        if (!l0.t.d.j.a(this.info, ((PageRoute) other).info)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RouteBuilder<T> routeBuilder = this.info;
        return routeBuilder != null ? routeBuilder.hashCode() : 0;
    }
}
