package app.pay.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profit.withdraw.CoinBillHistoryModel
import core.error.ApiError

/**
 * The coin bill ("coinBillHistory", wealth/coin/log) loaded page by page with doRefresh: page is
 * the last full page loaded (0 for none), limit the page size asked for.
 */
class CoinBillViewModel : ViewModel() {
    var page = 0
    val limit = 20
    val items = MutableLiveData<List<CoinBillHistoryModel>>()
    val error = MutableLiveData<ApiError?>()

    /** Loads from the first page again; it takes the place of the items already shown. */
    fun refresh() {
        page = 0
        doRefresh(true)
    }

    /** Loads the page after the last full one. */
    fun loadMore() {
        doRefresh(false)
    }
}
