@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.route.ui.NearbyCityResult
import app.route.ui.PodalFragment
import app.route.ui.StatusBarTheme
import app.router.Router
import app.router.Transition
import sdk.kit.im.ext.fetchChat

// Navigation helpers over the app's Router (app.router.Router). Paths: "name" pushes one route,
// "/a@tab/b" opens a whole path from the root (see Router).

/** Opens path: a route name is pushed, a path from the root ("/...") replaces the stack. */
@JvmOverloads
fun navigate(
  router: Router,
  path: String,
  args: Map<String, Any?>? = null,
  tag: String? = null,
  transition: Transition? = null,
) = router.navigate(path, args, tag, transition)

/** Opens path; callback gets the result the page or modal pops with. */
fun <T> navigate(
  router: Router,
  path: String,
  args: Map<String, Any?>?,
  tag: String?,
  transition: Transition?,
  callback: ((T) -> Unit)?,
) = router.navigateWithResult(path, args, tag, transition, callback)

@JvmOverloads
fun navigateTo(
  router: Router,
  path: String,
  args: Map<String, Any?>? = null,
  tag: String? = null,
  transition: Transition? = null,
) = router.navigate(path, args, tag, transition)

fun <T> navigateTo(
  router: Router,
  path: String,
  args: Map<String, Any?>?,
  tag: String?,
  transition: Transition?,
  callback: ((T) -> Unit)?,
) = router.navigateWithResult(path, args, tag, transition, callback)

@JvmOverloads
fun openRoute(
  router: Router,
  path: String,
  args: Map<String, Any?>? = null,
  tag: String? = null,
  transition: Transition? = null,
) = router.navigate(path, args, tag, transition)

/** Opens path; listener gets the result. */
fun <T> Router.openRoute(
  path: String,
  args: Map<String, Any?>? = null,
  tag: String? = null,
  transition: Transition? = null,
  listener: (T) -> Unit,
) = navigateWithResult(path, args, tag, transition, listener)

@JvmOverloads
fun pushRoute(
  router: Router,
  path: String,
  args: Map<String, Any?>? = null,
  tag: String? = null,
  transition: Transition? = null,
) = router.push(path, args, tag, transition)

@JvmOverloads
fun <T> navigateWithResult(
  router: Router,
  path: String,
  args: Map<String, Any?>? = null,
  tag: String? = null,
  transition: Transition? = null,
  callback: ((T) -> Unit)? = null,
) = router.navigateWithResult(path, args, tag, transition, callback)

@JvmOverloads
fun <T> navigateForResult(
  router: Router,
  path: String,
  args: Map<String, Any?>? = null,
  tag: String? = null,
  transition: Transition? = null,
  callback: ((T) -> Unit)? = null,
) = router.navigateWithResult(path, args, tag, transition, callback)

/** Opens a whole path from the root, e.g. "/home@chat/session2". */
fun Router.navigateToRoute(path: String, args: Map<String, Any?>? = null) = replace(path, args)

/** Pushes one route by name. */
fun Router.navigateToRouteByName(name: String, args: Map<String, Any?>? = null) = push(name, args)

/** Pushes path (its arguments filled by block) and suspends until the page pops with a result. */
suspend fun <T> Router.pushAndAwait(
  path: String,
  tag: String? = null,
  transition: Transition? = null,
  block: ((MutableMap<String, Any?>) -> Unit)? = null,
): T? = pushAsync(path, tag, transition, block)

/** Opens path (its arguments filled by callback) and suspends until its result comes back. */
suspend fun <T> Router.awaitRouteResult(
  path: String,
  tag: String? = null,
  transition: Transition? = null,
  callback: ((MutableMap<String, Any?>) -> Unit)? = null,
): T? = pushAsync(path, tag, transition, callback)

/** Opens path (its arguments filled by block) and suspends until it pops; gives its result. */
suspend fun Router.routeWithAction(
  path: String,
  block: ((MutableMap<String, Any?>) -> Unit)? = null,
): Any? = pushAsync<Any?>(path, null, null, block)

/** Goes back: pops page with result when given, else the current page. */
@JvmOverloads
fun navigateBack(router: Router, page: Fragment? = null, result: Any? = null): Boolean =
  if (page != null) router.checkResult(page, result) else router.popCurrent(result)

