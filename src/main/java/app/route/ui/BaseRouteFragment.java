package app.route.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.router.Cleanable;
import app.router.Dismissible;
import app.router.FragmentNavigationKt;
import app.router.NavStack;
import app.router.Router;
import app.route.stack.StackListener;
import app.route.stack.StackNavigator;

import l0.t.d.j;

/**
 * Owns a child sub-router. Routes bound to this fragment are passed to that sub-router from both
 * e1 and clean().
 */
public abstract class BaseRouteFragment extends BaseFragment implements StackListener.PageUpdater, Cleanable, NearbyCityResult, Dismissible {
    public StackNavigator subRouter;

    @Override
    public void clean() {
        navigateToCurrentRoute();
    }

    @Override
    public void K0(Bundle bundle) {
        super.K0(bundle);
        Router router = getRouterHost();
        FragmentManager childFragmentManager = X();
        j.d(childFragmentManager, "childFragmentManager");
        // The sub-router is built from the child fragment manager and getContainerId() (the view the tab pages go in). If
        // navigateToCurrentRoute runs before this, it calls j.l and then throws a
        // NullPointerException through `throw null`.
        subRouter = router.createSubRouter(this, childFragmentManager, getContainerId(), this, null);
    }

    // Joins the routes bound to this fragment with '@', clears them and hands the path to the sub-router.
    public void navigateToCurrentRoute() {
        String path = TextUtils.join("@", FragmentNavigationKt.getRoutes(this));
        // Nothing happens when the joined path is empty or blank. Bound routes
        // are rebound only when a path is actually sent.
        if (!(path.length() == 0) && !kotlin.text.StringsKt.isBlank(path)) {
            FragmentNavigationKt.bindRoutes(this, kotlin.collections.CollectionsKt.emptyList());
            StackNavigator subRouter = this.subRouter;
            if (subRouter != null) {
                subRouter.navigateTo(path);
            } else {
                j.l("subRouter");
                throw null;
            }
        }
    }

    @Override
    public void e1(View view, Bundle bundle) {
        j.e(view, "view");
        super.e1(view, bundle);
        navigateToCurrentRoute();
    }

    /** The view of this page the tab sub-routes are shown in. */
    public abstract int getContainerId();

    @Override
    public void onFragmentReady() {
    }

    @Override
    public void updatePage(Fragment route, NavStack<?> stack) {
        j.e(route, "route");
        j.e(stack, "stack");
        j.e(route, "route");
        j.e(stack, "stack");
        // Only pages that implement BackHandler get onShown; any other page is ignored.
        if (!(route instanceof StackListener.BackHandler)) {
            route = null;
        }
        StackListener.BackHandler backHandler = (StackListener.BackHandler) route;
        if (backHandler != null) {
            backHandler.onShown();
        }
    }

    @Override
    public void P0() {
        super.P0();
    }
}
