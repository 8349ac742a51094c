package app.drawable

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.route.ui.BaseFragment
import app.router.Router
import com.airbnb.epoxy.EpoxyController
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base of the app's list pages: an Epoxy controller (createController) shown in the page's
 * RecyclerView, inside a pull-to-refresh SmartRefreshLayout that calls onRefresh / onLoadMore,
 * and an empty view (id emptyView) shown when the list is empty.
 *
 * A page with its own layout (layoutId) holds a SmartRefreshLayout and a RecyclerView, found by
 * type; without one, the base builds a refresh layout around a RecyclerView.
 */
abstract class BaseListFragment<C : EpoxyController> : BaseFragment(), OnRefreshLoadMoreListener {
  private var controllerInstance: C? = null

  /** The page's Epoxy controller, made by createController once for each view of the page. */
  val controller: C
    get() = controllerInstance ?: createController(requireContext()).also { controllerInstance = it }

  fun getControllerView(): C = controller

  /** The page's router. */
  val presenter: Router
    get() = router

  /** The refresh layout of the page's view, once the view exists. */
  var refreshLayout: SmartRefreshLayout? = null
    private set

  /** The list of the page's view, once the view exists. */
  var recyclerView: RecyclerView? = null
    private set

  abstract fun createController(context: Context): C

  /** The list's layout manager; a vertical list when null. */
  open fun createLayoutManager(): RecyclerView.LayoutManager? = null

  open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

  /** The list's item animator; the RecyclerView's own when null. */
  open fun createItemAnimator(): RecyclerView.ItemAnimator? = null

  open fun createRefreshHeader(): RefreshHeader? = createHeader()

  open fun createHeader(): RefreshHeader? = null

  open fun createRefreshFooter(): RefreshFooter? = createFooter()

  open fun createFooter(): RefreshFooter? = null

  override fun N0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    if (layoutId != 0) return super.N0(inflater, container, savedInstanceState)
    val context = inflater.context
    return SmartRefreshLayout(context).apply {
      addView(
        com.airbnb.epoxy.EpoxyRecyclerView(context),
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      )
    }
  }

  override fun e1(view: View, savedInstanceState: Bundle?) {
    super.e1(view, savedInstanceState)
    recyclerView = view.findFirst(RecyclerView::class.java)?.also { list ->
      list.layoutManager = createLayoutManager() ?: LinearLayoutManager(list.context)
      createItemDecoration()?.let { list.addItemDecoration(it) }
      createItemAnimator()?.let { list.itemAnimator = it }
      list.adapter = controller.adapter
    }
    refreshLayout = view.findFirst(SmartRefreshLayout::class.java)?.also { layout ->
      createRefreshHeader()?.let { layout.setRefreshHeader(it) }
      createRefreshFooter()?.let { layout.setRefreshFooter(it) }
      layout.setOnRefreshLoadMoreListener(this)
    }
  }

  override fun P0() {
    recyclerView?.adapter = null
    controllerInstance = null
    recyclerView = null
    refreshLayout = null
    super.P0()
  }

  /** Pull to refresh; the page reloads its list and finishes the refresh when done. */
  override fun onRefresh(refreshLayout: RefreshLayout) {
    refreshLayout.finishRefresh()
  }

  /** Scroll to the end; the page loads more and finishes the load when done. */
  override fun onLoadMore(refreshLayout: RefreshLayout) {
    refreshLayout.finishLoadMore()
  }

  /** Runs block on the refresh layout when the page's view has one. */
  fun refreshable(block: RefreshLayout.() -> Unit) {
    refreshLayout?.block()
  }

  fun withRefreshLayout(block: RefreshLayout.() -> Unit) = refreshable(block)

  /** A view of the page by id (cached). */
  open fun getViewById(id: Int): View? = findCachedViewById(id)

  open fun showEmptyView() {
    findCachedViewById<View>(ViewIds.emptyView)?.visibility = View.VISIBLE
  }

  open fun hideEmptyView() {
    findCachedViewById<View>(ViewIds.emptyView)?.visibility = View.GONE
  }

  /** Back on this page: pops it. */
  open fun onBackPressed() {
    navigateBack()
  }

  fun showEmpty() = showEmptyView()

  fun hideEmpty() = hideEmptyView()

  /** Runs block while the page's view lives. */
  fun launchOnView(block: suspend CoroutineScope.() -> Unit): Job = launchInLifecycle(block)

  /** Runs block after delayMs while the page's view lives. */
  fun launchDelayed(delayMs: Long, block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch {
      delay(delayMs)
      block()
    }

  private fun <T : View> View.findFirst(type: Class<T>): T? {
    if (type.isInstance(this)) return type.cast(this)
    if (this is ViewGroup) {
      for (index in 0 until childCount) {
        getChildAt(index).findFirst(type)?.let { return it }
      }
    }
    return null
  }
}
