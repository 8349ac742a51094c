/*
 * Handles navigation below one page-host route. `navigateTo` parses a destination under `rootPath`
 * into a list of stacks. `onStackChanged` shows the first stack and hands the rest to the shown
 * fragment when it is a `StackListener`. `currentRoute` and `stacksByKey` are read and written
 * under a lock on this router and are updated only after the commit, or when a `PageMatcher`
 * reports completion.
 */
package app.route.stack

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import android.util.Log
import app.debug.DebugFlags
import app.route.parse.RouteParser
import app.router.NavStack
import app.router.PageHostRoute
import app.router.createSubStack

/**
 * Being inline, the message lambda is not allocated, and the message is built only when the flag
 * is on.
 */
private inline fun d(tag: String, message: () -> String) {
  if (DebugFlags.debug) Log.d(tag, message())
}

private inline fun v(tag: String, message: () -> String) {
  if (DebugFlags.verbose) Log.v(tag, message())
}

class SubRouter(
  private val rootPath: String,
  private val subNavigator: StackOperator,
  private val parser: RouteParser,
  private val listener: StackListener.PageUpdater?,
  private val callback: StackListener.PageMatcher?
) : StackNavigator {

  private val stacksByKey = mutableMapOf<String, NavStack<*>>()
  private var currentRoute: Pair<Fragment, NavStack<*>>? = null

  /**
   * Construction fails unless `rootPath` resolves to a page-host route, since every destination is
   * parsed beneath it.
   */
  init {
    require(parser.findRoute(rootPath) is PageHostRoute) {
      "$rootPath not config"
    }
  }

  override fun onStackChanged(stacks: List<NavStack<*>>) {
    val suffix = stacks.toMutableList()
    // The first stack is handled here and the rest are meant for nested routers; an empty list
    // throws, and `navigateTo` returns early before that can happen.
    val currentStack = suffix.removeFirst()

    synchronized(this) {
      currentRoute
    }?.let { (f, s) ->
      if (currentStack == s) {
        d("ROUTER/SUB") { "already in route: ${currentStack.path}. abort request" }
        forwardRemaining(suffix, f)
        return
      }
    }

    d("ROUTER/SUB") {
      "navigate to ${stacks.toPathString()} ${currentStack.path} INIT"
    }

    // Runs after the commit or from the matcher; the check needs the exact configured class, so a
    // subclass instance fails.
    val onComplete = { f: Fragment ->
      v("ROUTER/SUB") {
        "navigate to ${stacks.toPathString()} COMPLETE [${currentStack.path}:${f::class.java.simpleName}]"
      }
      check(currentStack.route.pageType == f::class.java) {
        "current fragment: ${f::class.java.simpleName} is not a ${currentStack.route.pageType.simpleName}"
      }
      synchronized(this) {
        currentRoute = f to currentStack
        stacksByKey[currentStack.path] = currentStack
      }
      d("ROUTER/SUB") {
        "notify on ${f::class.java.simpleName}:${currentStack.path} routed to ${listener?.run { this::class.java.simpleName }}"
      }
      listener?.updatePage(f, currentStack)
      forwardRemaining(suffix, f)
    }

    // A matcher that returns true owns this navigation and is expected to call `onComplete`
    // itself; a null or false result falls through to the default push.
    if (true == callback?.matchPage(currentStack, subNavigator, onComplete)) {
      return
    }

    val fragment = subNavigator.peekTop(currentStack)

    val onCommit = { _: FragmentTransaction, _: Fragment, _: NavStack<*> ->
      v("ROUTER/SUB") {
        "navigate to ${stacks.toPathString()} ${currentStack.path} TRANSACTING"
      }
    }

    @Suppress("UNCHECKED_CAST")
    subNavigator.pushStack(fragment, currentStack as NavStack<Fragment>, true, onCommit) {
      onComplete(fragment)
    }

    v("ROUTER/SUB") {
      "navigate to ${stacks.toPathString()} ${currentStack.path} STARTED"
    }
  }

  private fun forwardRemaining(suffix: List<NavStack<*>>, f: Fragment) {
    // Deeper stacks are passed on only to a fragment that implements `StackListener`; otherwise
    // they are dropped without notice.
    if (suffix.isNotEmpty() && f is StackListener) {
      d("ROUTER/SUB") {
        "left stacks: $suffix, navigation not finish"
      }
      f.onStackChanged(suffix)
    }
  }

  /**
   * For example, paths "home" and "chat" become "home@chat".
   */
  private fun List<NavStack<*>>.toPathString() = joinToString("@") { it.path }

  override fun navigateTo(destination: String) {
    if (destination.isEmpty()) {
      v("ROUTER/SUB") { "destination empty. abort" }
      return
    }
    // Sub-routes are resolved below this page's own route: "chat@relation" under "home".
    val pair = parser.parseSubRoutes("$rootPath@$destination").map { it.createSubStack() }.toList()
    // If the parser yields no stacks, there is nothing to show, and the call also stops before
    // `onStackChanged` could be given an empty list.
    if (pair.isEmpty()) {
      v("ROUTER/SUB") { "destination stack empty. abort" }
      return
    }

    d("ROUTER/SUB") { "destination: $destination" }
    onStackChanged(pair)
  }
}
