package app.router;

import c0.n.d.k0_2;

import java.util.List;

/**
 * Operations the router needs from its host. Each generic method ties a page type to a stack of
 * the same type.
 */
public interface NavigatorHost {
    <T extends c0.n.d.m> T createPage(NavStack<T> stack);

    boolean popStack(String name, int flags, boolean inclusive);

    void commitPages(List<? extends l0.g<? extends c0.n.d.m, ? extends NavStack<c0.n.d.m>>> pages,
            l0.t.c.q<? super k0_2, ? super c0.n.d.m, ? super NavStack<c0.n.d.m>, l0.n> action);

    ClassLoader getClassLoader();

    int getStackSize();

    <T extends c0.n.d.m> void navigateTo(T page, NavStack<T> stack, Runnable callback);

    <T extends c0.n.d.m> T findPage(NavStack<T> stack);
}
