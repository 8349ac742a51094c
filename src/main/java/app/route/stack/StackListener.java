package app.route.stack;

import c0.n.d.m;

import app.router.NavStack;

import l0.n;
import l0.t.c.l;

import java.util.List;

/**
 * Receives the whole list of stacks on each change. The nested interfaces cover page updates, page
 * matching and back handling.
 */
public interface StackListener {

    public interface PageUpdater {

        public void updatePage(final m page, final NavStack<?> stack);
    }

    public interface PageMatcher {

        public <T extends m> boolean matchPage(final NavStack<T> stack, final StackOperator operator, final l<? super T, n> onMatched);
    }

    /**
     * BaseRouteFragment.updatePage calls onBackPressed only on pages that implement this
     * interface.
     */
    public interface BackHandler {

        public void onBackNavigated();

        public void onBackPressed();
    }

    public void onStackChanged(final List<? extends NavStack<?>> stacks);
}
