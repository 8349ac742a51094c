/*
 * Collects a dialog route's settings: page class, stack and cache flags, an optional transition
 * and named argument types. withArgument adds argument types to the map in place, and build checks
 * the page type before wrapping this builder as a ModalRoute. The builder also implements Route
 * itself. equals and hashCode read the mutable transition and argument map, so their results
 * follow any later change to those.
 */
package app.router;

import app.chat.message.MessageUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builder for dialog routes. It mirrors RouteBuilder, but it has no sub-route step.
 */
public final class ModalRouteBuilder<T extends androidx.fragment.app.Fragment> implements Route<T> {
    public final Map<String, Class<?>> arguments;
    public final boolean inStack;
    public final Class<? extends T> pageType;
    /**
     * Not final, unlike the other fields, so the transition can be replaced after construction; a
     * null value is allowed and hashes as 0.
     */
    public Transition transition;
    public final boolean useCache;

    public ModalRouteBuilder(Class pageType2, boolean inStack2, boolean useCache2, Transition transition2, Map arguments2, int mask) {
        // mask bit 0x10 requests a fresh argument map in place of the one passed
        if ((mask & 16) != 0) {
            arguments2 = new LinkedHashMap<>();
        }
        // Bit 0x10 is applied before these checks, so a null argument map passed together with
        // that bit still ends up as a new empty map.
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
        if (!(other instanceof ModalRouteBuilder)) {
            return false;
        }
        ModalRouteBuilder modalRouteBuilder = (ModalRouteBuilder) other;
        if (!l0.t.d.j.a(this.pageType, modalRouteBuilder.pageType) || this.inStack != modalRouteBuilder.inStack || this.useCache != modalRouteBuilder.useCache || !l0.t.d.j.a(this.transition, modalRouteBuilder.transition) || !l0.t.d.j.a(this.arguments, modalRouteBuilder.arguments)) {
            return false;
        }
        return true;
    }

    /**
     * Runs MessageUtilsKt.checkModalRoute on the page type first, then wraps this same builder,
     * not a copy, in a ModalRoute that keeps reading its fields.
     */
    public final Route<T> build() {
        MessageUtilsKt.checkModalRoute(this.pageType);
        return new ModalRoute(this);
    }

    /**
     * Records argKey with its expected class in the shared argument map and returns this for
     * chaining. A repeated key replaces the earlier class, and with the default LinkedHashMap it
     * keeps its first insertion position.
     */
    public final <R> ModalRouteBuilder<T> withArgument(String argKey, Class<R> type) {
        l0.t.d.j.e(argKey, "argKey");
        l0.t.d.j.e(type, "type");
        this.arguments.put(argKey, type);
        return this;
    }

    /**
     * Same fold and field order as equals; a null transition adds 0.
     */
    @Override
    public int hashCode() {
        // Worked example, with pageType hash 1, inStack true, useCache false, no transition and an
        // empty map (hash 0): (1*31+1)*31 = 992, then *31 = 30752, then *31 = 953312, plus 0 gives
        // 953312.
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
        StringBuilder sb = new StringBuilder("RouteBuilderModal(pageType=");
        // The raw Class is appended, so it prints through Class.toString with a leading "class "
        // and the full package name, unlike ModalRoute's simple name.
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
