package app.routing

import androidx.fragment.app.Fragment
import app.router.ModalRouteBuilder
import app.router.Route
import app.router.RouteBuilder
import app.router.Transition
import app.router.slideAnimations
import kotlin.jvm.internal.SpreadBuilder

/**
 * Steps RouteTableFactory builds the route table with. Each register call adds the named route to
 * the table being built and returns the transition the next page route of the table takes: the
 * registered route's own, or the slide of pages when it has none (a modal).
 */
object RouteHelper {
  /** Declares two arguments on a modal route and builds it. */
  @JvmStatic
  fun <T : Fragment> buildWithArguments(
    builder: ModalRouteBuilder<T>,
    firstKey: String,
    firstType: Class<*>,
    secondKey: String,
    secondType: Class<*>
  ): Route<T> = builder.withArgument(firstKey, firstType).withArgument(secondKey, secondType).build()

  /** Builds a page route and adds it as name. */
  @JvmStatic
  fun <T : Fragment> registerRoute(builder: RouteBuilder<T>, name: String, table: SpreadBuilder): Transition =
    registerNamed(name, builder.build(), table)

  /** Builds a modal route and adds it as name. */
  @JvmStatic
  fun <T : Fragment> registerModal(builder: ModalRouteBuilder<T>, name: String, table: SpreadBuilder): Transition =
    registerNamed(name, builder.build(), table)

  /** Adds a finished route as name. */
  @JvmStatic
  fun registerNamed(name: String, route: Route<*>, table: SpreadBuilder): Transition {
    table.add(name to route)
    return route.transition ?: slideAnimations
  }
}
