/*
 * Placeholder route, shared through the EMPTY singleton. It has a plain Fragment page type, no
 * declared arguments and no caching, is kept in the stack, and has no transition. With no equals
 * override, instances compare by identity.
 */
package app.router;

import java.util.Map;

public final class EmptyRoute implements Route<androidx.fragment.app.Fragment> {
    public static final EmptyRoute EMPTY = new EmptyRoute();

    @Override
    public Class<? extends androidx.fragment.app.Fragment> getPageType() {
        return androidx.fragment.app.Fragment.class;
    }

    @Override
    public Map<String, Class<?>> getArguments() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public boolean getUseCache() {
        return false;
    }

    @Override
    public boolean getInStack() {
        return true;
    }

    @Override
    public Transition getTransition() {
        return null;
    }
}
