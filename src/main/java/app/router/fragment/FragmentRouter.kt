/*
 * Keeps a deque of NavStack entries that mirrors the navigator's fragment back stack, and runs
 * push, replace, pop and result delivery through it. Most operations first ask each registered
 * RouteRequestHandler in order and take the first non-null or true answer, falling back to the
 * built-in behaviour otherwise. New stacks are never committed inline: postStacks queues a
 * StackCommitTask on the Handler. Pops go straight to the navigator and then trim the deque while
 * holding its monitor. Results travel back through the resultCallback stored on the pushed entry,
 * which checkResult and sendResult invoke when that entry is popped.
 */
package app.router.fragment

import android.os.Handler
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.chat.message.mergeArgs
import app.chat.message.popCurrentPage
import app.debug.DebugFlags
import app.router.Cleanable
import app.router.ContinuationCallback
import app.router.Dismissible
import app.router.FunctionCallback
import app.router.NavStack
import app.router.NavigatorHost
import app.router.PageHostStack
import app.router.PopMode
import app.router.ResultCallback
import app.router.Router
import app.router.RouterHolder
import app.router.StackDiff
import app.router.Transition
import app.router.bindRoutes
import app.router.requiredPath
import app.router.createStack
import app.router.smartCast
import app.route.parse.RouteParser
import app.route.request.CreateStackReq
import app.route.request.RefreshStackReq
import app.route.request.RouteContext
import app.route.request.RouteRequestHandler
import app.route.request.RoutingReq
import app.route.stack.FragmentSubNavigator
import app.route.stack.StackNavigator
import app.route.stack.SubRouter
import app.route.stack.StackListener.PageMatcher
import app.route.stack.StackListener.PageUpdater
import app.route.tag.NameProvider
import java.util.ArrayDeque
import java.util.Deque
import kotlin.math.min
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Also serves as the RouteContext passed to every interceptor call, so a handler can call back
 * into default implementations such as collectExtras, createDefaultStack or hasStackMatch.
 */
