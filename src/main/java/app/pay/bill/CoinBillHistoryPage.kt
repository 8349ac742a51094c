/*
 * Ties the coin bill list to its view-model. The fragment watches two LiveData values, the items
 * and the last error, and moves the refresh layout on each change. It loads the first page once
 * the view is set up. After that, pull-to-refresh calls refresh and reaching the end calls
 * loadMore on the same view-model.
 */
package app.pay.bill

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.core.ViewIds
import app.drawable.BaseListFragment
import app.pay.history.CoinBillViewModel
import com.alreria.android.R
import com.alreria.android.pay.history.CoinBillListController
import com.google.android.material.appbar.MaterialToolbar
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * "coinBillHistory": the coins gained and spent, with the balance after each (wealth/coin/log),
 * page by page. Pull to refresh reloads from the first page; scrolling to the end loads the next.
 */
class CoinBillHistoryPage : BaseListFragment<CoinBillListController>() {

    private val viewModel: CoinBillViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.page_coin_bill_history

    override fun createController(context: Context): CoinBillListController = CoinBillListController()

    override fun e1(view: View, savedInstanceState: Bundle?) {
        super.e1(view, savedInstanceState)
        findCachedViewById<MaterialToolbar>(ViewIds.toolBar)?.setNavigationOnClickListener { navigateBack() }
        // Each new list ends both the refresh and the load-more spinner. Either gesture is then
        // closed without tracking which one started the load.
        viewModel.items.observe(viewLifecycleOwner) { list ->
            controller.setData(list)
            refreshable {
                finishRefresh()
                finishLoadMore()
            }
            if (list.isNullOrEmpty()) showEmptyView() else hideEmptyView()
        }
        // A non-null error ends both spinners with false, so the layout shows the load as failed.
        // The list keeps what it showed.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                refreshable {
                    finishRefresh(false)
                    finishLoadMore(false)
                }
            }
        }
        // Each call of e1 asks for the first page again, even if the view-model already holds
        // items.
        viewModel.refresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }
}
