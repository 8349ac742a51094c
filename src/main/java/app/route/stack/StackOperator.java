package app.route.stack;

import c0.n.d.k0_2;
import c0.n.d.m;

import app.router.NavStack;

import l0.n;
import l0.t.c.q;

/**
 * Operations on a NavStack. These are handed to PageMatcher.matchPage together with the stack they
 * act on.
 */
public interface StackOperator {

    public <T extends m> void pushStack(final T page, final NavStack<T> stack, final boolean flag, final q<? super k0_2, ? super m, ? super NavStack<T>, n> configure, final Runnable onDone);

    public <T extends m> T peekTop(final NavStack<T> stack);
}
