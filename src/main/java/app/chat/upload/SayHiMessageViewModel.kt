/*
 * Holds the say-hi item list and the edit-mode flag as LiveData for the edit page, and
 * loadHelloList fetches the items and either publishes them or reports the error.
 */
package app.chat.upload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runRequest
import app.result.Result
import app.util.launchInScope
import app.util.showError

class SayHiMessageViewModel : ViewModel() {
    val helloList = MutableLiveData<List<HelloMessageModel>>()
    /**
     * It starts false, so the page opens in view mode.
     */
    val editMode = MutableLiveData(false)

    fun loadHelloList(){
        viewModelScope.launchInScope {
            when (val result = runRequest { AssistantApi.get().getHiItems(it) }) {

                is Result.Success -> {
                    val data = result.data
                    // Null items are published as an empty list, so observers always receive a
                    // list.
                    helloList.value = data.items ?: emptyList()
                }

                is Result.Failure -> {
                    showError(result.error)
                }
            }
        }
    }



}
