package app.ui.home

import app.router.Route
import app.util.Routes

/**
 * Set as app.router.Router.routeBinder by MainActivity: the router's routes are the app's route
 * table (app.util.Routes.routeTable: route name -> Route).
 */
object RouteBinder : app.router.RouteBinder {

    @Suppress("UNCHECKED_CAST")
    override fun routeTable(): Map<String, Route<*>> = Routes.routeTable.value as Map<String, Route<*>>
}
