/*
 * Feeds a paged list of match records into VideoMatchController. K0 sets the view model's type to
 * "video" and refreshes it, while e1 wires up the toolbar, the empty-state text and two observers.
 * Each new list goes to the controller, ends both indicators and shows the empty view when the
 * list is null or empty. An error only ends the indicators and hides the empty view. The refresh
 * and load-more gestures go straight to the view model's refresh() and loadMore().
 */
package app.match.video

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.core.ViewIds
import app.drawable.BaseListFragment
import app.lorsafen.ui.LorsaFenViewModel
import app.util.createClassicsHeader
import com.alreria.android.R
import com.alreria.android.pages.match.video.VideoMatchController
import com.google.android.material.appbar.MaterialToolbar
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * "videoMatchHistory": the video matches so far (match history of type "video"), page by page.
 * Pull to refresh reloads from the first page; scrolling to the end loads the next.
 */
class VideoMatchHistoryPage : BaseListFragment<VideoMatchController>() {

    private val viewModel: LorsaFenViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.page_lorsa_fen_history

    override fun createController(context: Context): VideoMatchController = VideoMatchController()

    override fun createRefreshHeader(): RefreshHeader? = createClassicsHeader(requireContext())

    override fun K0(savedInstanceState: Bundle?) {
        super.K0(savedInstanceState)
        viewModel.type = "video"
        viewModel.refresh()
    }

    override fun e1(view: View, savedInstanceState: Bundle?) {
        super.e1(view, savedInstanceState)
        findCachedViewById<MaterialToolbar>(ViewIds.toolbar)?.let {
            it.setTitle(R.string.video_match_history_title)
            it.setNavigationOnClickListener { navigateBack() }
        }
        findCachedViewById<TextView>(ViewIds.noDataMessageTextView)?.setText(R.string.video_match_history_empty)
        viewModel.lorsaFenList.observe(viewLifecycleOwner) { list ->
            controller.setData(list)
            loadFinished(list.isNullOrEmpty())
        }
        // A null error value is ignored, so clearing the error touches neither the indicators nor
        // the empty view.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) loadFinished(false)
        }
    }

    /**
     * Both indicators are finished whichever gesture started the load, because the observers
     * cannot tell a refresh from a load-more.
     */
    private fun loadFinished(empty: Boolean) {
        refreshable {
            finishRefresh()
            finishLoadMore()
        }
        if (empty) showEmptyView() else hideEmptyView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }
}
