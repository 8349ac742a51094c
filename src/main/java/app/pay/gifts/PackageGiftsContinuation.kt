/*
 * Fetches the gift list in viewModelScope and puts its list into packageGifts only on success;
 * failures are dropped.
 */
package app.pay.gifts

import androidx.lifecycle.viewModelScope
import app.chat.message.runRequest
import app.result.Result
import kotlinx.coroutines.launch

fun GiftPanelViewModel.getPackageGifts() {
  viewModelScope.launch {
    val result = runRequest { GiftApi.loadApi().getGiftList(it) }
    if (result is Result.Success) {
      packageGifts.value = result.value.list
    }
  }
}
