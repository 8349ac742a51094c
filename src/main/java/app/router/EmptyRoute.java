package app.router;

import java.util.Map;

/**
 * Singleton route: base page class, no arguments, no cache, kept in stack, no transition.
 */
public final class EmptyRoute implements Route<c0.n.d.m> {
    public static final EmptyRoute EMPTY = new EmptyRoute();

    @Override
    public Class<? extends c0.n.d.m> getPageType() {
        return c0.n.d.m.class;
    }

    @Override
    public Map<String, Class<?>> getArguments() {
        return l0.o.k.a;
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
