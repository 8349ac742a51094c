package sdk.kit.base.nav.host

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.chat.message.mergeArgs
import app.route.parse.TableRouteParser
import app.route.tag.PageTagResolver
import app.router.Route
import app.router.Router
import app.router.RouterHolder
import app.router.fragment.FragmentNavigator
import app.router.fragment.FragmentRouter
import app.util.RouteResolver
import com.alreria.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The activity that hosts the app's pages: it builds the router over the route table that
 * Router.routeBinder gives (the app's Routes.routeTable; set before the first navigation), shows
 * the pages in the view R.id.AppContainer of its layout, and hands the router out through
 * navigator() and RouterHolder. The first page is opened by the subclass, e.g.
 * `navigator().push("splash")` or `navigator().navigate("/home")`.
 */
abstract class NavHostActivity : AppCompatActivity() {
  private lateinit var fragmentRouter: FragmentRouter
  private val handler = Handler(Looper.getMainLooper())

  /** The view the pages are shown in; the subclass's layout must hold it. */
  protected open val pageContainerId: Int
    get() = R.id.AppContainer

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val table = lazy {
      requireNotNull(Router.routeBinder) { "Router.routeBinder is not set" }.routeTable()
    }
    val parser = TableRouteParser(table)
    val navigator = FragmentNavigator(
      classLoader,
      supportFragmentManager,
      pageContainerId,
      PageTagResolver,
    ) { path -> notFoundPage(table, path) }
    fragmentRouter = FragmentRouter(parser, navigator).also {
      it.tagManager = PageTagResolver
      // Switches routes to their "A" twins while the deep_state toggle is on.
      it.register(RouteResolver)
    }
    RouterHolder.instance = fragmentRouter
  }

  /** The page of "page404" for a path no route matches; it gets the path as argument "path". */
  private fun notFoundPage(table: Lazy<Map<String, Route<*>>>, path: String): Fragment {
    val route = requireNotNull(table.value["page404"]) { "no page404 route" }
    return supportFragmentManager.fragmentFactory.instantiate(classLoader, route.pageType.name).also {
      it.mergeArgs(Bundle().apply { putString("path", path) })
    }
  }

  /** The router of this activity. */
  fun navigator(): Router = fragmentRouter

  /** The router of this activity (the name some callers use for navigator()). */
  val router: Router
    get() = fragmentRouter

  fun router(): Router = fragmentRouter

  /** Back dismisses the current page (or pops it); on the first page it leaves the activity. */
  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    if (supportFragmentManager.backStackEntryCount <= 1) {
      @Suppress("DEPRECATION")
      super.onBackPressed()
    } else if (fragmentRouter.canDismissCurrent) {
      fragmentRouter.dismissCurrent()
    }
  }

  private var loading: android.app.Dialog? = null

  /**
   * Shows a progress indicator over the current page, outside the route stack; the next change of
   * the page stack takes it away.
   */
  fun showLoading() {
    if (loading != null) return
    loading = android.app.Dialog(this).apply {
      setContentView(android.widget.ProgressBar(context))
      setCancelable(false)
      show()
    }
    supportFragmentManager.addOnBackStackChangedListener(object : androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
      override fun onBackStackChanged() {
        supportFragmentManager.removeOnBackStackChangedListener(this)
        loading?.dismiss()
        loading = null
      }
    })
  }

  /** Runs a task of the activity in its lifecycle scope, on the main thread. */
  fun launchTask(task: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = task)

  /** Runs block in the activity's lifecycle scope: cancelled when the activity is destroyed. */
  fun launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

  /** Runs action on the main thread after delay ms unless the activity is destroyed first. */
  fun postDelayed(delay: Long, action: Runnable) {
    handler.postDelayed(action, delay)
  }

  override fun onDestroy() {
    handler.removeCallbacksAndMessages(null)
    if (RouterHolder.instance === fragmentRouter) RouterHolder.instance = null
    super.onDestroy()
  }
}
