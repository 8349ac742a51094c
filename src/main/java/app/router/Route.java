package app.router;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * What the router knows of one route: the page class it opens, whether the page goes on the back
 * stack, whether an existing instance is reused, the declared argument types and the transition.
 */
public interface Route<T extends Fragment> {
    Class<? extends T> getPageType();

    boolean getUseCache();

    boolean getInStack();

    Map<String, Class<?>> getArguments();

    Transition getTransition();
}
