package app.route.stack;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.router.NavStack;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Stack operations on fragments. pushStack adds a page to a stack, lets the caller configure the
 * FragmentTransaction and passes a Runnable. peekTop returns a stack's top page.
 */
public interface StackOperator {

    public <T extends Fragment> void pushStack(final T page, final NavStack<T> stack, final boolean flag, final Function3<? super FragmentTransaction, ? super T, ? super NavStack<T>, Unit> configure, final Runnable onDone);

    public <T extends Fragment> T peekTop(final NavStack<T> stack);
}