/** Closes the current page or modal with result. */
@JvmOverloads
fun dismissRoute(router: Router, result: Any? = null): Boolean = router.popCurrent(result)

/** Pops the current page; the router's back handling when the page itself cannot dismiss. */
fun popCurrentPage(router: Router): Boolean = router.popCurrent(null)

/** Adds args to the fragment's arguments, keeping what it has. */
fun Fragment.mergeArgs(args: Bundle?) {
  if (args == null) return
  val merged = arguments ?: Bundle()
  merged.putAll(args)
  arguments = merged
}

/** A modal route's page must be a dialog or a podal (a page shown over the current one). */
fun Class<*>.checkModalRoute() {
  require(DialogFragment::class.java.isAssignableFrom(this) || PodalFragment::class.java.isAssignableFrom(this)) {
    "$name is neither a DialogFragment nor a PodalFragment, it can not be a modal route"
  }
}

// Theme and status bar.

/** Whether the app runs in night mode. */
fun isNightMode(fragment: Fragment): Boolean =
  (fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/** The status-bar theme the page asks for in the current mode. */
fun statusBarTheme(page: NearbyCityResult): StatusBarTheme =
  if (page.isNightModeEnabled()) page.darkStatusBarTheme() else page.lightStatusBarTheme()

/** Whether the page shows a dark status bar (light icons). */
fun isDarkTheme(page: NearbyCityResult): Boolean = statusBarTheme(page) == StatusBarTheme.Dark

/** Applies the page's status-bar theme to window: dark icons on a light theme, light on dark. */
fun applyWindowTheme(page: NearbyCityResult, window: Window) {
  page.setStableLayout(window)
  if (page.isDarkThemeEnabled()) page.clearLightStatusBar(window) else page.applyLightStatusBar(window)
}

fun applyThemeToActivity(page: NearbyCityResult, activity: Activity) {
  page.applyWindowTheme(activity.window)
}

fun setLightStatusBarOnWindow(window: Window) {
  window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun clearLightStatusBarOnWindow(window: Window) {
  window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

fun setFlagLayoutStable(window: Window) {
  window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

fun clearFlagLayoutStable(window: Window) {
  window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
}

fun setLightStatusBar(activity: Activity) = setLightStatusBarOnWindow(activity.window)

fun clearLightStatusBar(activity: Activity) = clearLightStatusBarOnWindow(activity.window)

/**
 * Opens the customer-service chat: the chat with the official service account
 * (AppGlobals.officialConfig.customService) is fetched over IM with sid (the session's own when
 * null) and shown as "sessionCS"; a failed fetch opens nothing.
 */
suspend fun fetchChatAndRun(router: Router, imViewModel: sdk.kit.im.host.IMViewModel, sid: String?) {
  val userId = app.acl.AppGlobals.officialConfig?.customService?.userId ?: 0L
  val token = sid ?: app.login.UserSession.sid
  val result = imViewModel.fetchChat(userId, token)
  if (result !is app.result.Result.Success) return
  router.navigateToRouteByName("sessionCS", mapOf("chat" to result.value.toByteArray()))
}

@JvmName("fetchChatAndRunOn")
suspend fun Router.fetchChatAndRun(imViewModel: sdk.kit.im.host.IMViewModel, sid: String?) =
  fetchChatAndRun(this, imViewModel, sid)

/** The "a=1&b=2" query text as a map, names and values URL-decoded; an empty text gives none. */
fun String.parseQueryParams(): Map<String, String> =
  split("&").filter { it.isNotEmpty() }.associate { pair ->
    val eq = pair.indexOf('=')
    val name = if (eq < 0) pair else pair.substring(0, eq)
    val value = if (eq < 0) "" else pair.substring(eq + 1)
    java.net.URLDecoder.decode(name, "UTF-8") to java.net.URLDecoder.decode(value, "UTF-8")
  }

/** Opens a dialog route and suspends until it closes; its result, or null when it is dismissed. */
suspend fun showInputDialog(router: Router, path: String): Any? = router.awaitResult<Any?>(path)
