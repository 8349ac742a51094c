package minetia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import core.error.ApiError
import kotlinx.coroutines.launch

/** The "who viewed me" list: the visits loaded so far, the last load error and the page loaded last. */
class MineTiaViewModel : ViewModel() {
  val records = MutableLiveData<List<VisitRecord>>()
  val error = MutableLiveData<ApiError?>()

  var page = 0

  /** Loads the first page again and replaces the list. */
  fun reload() = viewModelScope.launch {
    page = 0
    LoadMineTiaAction(this@MineTiaViewModel, true).run()
  }

  /** Loads the page after the last one and appends it. */
  fun loadMore() = viewModelScope.launch { LoadMineTiaAction(this@MineTiaViewModel, false).run() }
}
