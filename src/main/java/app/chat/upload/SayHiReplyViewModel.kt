/*
 * Holds the reply item list for observers and loads it when asked. loadReplies launches in
 * viewModelScope and fetches reply items with the session id. It then publishes the items on
 * success or shows the error on failure.
 */
package app.chat.upload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.requestResult
import app.result.Result
import app.util.showError
import kotlinx.coroutines.launch

class SayHiReplyViewModel : ViewModel() {
    val replies = MutableLiveData<List<HelloReplyModel>>()
    val isLoading = MutableLiveData(false)

    fun loadReplies() {
        viewModelScope.launch {
            when (val r = requestResult { sid ->
                AssistantApi.get().getReplyItems(sid)
            }) {
                is Result.Failure -> {
                    showError(r.error)
                }

                is Result.Success -> {
                    // A null items list is published as an empty list, so observers receive a list
                    // rather than null.
                    replies.value = r.data.items ?: emptyList()
                }
            }
        }
    }
}
