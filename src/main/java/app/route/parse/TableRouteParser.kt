package app.route.parse

import androidx.fragment.app.Fragment
import app.router.EmptyRoute
import app.router.PageHostRoute
import app.router.Route

/**
 * The RouteParser over a route table (app.util.Routes.routeTable: route name -> Route).
 *
 * A path is one or more "/"-separated segments, each a route name optionally followed by its tab
 * sub-routes joined with "@" and a "?query", which is ignored here: "/home@chat/session2" is home
 * (on its chat tab) and then session2. A sub-route's stack path is its tab name ("chat"), which the
 * tab host pages switch on. An unknown name parses to EmptyRoute, which the navigator turns into
 * the not-found page.
 */
class TableRouteParser(private val table: Lazy<Map<String, Route<*>>>) : RouteParser {

  private fun names(segment: String): List<String> =
    segment.substringBefore('?').split('@').filter { it.isNotEmpty() }

  private fun segments(path: String): List<String> =
    path.substringBefore('?').split('/').filter { it.isNotEmpty() }

  private fun Route<*>?.sub(name: String): Route<*>? =
    (this as? PageHostRoute<*>)?.subRoutes?.firstOrNull { it.first == name }?.second

  override fun findRoute(path: String): Route<*>? {
    val names = names(path.trim('/'))
    if (names.isEmpty()) return null
    var route: Route<*>? = table.value[names[0]]
    for (name in names.drop(1)) {
      route = route.sub(name) ?: return null
    }
    return route
  }

  @Suppress("UNCHECKED_CAST")
  override fun parseRoutes(path: String): List<ParseResult<*>> =
    segments(path).map { segment ->
      val names = names(segment)
      val name = names.firstOrNull() ?: segment
      val route = (table.value[name] ?: EmptyRoute.EMPTY) as Route<Fragment>
      ParseResult(name, route, names.drop(1).takeIf { it.isNotEmpty() })
    }

  /**
   * For "home@chat@relation" (a top-level route, then its tabs): one result per level below the
   * top-level route, ("chat", chat) and ("relation", relation). The first is shown by the host's
   * sub-router, the rest go on to the tab pages. A name that is not a tab of its parent parses to
   * EmptyRoute and ends the list.
   */
  @Suppress("UNCHECKED_CAST")
  override fun parseSubRoutes(path: String): List<ParseResult<*>> {
    val names = names(path.trim('/'))
    val results = mutableListOf<ParseResult<*>>()
    var route: Route<*>? = names.firstOrNull()?.let { table.value[it] } ?: return results
    for (index in 1 until names.size) {
      route = route.sub(names[index])
      results += ParseResult(names[index], (route ?: EmptyRoute.EMPTY) as Route<Fragment>, null)
      if (route == null) break
    }
    return results
  }

  /** Whether every route named by path is in the table. */
  override fun matches(path: String): Boolean {
    val segments = segments(path)
    return segments.isNotEmpty() && segments.all { findRoute(it) != null }
  }
}
