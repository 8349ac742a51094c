package app.pay.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runRequest
import app.model.ConsumeLog
import app.model.ProfileApi
import core.error.ApiError
import app.result.Result
import app.util.addAllNoDuplicated
import app.util.showError
import kotlinx.coroutines.launch

class ConsumerBillViewModel : ViewModel() {

  /**
   * The last fully loaded page, where 0 means none. Each load requests page + 1.
   */
  private var page = 0

  val items = MutableLiveData<List<ConsumeLog>>()
  val error = MutableLiveData<ApiError>()

  /**
   * Sets LiveData values directly, so it must run on the main thread.
   */
  suspend fun loadBills(replace: Boolean) {
    when (val response = runRequest { ProfileApi.loadApi().coinBillList(
      sid = it,
      page = page + 1,
    ) }) {
      is Result.Failure -> {
        showError(response.error)
        error.value = response.error
      }
      is Result.Success -> {
        error.value = null
        val list = response.value.history ?: emptyList()

        if (replace) {
          items.value = list
        } else
          items.value = (items.value?.toMutableList() ?: mutableListOf()).apply {
            addAllNoDuplicated(list) { it.id }
          }

        // A full page means more entries may follow, so advance to the returned page.
        if ((response.value.history?.size ?: 0) == response.value.limit)
          // After a short page this is not updated, so the next load fetches that page again.
          page = response.value.page
      }
    }
  }

  fun refresh() {
    viewModelScope.launch {
      // Resetting to 0 makes the next load fetch page 1. Because replace is true, the first page
      // takes the place of the current items.
      page = 0
      loadBills(true)
    }
  }
}