internal class FragmentRouter(
    routeParser: RouteParser,
    navigator: NavigatorHost
) : Router, RouteContext {
    private val routeParser = routeParser
    /**
     * Set here by popUntil, sendResult and the refresh callback in replace, always from the entry
     * that ends up on top; read through the synchronized current getter.
     */
    internal var currentFragment: Fragment? = null
    internal val navigator = navigator
    /**
     * Handler() binds to the Looper of the thread that constructs the router, so posted commits
     * and actions run on that thread in the order they were posted.
     */
    private val handler = Handler()
    /**
     * The first element is the bottom of the back stack and the last is the visible page; the
     * deque object itself is the monitor that the reading and mutating methods synchronize on.
     */
    internal val stack: Deque<NavStack<*>> = ArrayDeque()
    override fun getTopStack(): NavStack<*>? {
        return synchronized(stack) { stack.peekLast() }
    }

    internal val interceptors = mutableListOf<RouteRequestHandler>()
    override fun register(interceptor: RouteRequestHandler) {
        interceptors.add(interceptor)
    }

    override fun findParseResults(routePath: String) = routeParser.parseRoutes(routePath)

    override fun resolveArguments(
        destination: String,
        map: Map<String, String>?
    ): Map<String, Any?>? {
        // An interceptor that returns non-null extras replaces the default conversion entirely.
        interceptors.forEach { interceptor ->
            interceptor.buildExtras(destination, map, this)?.let {
                return it
            }
        }
        return collectExtras(destination, map)
    }

    override fun collectExtras(destination: String, map: Map<String, String>?): Map<String, Any?>? {
        val routeParseResult = findParseResults(destination)
        // With no parse result the raw strings pass through untyped; otherwise they are converted
        // by smartCast against the last parsed route, and a null map stays null.
        return if (routeParseResult.isEmpty()) {
            map
        } else map?.smartCast(routeParseResult.last().route)
    }

    override fun <T : Fragment> resolveStack(request: CreateStackReq<T>): NavStack<*> {
        interceptors.forEach { interceptor ->
            interceptor.applyCreateStack(request, this)?.let {
                return it
            }
        }
        return createDefaultStack(request)
    }

    override fun <T : Fragment> createDefaultStack(request: CreateStackReq<T>): NavStack<*> {
        return request.run {
            parseResult.createStack(routeReq.extras, routeReq.tag, routeReq.transition)
        }
    }

    fun postStacks(stacks: List<NavStack<*>>) {
        // A true from any isStackValid drops the whole batch: nothing is posted and no error is
        // raised.
        interceptors.forEach { interceptor ->
            if (interceptor.isStackValid(stacks, this)) return
        }
        // Because the commit is posted, it runs on a later looper turn, and the deque does not yet
        // hold these stacks when postStacks returns.
        @Suppress("UNCHECKED_CAST")
        handler.post(StackCommitTask(this, stacks as List<NavStack<Fragment>>))
    }

    fun popUntil(
        target: NavStack<*>,
        type: PopMode,
        immediate: Boolean
    ): Boolean {
        var result = false
        synchronized(stack) {
            // The deque is trimmed only when the navigator reports a successful pop, so the two
            // stay in step. Example: deque [home, list, detail] with target list leaves [home,
            // list] for Exclusive and [home] for Inclusive.
            if (navigator.popBackStack(
                    target.tag,
                    if (type == PopMode.Exclusive) 0 else 1,
                    immediate
                )
            ) {
                while (stack.peekLast() != target) {
                    stack.pollLast()
                }
                if (type == PopMode.Inclusive) stack.pollLast() // pop self
                // If the deque is now empty, currentFragment becomes null.
                currentFragment = stack.peekLast()?.let { navigator.resolvePage(it) }
                result = true
            }
        }
        return result
    }

    override fun popMatching(
        type: PopMode,
        test: (NavStack<*>) -> Boolean
    ): Boolean {
        return synchronized(stack) {
            // Interceptors receive an ArrayList copy, so changes to that list never reach the
            // deque; the first non-null verdict is returned while the lock is still held.
            interceptors.forEach { interceptor ->
                interceptor.filterStack(
                    type,
                    ArrayList(stack),
                    test,
                    this
                )?.let {
                    return it
                }
            }
            hasStackMatch(type, test)
        }
    }

    override fun hasStackMatch(type: PopMode, test: (NavStack<*>) -> Boolean): Boolean {
        var result =false
        synchronized(stack) {
            // lastOrNull picks the topmost matching entry, so when several match, only the entries
            // above the highest one are popped; no match returns false without touching the
            // navigator.
            stack.lastOrNull { stack -> test(stack) }?.let { stack ->
                stack.apply {
                    if (DebugFlags.isVerbose) {
                        Log.v("ROUTER", "pop to $path")
                    }
                    result =popUntil(this, type, false)
                }
            }
        }
        return result
    }

    override fun isRouteActive(path: String): Boolean {
        return synchronized(stack) {
            // Only the top entry counts; getTopStack re-enters the same monitor, which Java's
            // reentrant locks allow.
            getTopStack()?.path == path
        }
    }

    override fun isRouteAllowed(path: String): Boolean {
        return synchronized(stack) {
            // Scans from the bottom for the first entry with this path and also requires that the
            // navigator can still resolve its page.
            stack.firstOrNull { stack -> stack.path == path }?.let { stack ->
                navigator.resolvePage(stack)
            } != null
        }
    }


    override fun removeStacks(test: (NavStack<*>) -> Boolean): Boolean {
        return popMatching(PopMode.Inclusive, test)
    }

    override fun <T> navigateWithResult(
        destination: String,
        map: Map<String, Any?>?,
        tag: String?,
        transition: Transition?,
        callback: ((T) -> Unit)?
    ) {
        // The plain lambda is wrapped so that it is stored on the new stack like any other
        // ResultCallback.
        pushRoute(destination, map, tag, transition, callback?.let { FunctionCallback(it) })
    }

    override fun push(
        destination: String,
        map: Map<String, Any?>?,
        tag: String?,
        transition: Transition?
    ) {
        navigateWithResult<Any>(destination, map, tag, transition, null)
    }

    override fun <T> pushRoute(
        destination: String,
        map: Map<String, Any?>?,
        tag: String?,
        transition: Transition?,
        callback: ResultCallback<T>?
    ) {
        // Only a leading slash is rejected here; a destination that parses into zero or several
        // results is rejected on the next check, so push creates exactly one stack.
        if (destination.startsWith("/")) {
            throw IllegalArgumentException("can not push a route start with OR contains /")
        }
        val routes = findParseResults(destination)
        if (routes.isEmpty() || routes.size > 1) throw IllegalArgumentException("destination error on push: $destination")
        val parseResult = routes.first()
        val stack = resolveStack(
            CreateStackReq(parseResult, RoutingReq(destination, map, tag, transition))
        )
        if (DebugFlags.isVerbose) {
            Log.v("ROUTER", "push route $destination")
        }
        // For a non-null callback the unchecked cast succeeds because the type argument is erased;
        // checkResult and sendResult call onResult on this field when the entry is popped.
        stack.resultCallback = callback as? ResultCallback<Any?>
        if (callback != null) {
            if (DebugFlags.isVerbose) {
                Log.v(
                    "ROUTER",
                    "bind callback:$callback@${callback.hashCode()} for ${stack.path}@${stack.hashCode()}"
                )
            }
        }
        postStacks(listOf(stack))
    }

    override fun canNavigate(path: String): Boolean {
        interceptors.forEach {
            // A non-null verdict from resolveTag overrides the default isRouteAllowed check.
            it.resolveTag(path, this)?.let { tag ->
                return tag
            }
        }
        return isRouteAllowed(path)
    }

    override suspend fun <T> pushAsync(
        destination: String,
        tag: String?,
        transition: Transition?,
        extrasBuilder: ((MutableMap<String, Any?>) -> Unit)?
    ): T = coroutineScope {
        // The continuation becomes the new stack's resultCallback through ContinuationCallback, so
        // resuming the coroutine depends on that callback being invoked when the entry is popped.
        suspendCancellableCoroutine<T> { continuation ->
            val extras = extrasBuilder?.let {
                mutableMapOf<String, Any?>().apply(it)
            }
            if (DebugFlags.isVerbose) {
                Log.v(
                    "ROUTER",
                    "push [$destination] async for result, coroutine:${this@coroutineScope.coroutineContext} continuation: ${continuation.hashCode()}"
                )
            }
            pushRoute(
                destination,
                extras,
                tag,
                transition,
                ContinuationCallback(continuation)
            )
        }
    }

    override fun matches(path: String): Boolean {
        interceptors.forEach {
            // A non-null isPending answer replaces the parser's own match.
            it.isPending(path, this)?.let { match ->
                return match
            }
        }
        return routeParser.matches(path)
    }

    override fun runWhenIdle(callback: () -> Unit) {
        // Runs the callback at once on the calling thread while holding the stack lock, so it
        // waits for any deque change already in progress but is not deferred.
        synchronized(stack) {
            callback()
        }
    }

    override fun hasRoute(path: String): Boolean {
        interceptors.forEach {
            // Falls back to isRouteActive, which only looks at the top entry.
            it.checkRoute(path, this)?.let { result ->
                return result
            }
        }
        return isRouteActive(path)
    }

    override fun replace(
        destination: String,
        map: Map<String, Any?>?,
        tag: String?,
        transition: Transition?
    ) {
        // Only Inclusive pops are used, so a differing entry goes together with everything above
        // it.
        val refreshType = PopMode.Inclusive
        val routes = findParseResults(destination)
        // Every parsed route except the last becomes a bare stack; only the final one carries the
        // caller's extras, tag and transition. For example, two parse results give [parent with no
        // args, child with map].
        val newStacks = routes.mapIndexed { index, parseResult ->
            if (index != routes.size - 1) {
                resolveStack(
                    CreateStackReq(parseResult, RoutingReq(destination, null, null, null))
                )
            } else {
                resolveStack(
                    CreateStackReq(parseResult, RoutingReq(destination, map, tag, transition))
                )
            }
        }.toList()
        if (newStacks.isEmpty()) {
            if (DebugFlags.isWarn) {
                Log.w("ROUTER", "no route matched, replace skipped. $destination")
            }
            return
        }
        // This is a snapshot of the live deque, taken without the lock and only read below.
        val newStack = stack.toList()
        if (!destination.endsWith("/")) { // 不以'/'结尾时，将直接打开对应页面
            // A path naming tabs of a page already on the stack ("/home@me") goes back to that
            // page, which shows them (Cleanable.clean); the rest of the path opens above it.
            val first = newStacks.first()
            // A match needs both the same path and the same page type; lastOrNull takes the
            // topmost copy.
            val kept = newStack.lastOrNull { it.path == first.path && it.route.pageType == first.route.pageType }
            val page = kept?.let { navigator.resolvePage(it) }
            if (first is PageHostStack && !first.subRoutes.isNullOrEmpty() && page != null) {
                // The identity test pops only the entries above that exact instance and keeps it
                // on top; the remaining parsed routes are then posted above it.
                popMatching(PopMode.Exclusive) { it === kept }
                page.mergeArgs(first.args)
                page.bindRoutes(first.subRoutes)
                (page as? Cleanable)?.clean()
                if (newStacks.size > 1) postStacks(newStacks.drop(1))
                return
            }
            // Nothing is popped on this path: the parsed stacks go on top of the current ones, so
            // [home] plus "detail" becomes [home, detail] once the commit task runs.
            postStacks(newStacks)
            if (DebugFlags.isVerbose) {
                Log.v(
                    "ROUTER",
                    "Route to $destination, /" +
                            (newStack.toMutableList().apply { addAll(newStacks) }
                                .joinToString("/") { it.path })
                )
            }
            return
        }

        // Example with a trailing slash: current [home, list, detail] and parsed [home, settings]
        // give sameIndex 0, diffLeft [list, detail] and diffRight [settings].
        val diff = getStackDiff(newStack, newStacks)

        val sameIndex = diff.sameIndex
        val currentStackDiff = diff.diffLeft
        val newStackDiff = diff.diffRight


        // Pops only when the current stack has a differing tail and either part of it is shared or
        // something new must be shown. In the example, list and everything above it are popped,
        // leaving [home], and settings is posted at the end.
        if ((currentStackDiff.size < newStack.size || newStackDiff.isNotEmpty())
            && currentStackDiff.isNotEmpty()
        ) {
            if (sameIndex >= 0) {
                val firstDiff = currentStackDiff.first()
                popMatching(refreshType) { it == firstDiff }
            } else {
                // With no shared prefix, everything down to and including the bottom entry is
                // popped, with immediate passed as true.
                synchronized(stack) {
                    stack.peekFirst()?.let { first ->
                        if (DebugFlags.isInfo) {
                            Log.i("ROUTER", "pop all route")
                        }
                        popUntil(first, refreshType, true)
                    }
                }
            }
        }

        // Every parsed route already matches the bottom of the current stack, so the last one is
        // refreshed in place instead of pushed. Example: current [home, list, detail] and parsed
        // [home, list] pop detail, then refresh list.
        if (newStackDiff.isEmpty()) {
            val lastStack = newStacks.last()// 需要刷新的实例

            // 尝试重新加载
            val refreshPath = lastStack.path
            var refreshParams: Pair<Fragment, NavStack<*>>? = null
            for (interceptor in interceptors) {
                // The first interceptor that supplies a page and its stack ends the search.
                refreshParams = interceptor.loadStack(refreshPath, this)
                if (refreshParams != null) break
            }

            if (refreshParams == null) {
                synchronized(stack) {
                    // The default lookup needs a non-empty deque and a current page. It then takes
                    // the topmost entry with the refresh path whose page the navigator can still
                    // resolve.
                    if (stack.isNotEmpty() && current != null) {
                        stack.lastOrNull { it.path == refreshPath }?.let { stack ->
                            navigator.resolvePage(stack)
                                ?.let { refreshParams = it to stack }
                        }
                    }
                }
            }

            // 刷新失败
            if (refreshParams == null) {
                if (DebugFlags.isWarn) {
                    Log.w(
                        "ROUTER",
                        "stack: ${lastStack.path} not found, refresh failed. $destination"
                    )
                }
                return
            }

            val params = refreshParams!!
            val page = params.first
            val oldStack = params.second
            @Suppress("UNCHECKED_CAST")
            RefreshStackReq(
                oldStack as NavStack<Fragment>,
                lastStack as NavStack<Fragment>,
                page,
                { refreshed: Fragment ->
                    // Once the page is shown again, the new stack takes the old one's place and
                    // the page is the current one.
                    synchronized(stack) {
                        // The old entry is replaced by identity, so its position is kept; if it
                        // has already left the deque, the new stack is appended as the top.
                        val entries = stack.map { if (it === oldStack) lastStack else it }
                        stack.clear()
                        stack.addAll(entries)
                        if (lastStack !in stack) stack.addLast(lastStack)
                        currentFragment = refreshed
                    }
                }
            ).also { req ->
                val intercepted = interceptors.any { it.refreshStack(req, this) }
                if (intercepted) return
                req.newStack.apply {
                    setTag(tagManager.provideName(req.page))
                    page.mergeArgs(args)
                    if (this is PageHostStack) page.bindRoutes(subRoutes)
                    // The deque and currentFragment change only in the completion Runnable, after
                    // the navigator has shown the page again.
                    navigator.navigateTo(
                        page,
                        this,
                        Runnable { req.onRefreshed(page) }
                    )
                }
            }
        } else {
            // Some parsed routes are new: only the part after the shared prefix is posted, since
            // the differing tail was already popped above.
            postStacks(newStackDiff)
        }
    }

    // 找出两组栈从头开始连续相同的最后位置，并返回各自剩余的部分
    private fun getStackDiff(left: List<NavStack<*>>, right: List<NavStack<*>>): StackDiff {
        val lastIndex = min(left.size, right.size) - 1
        var sameIndex = -1
        for (index in 0..lastIndex) {
            val leftStack = left[index]
            val rightStack = right[index]
            // Entries match only when both path and page type agree; the loop stops at the first
            // mismatch.
            if (rightStack.path == leftStack.path && rightStack.route.pageType == leftStack.route.pageType) {
                sameIndex = index
            } else {
                break
            }
        }
        val start = sameIndex + 1
        // With no shared prefix, both lists are copied whole and sameIndex stays -1.
        if (start == 0) {
            return StackDiff(sameIndex, left.toList(), right.toList())
        }
        return StackDiff(sameIndex, left.remainFrom(start), right.remainFrom(start))
    }

    private fun List<NavStack<*>>.remainFrom(start: Int): List<NavStack<*>> = when {
        // The sublist is copied into a new list, so the result is not a view onto the source list;
        // a fully shared list leaves an empty remainder.
        start < size -> listOf(*subList(start, size).toTypedArray())
        start == size -> emptyList()
        else -> listOf(*toTypedArray())
    }


    override val canDismissCurrent: Boolean
        get() = ((current as? Dismissible) ?: backHandler).canDismiss()

    override fun dismissCurrent() {
        ((current as? Dismissible) ?: backHandler).dismiss()
    }

    override fun popCurrent(result: Any?): Boolean {
        // Returns false when there is no current page.
        return current?.let { checkResult(it, result) } ?: false
    }


    override val current: Fragment?
        get() = synchronized(stack) {
            currentFragment
        }
    /**
     * Must be assigned before createSubRouter or the default refresh in replace runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var tagManager: NameProvider

    override fun Fragment.createSubRouter(
        fm: FragmentManager,
        containerId: Int,
        updater: PageUpdater?,
        matcher: PageMatcher?
    ): StackNavigator {
        // The child navigator shares this router's name provider and class loader, and the
        // SubRouter is keyed by the host fragment's requiredPath.
        val subNavigator = FragmentSubNavigator(fm, containerId, tagManager, navigator.classLoader)
        return SubRouter(requiredPath, subNavigator, routeParser, updater, matcher)
    }

    override fun <T : Fragment> checkResult(page: T, result: Any?): Boolean {
        var result1 = false
        synchronized(stack) {
            stack.peekLast()?.run {
                // The page being closed must be an instance of the top entry's page type;
                // otherwise nothing is popped, transitionCallback hears about the mismatch, and
                // false is returned.
                if (!route.pageType.isInstance(page as Fragment)) {
                    if (DebugFlags.isError) {
                        Log.e(
                            "ROUTER",
                            "try pop page ${page.javaClass.simpleName} with result $result failed, because last stack is $path",
                            null
                        )
                    }
                    RouterHolder.transitionCallback?.invoke(this, page, result)
                    return@run
                }
                // The callback invoked is the one stored on the popped entry at push time, so the
                // result reaches whoever pushed this page, and it runs while the stack lock is
                // held.
                result1 = popUntil(this, PopMode.Inclusive, false)
                if (DebugFlags.isVerbose) {
                    Log.v(
                        "ROUTER",
                        "pop $path with result: $result for callback@${resultCallback?.hashCode()}"
                    )
                }
                if (result1) {
                    try {
                        resultCallback?.onResult(result)
                    } catch (e: Exception) {
                        if (DebugFlags.isWarn) {
                            Log.w(
                                "ROUTER",
                                "notify result [$result] to ${path} failed. ${e.localizedMessage}"
                            )
                        }
                        // If the callback throws, it is called a second time with null and
                        // transitionCallback is notified; an exception from that second call is
                        // not caught.
                        resultCallback?.onResult(null)
                        RouterHolder.transitionCallback?.invoke(this, page, result)
                    }
                } else if (DebugFlags.isWarn) {
                    Log.w("ROUTER", "nothing popped")
                }
            }

        }
        return result1
    }

    override fun <T : DialogFragment> sendResult(modal: T, result: Any?) {
        if (DebugFlags.isVerbose) {
            Log.v("ROUTER", "onModalCancel $modal with result:$result")
        }
        synchronized(stack) {
            stack.peekLast()?.apply popped@{
                // This is the same type check as checkResult, but the return below exits
                // sendResult itself.
                if (!route.pageType.isInstance(modal)) {
                    if (DebugFlags.isError) {
                        Log.e(
                            "ROUTER",
                            "try pop modal ${modal.javaClass.simpleName} with result $result failed, because last stack is $path",
                            null
                        )
                    }
                    RouterHolder.transitionCallback?.invoke(this, modal, result)
                    return
                }

                // The modal leaves the deque and its back-stack entry (a no-op when it is already
                // gone). The result goes to the callback only when a stack remains underneath.
                stack.removeLast()
                // Flag 1 targets the tagged entry itself, matching the Inclusive flag in popUntil;
                // the returned boolean is ignored.
                navigator.popBackStack(tag, 1, false)
                val previous = stack.peekLast()
                if (previous != null) {
                    currentFragment = navigator.resolvePage(previous)
                    resultCallback?.apply {
                        try {
                            onResult(result)
                        } catch (e: Exception) {
                            if (DebugFlags.isWarn) {
                                Log.w(
                                    "ROUTER",
                                    "notify result [$result] to ${path} failed. ${e.localizedMessage}"
                                )
                            }
                            onResult(null)
                            RouterHolder.transitionCallback?.invoke(this@popped, modal, result)
                        }
                    }
                } else {
                    currentFragment = null
                }
                if (DebugFlags.isVerbose) {
                    Log.v("ROUTER", "after modal pop, currentFragment=$currentFragment")
                }
            }
        }

    }

    override fun post(action: () -> Unit) {
        // Uses the same handler as StackCommitTask, so an action posted after a push is queued
        // behind that push's commit.
        handler.post(action)
    }

    private val backHandler = object : Dismissible {
        override fun dismiss() {
            // Used when the current fragment is not Dismissible; popCurrentPage receives the
            // router itself.
            popCurrentPage(this@FragmentRouter)
        }

        override fun canDismiss(): Boolean {
            return navigator.getStackSize() > 1
        }
    }
}
