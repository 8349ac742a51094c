package app.util;

import kotlin.Lazy;

/**
 * Holds the route table that RouteTableFactory builds when first read.
 */
public final class Routes {
    public static final Routes INSTANCE = null;

    // Route name -> route table, built on first access.
    public static final Lazy routeTable = AppUtilsKt.lazyValue(RouteTableFactory.INSTANCE);

    // A result that cannot be delivered (the page on top is not the one popping) resets the
    // stack to "/home" or "/register" (handleRouteResultCallbackError).
    static {
        app.router.RouterHolder.transitionCallback = app.home.coroutine.RouteErrorHandler.INSTANCE;
    }

}
