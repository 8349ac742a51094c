/*
 * Read-only dialog route produced by ModalRouteBuilder.build. Every Route getter forwards to the
 * builder it wraps, and equality and hashing use that builder alone. The builder is held, not
 * copied, so a withArgument call made after build still changes the arguments this route reports
 * and its hash.
 */
package app.router;

import java.util.Map;

public final class ModalRoute<T extends androidx.fragment.app.Fragment> implements Route<T> {
    public final ModalRouteBuilder<T> info;

    public ModalRoute(ModalRouteBuilder<T> info2) {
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
        // Shows only the simple class name and the stack and cache flags; transition and arguments
        // are left out.
        StringBuilder sb = new StringBuilder("ModalRoute(page=");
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
        // Two routes are equal exactly when their builders are, so separate builders with matching
        // field values still count as the same route.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModalRoute)) {
            return false;
        }
        if (!l0.t.d.j.a(this.info, ((ModalRoute) other).info)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ModalRouteBuilder<T> modalRouteBuilder = this.info;
        return modalRouteBuilder != null ? modalRouteBuilder.hashCode() : 0;
    }
}
