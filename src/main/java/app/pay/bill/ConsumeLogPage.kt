/*
 * Ties the consume log list to its view-model. The fragment watches the items and the last error
 * as LiveData and moves the refresh layout on each change. It loads the first page once the view
 * is set up. After that, pull-to-refresh calls refresh and reaching the end calls
 * loadBills(false).
 */
package app.pay.bill

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.ViewIds
import app.drawable.BaseListFragment
import app.pay.history.ConsumerBillViewModel
import com.alreria.android.R
import com.alreria.android.pay.history.ConsumerLogController
import com.google.android.material.appbar.MaterialToolbar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

/**
 * "consumeLog": the coins the user spent, page by page (profile/coin_bill_list). Pull to refresh
 * reloads from the first page; scrolling to the end loads the next one.
 */
class ConsumeLogPage : BaseListFragment<ConsumerLogController>() {

    private val viewModel: ConsumerBillViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.page_consume_log

    override fun createController(context: Context): ConsumerLogController = ConsumerLogController()

    override fun e1(view: View, savedInstanceState: Bundle?) {
        super.e1(view, savedInstanceState)
        findCachedViewById<MaterialToolbar>(ViewIds.toolBar)?.setNavigationOnClickListener { navigateBack() }
        // Each new list ends both spinners, so it does not matter whether a refresh or a load-more
        // produced it.
        viewModel.items.observe(viewLifecycleOwner) { list ->
            controller.setData(list)
            refreshable {
                finishRefresh()
                finishLoadMore()
            }
            if (list.isNullOrEmpty()) showEmptyView() else hideEmptyView()
        }
        // A non-null error ends both spinners with false, which marks the load as failed. The
        // items shown before stay.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                refreshable {
                    finishRefresh(false)
                    finishLoadMore(false)
                }
            }
        }
        viewModel.refresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // loadBills suspends, so it runs in the view's lifecycle scope. That scope cancels it if
        // the view is destroyed before it returns. refresh is called directly instead.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadBills(false) }
    }
}
