/*
 * Fetches the next coin log page in viewModelScope and either replaces items or appends them
 * without duplicate ids. On success it clears error; on failure it stores and shows the error.
 */
package app.pay.history

import androidx.lifecycle.viewModelScope
import app.chat.message.runRequest
import app.result.Result
import app.profit.withdraw.ProfitApi
import app.util.addAllNoDuplicated
import app.util.showError
import kotlinx.coroutines.launch

fun CoinBillViewModel.doRefresh(replace: Boolean) {
  viewModelScope.launch {
    val result = runRequest { ProfitApi.getApi().getCoinLog(it, page + 1, limit) }
    if (result is Result.Success) {
      error.value = null
      val list = result.value.list ?: emptyList()

      if (replace) {
        items.value = list
      } else {
        // Append the new page to the current items, skipping entries with an id already shown.
        items.value = (items.value?.toMutableList() ?: mutableListOf()).apply {
          addAllNoDuplicated(list) { it.id }
        }
      }

      // With a response limit of 20, receiving 20 entries moves page to the returned page, so the
      // next call asks for the page after it. Fewer entries leave page unchanged.
      if ((result.value.list?.size ?: 0) == result.value.limit) {
        page = result.value.page
      }
    }
    if (result is Result.Failure) {
      error.value = result.error
      showError(result.error)
    }
  }
}
