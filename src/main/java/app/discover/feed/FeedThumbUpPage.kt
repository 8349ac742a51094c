/*
 * Shows a paged, pull-to-refresh list of thumb-up entries fetched through likeUserList, with a
 * button that opens the new-feed screen. Data flows one way: doRealRefresh requests a page, then
 * writes either the merged list to thumbUps or the error to resultState. The fragment observes
 * thumbUps to feed the Epoxy controller and switch the empty view, and observes resultState to run
 * the refresh-layout setup after a failure. The pageIndex on the view model is the shared paging
 * cursor. The controller's click callbacks are set in createController and cleared again in
 * onDestroyView.
 */
package app.discover.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.runRequest
import app.ComponentLocator
import app.drawable.BaseListFragment
import app.result.Result
import app.util.addAllNoDuplicated
import app.util.runOnActivity
import app.util.launchWithDefaults
import com.alreria.android.R
import l0.t.c.l
import app.util.createClassicsHeader
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.MainDispatchers
import app.util.showError
import com.airbnb.epoxy.EpoxyController
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alreria.android.pages.discover.FeedThumbUpController
import com.alreria.android.pages.home.MainActivity
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class FeedThumbUpPage: BaseListFragment<FeedThumbUpController>() {
    override val layoutId: Int get() = R.layout.own_fragment_feed_thumb_up
    val viewModel by viewModels<FeedsViewModel>()

    override fun createRefreshHeader(): RefreshHeader = createClassicsHeader(requireContext())
    override fun createFooter(): RefreshFooter = ClassicsFooter(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolBar)!!
        toolbar.setNavigationOnClickListener { onBackPressed() }
        view.findViewById<MaterialButton>(R.id.releaseNewFeed)?.let { releaseNewFeed ->
            releaseNewFeed.setOnClickListener {
                // Blocks repeated taps until the delay below has passed
                releaseNewFeed.isClickable = false
                createCoroutineScope(MainDispatchers.main).launchInScope {
                    runOnActivity(activity, 24) {
                        requireRouter().navigate("newFeed")
                    }
                }
                // The delay counts from the tap, not from the end of navigation, so the button
                // comes back after 500 ms even if navigating takes longer.
                releaseNewFeed.postDelayed({
                    releaseNewFeed.isClickable = true
                }, 500L)
            }
        }
        viewModel.reload()
        viewModel.thumbUps.observe(viewLifecycleOwner) { data ->
            controller.setData(data)
            // A null list and an empty list both show the empty view.
            updateEmptyState(data == null || data.isEmpty())
        }
        viewModel.resultState.observe(viewLifecycleOwner) {
            // resultState only becomes non-null in the failure branch of doRealRefresh, so this
            // runs only after a failed load.
            if(it != null) refreshLayout?.let { layout -> RefreshLayoutSetup.INSTANCE.invoke(layout) }
        }
    }

    override fun createController(context: Context): FeedThumbUpController {
        val controller = FeedThumbUpController()
        // A tapped user opens that user's page.
        controller.onItemClick = l { user ->
            launchWithDefaults { FeedThumbUpUserCoroutine(this@FeedThumbUpPage).invokeSuspend(user) }
        }
        val sayHi = LocationPermissionRequester(this, context)
        controller.onSayHiClick = l { sayHi.invoke(it) }
        val chat = LocationFeedLoader(this, context)
        controller.onChatClick = l { chat.invoke(it) }
        return controller
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Passing false appends the next page instead of replacing the list.
        viewModel.doRealRefresh(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.reload()
    }

    fun updateEmptyState(show: Boolean) {
        refreshLayout?.let { layout -> RefreshLayoutSetupAlt.INSTANCE.invoke(layout) }
        if (show) showEmptyView() else hideEmptyView()
    }
    override fun showEmptyView() {
        val emptyView = view?.findViewById<LinearLayout>(R.id.emptyView)
        emptyView?.isVisible = true
    }
    override fun hideEmptyView() {
        val emptyView = view?.findViewById<LinearLayout>(R.id.emptyView)
        emptyView?.isVisible = false
    }

    override fun onDestroyView() {
        // These callbacks hold the fragment and its context, so they are dropped here, before the
        // view is destroyed, to keep the controller from holding the fragment past its view.
        controller.also {
            it.onItemClick = null
            it.onSayHiClick = null
            it.onChatClick = null
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        // ComponentLocator.onPageBack runs only when this page is hosted by MainActivity.
        if (activity is MainActivity) {
            ComponentLocator.onPageBack()
        }
        super.onBackPressed()
    }
}

// Loads the next page of thumb-ups; with refresh the list is replaced, otherwise new items are appended without duplicates.
fun FeedsViewModel.doRealRefresh(refresh: Boolean) {
    viewModelScope.launchInScope {
        // The page asked for is one past the last one loaded, with 30 items per page: with
        // pageIndex 0, page 1 is requested.
        val result = runRequest { token: String ->
            FeedsApi.getApi().likeUserList(token, pageIndex + 1, 30)
        }
        if (result is Result.Success) {
            val resp = result.value
            // Clearing the error on success keeps the fragment's resultState observer from
            // treating a later update as a failure.
            resultState.value = null
            if (refresh) {
                thumbUps.value = resp.thumbUpList ?: emptyList()
            } else {
                val mutable =
                    thumbUps.value?.toMutableList() ?: mutableListOf()
                // Incoming items are merged using sn as the key for each item.
                mutable.addAllNoDuplicated(resp.thumbUpList ?: emptyList()) { it.sn }
                // A new list instance is stored rather than the mutated one.
                val newList = mutable.toList()
                thumbUps.value = newList
            }
            // The cursor only moves on success, so after a failure the same page is requested
            // again.
            pageIndex = pageIndex + 1
        }
        if (result is Result.Failure) {
            result.error.showError()
            // Storing the error triggers the fragment's resultState observer.
            resultState.value = result.error
        }
    }
}
