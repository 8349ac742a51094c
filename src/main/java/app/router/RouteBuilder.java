/*
 * Collects a page route's settings: page class, stack and cache flags, an optional transition and
 * named argument types. withArgument adds argument types in place. Then build wraps the builder as
 * a PageRoute, or withSubRoutes wraps it with nested routes as a PageHostRoute. Either wrapper
 * keeps reading this builder, which also implements Route itself.
 */
package app.router;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RouteBuilder<T extends androidx.fragment.app.Fragment> implements Route<T> {
    public final Map<String, Class<?>> arguments;
    public final boolean inStack;
    public final Class<? extends T> pageType;
    public Transition transition;
    public final boolean useCache;

    public RouteBuilder(Class pageType2, boolean inStack2, boolean useCache2, Transition transition2, Map arguments2, int mask) {
        // mask bit 0x10 requests a fresh argument map in place of the one passed
        if ((mask & 16) != 0) {
            arguments2 = new LinkedHashMap<>();
        }
        // The 0x10 bit is applied before these checks, so a null argument map paired with that bit
        // still ends up as a new empty map.
        l0.t.d.j.e(pageType2, "pageType");
        l0.t.d.j.e(arguments2, "arguments");
        this.pageType = pageType2;
        this.inStack = inStack2;
        this.useCache = useCache2;
        this.transition = transition2;
        this.arguments = arguments2;
    }

    @Override
    public Class<? extends T> getPageType() {
        return this.pageType;
    }

    @Override
    public boolean getUseCache() {
        return this.useCache;
    }

    @Override
    public boolean getInStack() {
        return this.inStack;
    }

    @Override
    public Map<String, Class<?>> getArguments() {
        return this.arguments;
    }

    @Override
    public Transition getTransition() {
        return this.transition;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouteBuilder)) {
            return false;
        }
        RouteBuilder routeBuilder = (RouteBuilder) other;
        if (!l0.t.d.j.a(this.pageType, routeBuilder.pageType) || this.inStack != routeBuilder.inStack || this.useCache != routeBuilder.useCache || !l0.t.d.j.a(this.transition, routeBuilder.transition) || !l0.t.d.j.a(this.arguments, routeBuilder.arguments)) {
            return false;
        }
        return true;
    }

    /**
     * Stores the expected class for argKey in the shared map and returns this for chaining; a
     * second call with the same key overwrites the earlier class. Each change also alters equals
     * and hashCode, which read the map.
     */
    public final <R> RouteBuilder<T> withArgument(String argKey, Class<R> type) {
        l0.t.d.j.e(argKey, "argKey");
        l0.t.d.j.e(type, "type");
        this.arguments.put(argKey, type);
        return this;
    }

    public final Route<T> withSubRoutes(kotlin.Pair<String, ? extends Route<?>>... subRoute) {
        l0.t.d.j.e(subRoute, "subRoute");
        // copyOf duplicates the varargs array before asList, so the list does not follow later
        // writes to the caller's array; it is fixed-size and keeps argument order.
        return new PageHostRoute(this, Arrays.asList(Arrays.copyOf(subRoute, subRoute.length)));
    }

    public final Route<T> build() {
        // No page-type check here, unlike ModalRouteBuilder.build, which calls checkModalRoute
        // first.
        return new PageRoute(this);
    }

    @Override
    public int hashCode() {
        Class<? extends T> pageType2 = this.pageType;
        int transitionHash = 0;
        int result = pageType2 != null ? pageType2.hashCode() : 0;
        int inStackHash = this.inStack ? 1 : 0;
        int argumentsHash = 0;
        int result2 = ((result * 31) + inStackHash) * 31;
        int useCacheHash = this.useCache ? 1 : 0;
        int result3 = (result2 + useCacheHash) * 31;
        Transition transition2 = this.transition;
        if (transition2 != null) {
            transitionHash = transition2.hashCode();
        }
        int result4 = (result3 + transitionHash) * 31;
        Map<String, Class<?>> map = this.arguments;
        if (map != null) {
            argumentsHash = map.hashCode();
        }
        return result4 + argumentsHash;
    }

    @Override
    public String toString() {
        // pageType is appended as a Class, printing through Class.toString with the full package
        // name, whereas PageRoute prints only the simple name.
        StringBuilder sb = new StringBuilder("RouteBuilder(pageType=");
        sb.append(this.pageType);
        sb.append(", inStack=");
        sb.append(this.inStack);
        sb.append(", useCache=");
        sb.append(this.useCache);
        sb.append(", transition=");
        sb.append(this.transition);
        sb.append(", arguments=");
        sb.append(this.arguments);
        sb.append(")");
        return sb.toString();
    }
}
