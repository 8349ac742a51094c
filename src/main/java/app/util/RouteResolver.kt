/*
 * Swaps a route path for its twin, the same path with "A" appended, when ToggleState is enabled
 * and the router has registered that twin. Each hook returns null or false to leave the default
 * handling in place. Tag and active checks, extras, stack filtering and stack creation rewrite the
 * path and hand it back to the same router. The context is cast to FragmentRouter wherever the
 * toggle is on and a hook reaches the cast, so it must be one.
 */
package app.util

import androidx.fragment.app.Fragment
import app.route.parse.ParseResult
import app.route.request.CreateStackReq
import app.route.request.RefreshStackReq
import app.route.request.RouteContext
import app.route.request.RouteRequestHandler
import app.router.ModalRoute
import app.router.ModalStack
import app.router.NavStack
import app.router.NoRouteFoundStack
import app.router.PageHostRoute
import app.router.PageHostStack
import app.router.PageRoute
import app.router.PageStack
import app.router.PopMode
import app.router.fragment.FragmentRouter

/**
 * Redirects a route to its "A"-suffixed variant while the switch is on and the variant is registered.
 */
object RouteResolver : RouteRequestHandler {
    /**
     * Always returns null, so pending state is left to the default handling.
     */
    override fun isPending(
        path: String,
        context: RouteContext
    ): Boolean? = null


    override fun resolveTag(
        path: String,
        context: RouteContext
    ): Boolean? {
        if (ToggleState.INSTANCE.isEnabled()) {
            val router = context as FragmentRouter
            val newPath = "${path}A"
            if (router.matches(newPath)) {
                // True if either path passes. For example, "/user" resolves true when only
                // "/userA" is allowed.
                return router.isRouteAllowed(newPath) || router.isRouteAllowed(path)
            }
        }
        return null
    }


    /**
     * Matches a stack whose path is the target's path plus "A". In filterStack this maps a rebuilt
     * base-path stack back to the twin stack the router actually holds.
     */
    class RouteMatchPredicate(private val target: NavStack<*>) : Function1<NavStack<*>, Boolean> {
        override fun invoke(stack: NavStack<*>): Boolean {
            val path = "${target.path}A"
            return stack.path == path
        }
    }

    override fun <T : Fragment> loadStack(
        routePath: String,
        context: RouteContext
    ): Pair<T, NavStack<T>>? {
        return null
    }

    override fun checkRoute(path: String, context: RouteContext): Boolean? {
        if (ToggleState.INSTANCE.isEnabled()) {
            val router = context as FragmentRouter
            val newPath = "${path}A"
            if (router.matches(newPath)) {
                // Same twin-or-base rule as resolveTag, but checked against active routes.
                return router.isRouteActive(newPath) || router.isRouteActive(path)
            }
        }
        return null
    }

    override fun isStackValid(
        stacks: List<NavStack<*>>,
        context: RouteContext
    ): Boolean {
        return false
    }

    override fun <T : Fragment> peekPage(
        stack: NavStack<T>,
        context: RouteContext
    ): T? {
        return null
    }

    override fun <T : Fragment> refreshStack(
        request: RefreshStackReq<T>,
        context: RouteContext
    ): Boolean {
        return false
    }

    override fun buildExtras(
        destination: String,
        extras: Map<String, String>?,
        context: RouteContext
    ): Map<String, Any?>? {
        if (!ToggleState.INSTANCE.isEnabled()) return null
        // Only the first parse result for the destination is used to build the twin path.
        val result = context.findParseResults(destination)
        if (result.isNullOrEmpty()) return null
        val firstResult = result.first()
        val twinPath = "${firstResult.path}A"
        if ((context as FragmentRouter).matches(twinPath)) {
            // replaceFirst rewrites only the first occurrence of the base path, e.g. "/user?id=1"
            // becomes "/userA?id=1".
            val path = destination.replaceFirst(firstResult.path, twinPath)
            return context.collectExtras(path, extras)
        } else return null
    }

    override fun filterStack(
        type: PopMode,
        stacks: List<NavStack<*>>,
        test: (NavStack<*>) -> Boolean,
        context: RouteContext
    ): Boolean? {
        if (!ToggleState.INSTANCE.isEnabled()) return null
        // When a stack passes the test directly, the router is queried with the original test and
        // no rewriting happens.
        val passing = stacks.lastOrNull(test)
        if (passing == null) {
            val newStacks = mutableListOf<NavStack<*>>()
            stacks.forEach {
                var newStack: NavStack<*>? = null
                // removeSuffix strips only a trailing "A". A path with "A" elsewhere, such as
                // "/Admin", keeps its path and is rebuilt under that same path if it matches.
                if (it.path.contains("A")) {
                    val newPath = it.path.removeSuffix("A")
                    if ((context as FragmentRouter).matches(newPath)) {
                        // Rebuilds the stack under the base path with the same route and args, so
                        // the test sees the base path. NoRouteFoundStack and unlisted kinds are
                        // kept as they are.
                        newStack = when (it) {
                            is PageStack<*> -> PageStack(newPath, it.route as PageRoute<Fragment>, it.args)
                            is ModalStack<*> -> ModalStack(newPath, it.route as ModalRoute<Fragment>, it.args)
                            is NoRouteFoundStack -> it
                            is PageHostStack<*> -> PageHostStack(newPath, it.route as PageHostRoute<Fragment>, it.args, it.subRoutes)
                            else -> it
                        }
                    }
                }
                if (newStack != null) newStacks.add(newStack)

            }
            // For example, a test looking for "/user" fails on stack "/userA". The rebuilt "/user"
            // stack passes, and the predicate then matches "/userA" in the router.
            val last = newStacks.lastOrNull(test) ?: return null
            return context.hasStackMatch(type, RouteMatchPredicate(last))
        } else return context.hasStackMatch(type, test)
    }
    override fun <T : Fragment> applyCreateStack(
        request: CreateStackReq<T>,
        context: RouteContext
    ): NavStack<*>? {

        val result = request.parseResult
        val routePath = result.path
        val twinPath = "${routePath}A"
        // Returns null when the toggle is off or the twin route is not registered.
        if (!ToggleState.INSTANCE.isEnabled() || !(context as FragmentRouter).matches(twinPath)) return null
        // The "A" twin's parse result; a route without one is left to the default handling.
        val newResult = context.findParseResults(request.routeReq.destination.replaceFirst(
            routePath,
            twinPath
        )).firstOrNull {
            it.path == twinPath
        } as ParseResult<T>? ?: return null
        // Builds the stack from the twin's parse result while keeping the original route request.
        return context.resolveStack(CreateStackReq(newResult, request.routeReq))
    }


}
