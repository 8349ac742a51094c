/*
 * Resets navigation after a route result callback fails. f() takes a NavStack, a page object and a
 * third argument it does not read, picks /register when LoginManager has no session id and /home
 * otherwise, and sends the router from RouterHolder.getInstance() to that route.
 */
package app.home.coroutine;

import android.util.Log;

import app.login.LoginManager;
import app.util.Routes;
import app.debug.DebugFlags;
import app.chat.message.MessageUtilsKt;
import app.router.NavStack;
import app.router.RouterHolder;

public final class RouteErrorHandler extends l0.t.d.i implements l0.t.c.q {
    public static final RouteErrorHandler INSTANCE = new RouteErrorHandler();

    public RouteErrorHandler() {
        super(3, Routes.class, "handleRouteResultCallbackError", "handleRouteResultCallbackError(Lpub/fury/platform/router/PStack;Landroidx/fragment/app/Fragment;Ljava/lang/Object;)V", 0);
    }

    @Override
    public final Object f(Object p1, Object p2, Object p3) {
        NavStack stack = (NavStack) p1;
        Object obj = p2;
        l0.t.d.j.e(stack, "p1");
        l0.t.d.j.e(obj, "p2");
        Routes routes = Routes.INSTANCE;
        l0.t.d.j.e(stack, "stack");
        l0.t.d.j.e(obj, "page");
        String sid = LoginManager.instance.getSid();
        String route;
        // A null sid and an empty sid both select /register; any other value selects /home.
        if (sid == null || sid.length() == 0) {
            route = "/register";
        } else {
            route = "/home";
        }

        String target = route;
        // Only the error log depends on routerDebug; the navigation below runs either way.
        if (DebugFlags.routerDebug) {
            String message = "router callback error, reset to " + target;
            Log.e("ROUTER", String.valueOf(message), (Throwable) null);
        }

        RouterHolder instance = RouterHolder.companion;
        MessageUtilsKt.navigateTo(RouterHolder.getInstance(), target);
        return kotlin.Unit.INSTANCE;
    }
}
