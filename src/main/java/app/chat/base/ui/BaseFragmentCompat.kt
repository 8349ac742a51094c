package app.chat.base.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.router.Dismissible
import app.router.Router
import app.router.RouterHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the app's pages (app.route.ui.BaseFragment): the page's layout, a cache of its views,
 * the router and coroutines bound to the page's life.
 */
abstract class BaseFragmentCompat : c0.n.d.m(), Dismissible {
  /** The page's layout, inflated as its view; 0 for none. */
  open val layoutId: Int
    get() = 0

  private val viewCache = HashMap<Int, View>()
  private val handler = Handler(Looper.getMainLooper())

  override fun N0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    if (layoutId != 0) inflater.inflate(layoutId, container, false)
    else super.N0(inflater, container, savedInstanceState)

  /** onDestroyView: the cached views belong to the view that goes. */
  override fun P0() {
    super.P0()
    clearFindViewByIdCache()
  }

  override fun O0() {
    handler.removeCallbacksAndMessages(null)
    super.O0()
  }

  /** Called when the page's view is done with (the page's hook). */
  open fun onFragmentReady() {
  }

  /** A view of the page's view by id, looked up once. */
  @Suppress("UNCHECKED_CAST")
  open fun <T : View> findCachedViewById(id: Int): T? {
    viewCache[id]?.let { return it as T }
    val found = view?.findViewById<View>(id) ?: return null
    viewCache[id] = found
    return found as T
  }

  open fun <T : View> findCachedView(id: Int): T? = findCachedViewById(id)

  open fun clearFindViewByIdCache() {
    viewCache.clear()
  }

  open fun clearViewCache() = clearFindViewByIdCache()

  /** The app's router. */
  open val router: Router
    get() = RouterHolder.getInstance()

  fun requireRouter(): Router = router

  /** Pops this page. */
  fun navigateBack(): Boolean = router.checkResult(this, null)

  /** Back on this page (the router's back key comes here, see Dismissible): pops it. */
  open fun onPop() {
    navigateBack()
  }

  override fun dismiss() = onPop()

  override fun canDismiss(): Boolean = true

  /** Opens path (see Router.navigate). */
  fun navigateTo(path: String, args: Map<String, Any?>? = null) = router.navigate(path, args)

  /** Runs block in the page's lifecycle scope: cancelled when the page is destroyed. */
  fun launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

  /**
   * Runs block while the page's view lives: cancelled when the view is destroyed. Before the view
   * exists (a tab told it is shown while its add is still pending) it runs in the page's scope.
   * Once the page is removed (no fragment manager holds it) it does not run.
   */
  fun launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    if (@Suppress("DEPRECATION") fragmentManager == null) Job().apply { cancel() }
    else (if (view != null) viewLifecycleOwner else this).lifecycleScope.launch(block = block)

  fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

  /** Runs action on the main thread after delay ms unless the page is destroyed first. */
  fun postDelayed(delay: Long, action: Runnable) {
    handler.postDelayed(action, delay)
  }
}
