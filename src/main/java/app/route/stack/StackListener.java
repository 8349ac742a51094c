package app.route.stack;

import androidx.fragment.app.Fragment;

import app.router.NavStack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Receives the whole list of stacks on each change. The nested interfaces cover page updates, page
 * matching and back handling.
 */
public interface StackListener {

    public interface PageUpdater {

        public void updatePage(final Fragment page, final NavStack<?> stack);
    }

    public interface PageMatcher {

        public <T extends Fragment> boolean matchPage(final NavStack<T> stack, final StackOperator operator, final Function1<? super T, Unit> onMatched);
    }

    /**
     * A page shown or hidden inside a tab host: BaseRouteFragment.updatePage calls onShown only on pages that implement this
     * interface.
     */
    public interface BackHandler {

        public void onHidden();

        public void onShown();
    }

    public void onStackChanged(final List<? extends NavStack<?>> stacks);
}
