package app.router

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.route.request.CreateStackReq
import app.route.request.RouteRequestHandler
import app.route.stack.StackListener.PageMatcher
import app.route.stack.StackListener.PageUpdater
import app.route.stack.StackNavigator
import app.route.tag.NameProvider

/**
 * The app's router: pages and modals are opened by path, results go back to the caller, and the
 * back stack follows the pushed routes.
 *
 * Paths: "name" or "name?key=value" opens one route on top of the stack (push). A path that starts
 * with "/" names the whole stack from the root, one route per "/" segment, and a page's tab
 * sub-routes follow it joined with "@": "/home@chat/session2" opens home on its chat tab, then
 * session2 above it (replace). An unknown name opens "page404".
 *
 * FragmentRouter (built by sdk.kit.base.nav.host.NavHostActivity) is the implementation;
 * RouterHolder.instance and NavHostActivity.navigator() hand it out.
 */
interface Router : PathMatcher {
    /** The page on top of the stack. */
    val current: Fragment?

    /** Whether the current page (or the back stack) can be dismissed now. */
    val canDismissCurrent: Boolean

    /** Names pages; it gives each stack entry its fragment tag. */
    var tagManager: NameProvider

    fun getTopStack(): NavStack<*>?

    /** Adds a request handler, asked before the default handling of every request. */
    fun register(interceptor: RouteRequestHandler)

    /** Opens one route (a relative path) on top of the stack. */
    fun push(
        destination: String,
        map: Map<String, Any?>? = null,
        tag: String? = null,
        transition: Transition? = null
    )

    fun <T> pushRoute(
        destination: String,
        map: Map<String, Any?>? = null,
        tag: String? = null,
        transition: Transition? = null,
        callback: ResultCallback<T>? = null
    )

    /** Opens a route; callback gets the result the page pops with. */
    fun <T> navigateWithResult(
        destination: String,
        map: Map<String, Any?>? = null,
        tag: String? = null,
        transition: Transition? = null,
        callback: ((T) -> Unit)? = null
    )

    /** Opens a route and suspends until the page pops with its result. */
    suspend fun <T> pushAsync(
        destination: String,
        tag: String? = null,
        transition: Transition? = null,
        extrasBuilder: ((MutableMap<String, Any?>) -> Unit)? = null
    ): T

    /** Pops the current page with a result. */
    fun popCurrent(result: Any?): Boolean

    /** Pops page (which must be on top) and hands result to whoever opened it. */
    fun <T : Fragment> checkResult(page: T, result: Any?): Boolean

    /** Takes modal (on top) off the stack and hands result to whoever opened it. */
    fun <T : DialogFragment> sendResult(modal: T, result: Any?)

    fun runWhenIdle(callback: () -> Unit)

    /** Whether the top of the stack is the route at path. */
    fun hasRoute(path: String): Boolean

    /** Whether the stack holds the route at path with its page alive. */
    fun canNavigate(path: String): Boolean

    /**
     * Opens a whole path: without a trailing "/" its stacks go on top of the current ones (a first
     * page naming tabs that is on the stack already is gone back to and shows them); with one the
     * stack is made to match the path, keeping the common part.
     */
    fun replace(
        destination: String,
        map: Map<String, Any?>? = null,
        tag: String? = null,
        transition: Transition? = null
    )

    /** Pops everything from the topmost entry the test accepts, that entry included. */
    fun removeStacks(test: (NavStack<*>) -> Boolean): Boolean

    fun popMatching(type: PopMode, test: (NavStack<*>) -> Boolean): Boolean

    /** Converts string arguments (a deep link's query) to the types the route declares. */
    fun resolveArguments(destination: String, map: Map<String, String>?): Map<String, Any?>?

    fun <T : Fragment> createDefaultStack(request: CreateStackReq<T>): NavStack<*>

    /** Dismisses the current page, or pops the back stack. */
    fun dismissCurrent()

    /** A router for the tab sub-routes of this page, showing them in containerId of fm. */
    fun Fragment.createSubRouter(
        fm: FragmentManager,
        containerId: Int,
        updater: PageUpdater?,
        matcher: PageMatcher?
    ): StackNavigator

    // The forms callers use besides the ones above.

    /** Opens path: push for a route name, replace for a path from the root ("/..."). */
    fun navigate(
        path: String,
        map: Map<String, Any?>? = null,
        tag: String? = null,
        transition: Transition? = null
    ) {
        if (path.startsWith("/")) replace(path, map, tag, transition) else push(path, map, tag, transition)
    }

    fun <T> navigateForResult(
        path: String,
        map: Map<String, Any?>? = null,
        tag: String? = null,
        transition: Transition? = null,
        callback: ((T) -> Unit)? = null
    ) = navigateWithResult(path, map, tag, transition, callback)

    suspend fun <T> awaitResult(
        path: String,
        tag: String? = null,
        transition: Transition? = null,
        argumentsBuilder: ((MutableMap<String, Any?>) -> Unit)? = null
    ): T = pushAsync(path, tag, transition, argumentsBuilder)

    /** Runs action on the main thread after the current work. */
    fun post(action: () -> Unit)

    fun popWithResult(result: Any?): Boolean = popCurrent(result)

    fun submitResult(result: Any?): Boolean = popCurrent(result)

    fun <T : Fragment> popWithResult(page: T, result: Any?): Boolean = checkResult(page, result)

    fun <T : Fragment> finishWithResult(page: T, result: Any?): Boolean = checkResult(page, result)

    fun <T : DialogFragment> dismissWithResult(dialog: T, result: Any?) = sendResult(dialog, result)

    fun getCurrentStack(): NavStack<*>? = getTopStack()

    fun parseArguments(path: String, query: Map<String, String>?): Map<String, Any?>? =
        resolveArguments(path, query)

    /** Pops back to the topmost entry of path, keeping it. */
    fun popTo(path: String): Boolean = popMatching(PopMode.Exclusive) { it.path == path }

    /** Whether the stack holds path (the host's name for canNavigate). */
    fun contains(path: String): Boolean = canNavigate(path)

    /** Pops from the topmost entry the filter accepts (the host's name for removeStacks). */
    fun dismiss(filter: (NavStack<*>) -> Boolean): Boolean = removeStacks(filter)

    fun addInterceptor(interceptor: RouteRequestHandler) = register(interceptor)

    /** Pops the dialog on top (BaseDialogFragment.dismiss), with its tag as result. */
    fun dismissDialog(tag: Any?): Boolean = popCurrent(tag)

    /** A dialog was cancelled (back or outside tap): it leaves the stack with its tag as result. */
    fun onDialogCancelled(dialog: DialogFragment, tag: Any?) = sendResult(dialog, tag)

    companion object {
        /**
         * Binds the app's routes to the router: the host sets it (to its route table,
         * app.util.Routes.routeTable) before the first navigation.
         */
        @JvmStatic
        var routeBinder: RouteBinder? = null

        /** The host's router. */
        @JvmStatic
        fun navigator(): Router = RouterHolder.getInstance()
    }
}

/**
 * Gives the router the app's route table: route name -> Route (app.util.Routes.routeTable).
 */
fun interface RouteBinder {
    fun routeTable(): Map<String, Route<*>>
}
