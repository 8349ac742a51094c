package minetia

import app.util.addAllNoDuplicated
import app.util.showError
import app.chat.message.requestResult
import app.result.Result

class LoadMineTiaAction(private val viewModel: MineTiaViewModel, private val refresh: Boolean) {
  suspend fun run() {
    val r = requestResult { sid: String ->
      val api = MineTiaApi.getApi()
      api.listVisitors(
        sid,
        viewModel.page + 1,
        50
      )
    }

    if (r is Result.Success) {
      val res = r.value
      // A successful load clears any earlier error.
      viewModel.error.value = null
      if (refresh) {
        viewModel.records.value = res.records
      } else {
        val list = viewModel.records.value?.toMutableList() ?: mutableListOf()
        // Appends new records; a record whose sn is already listed replaces the old one and moves
        // to the end.
        list.addAllNoDuplicated(res.records ?: listOf()) { it.visitId }
        viewModel.records.value = list.toList()
      }
      // Null records count as 0. The page moves to the cursor whenever any records are returned,
      // for example 50 of 120.
      if ((res.records?.size ?: 0) > 0) {
        viewModel.page = res.cursor
      }
    }

    if (r is Result.Failure) {
      r.error.showError()
      viewModel.error.value = r.error
    }
  }
}
