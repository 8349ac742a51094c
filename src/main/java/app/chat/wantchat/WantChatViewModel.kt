/*
 * Holds the page's VIP users, whether saying hi is allowed, and the countdown seconds as live
 * data. loadData fills all three from the server. sayHiToAll greets the whole current list in one
 * request and reloads on success. markSayHied swaps in a greeted copy of one user.
 */
package app.chat.wantchat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ui.VipUserApi
import app.chat.message.runRequest
import app.model.UserInfo
import app.result.Result
import app.util.launchInScope
import app.util.showError

class WantChatViewModel : ViewModel() {
    val users = MutableLiveData<List<UserInfo>>()
    val sayHiEnabled = MutableLiveData(false)
    val count = MutableLiveData(0)

    fun markSayHied(userId: Long) {
        // Works on a copy so observers get a new list. An unknown id or a missing list changes
        // nothing.
        val list = users.value?.toMutableList() ?: mutableListOf()
        val index = list.indexOfFirst { it.userId == userId }
        if (index >= 0) {
            val old = list[index]
            // Every field but isSayHi is taken from old (mask bit 0x100 is isSayHi; mask2 takes the rest).
            list[index] = UserInfo.copy(old, 0L, null, null, 0, 0, false, false, false, true, false, 0, null, null,
                false, false, null, null, null, null, null, null, null, null, false, false, false, false, null, 0,
                null, false, 0, 0, null, null, null, 0x100.inv(), 0xf)
            // postValue may be called off the main thread.
            users.postValue(list.toList())
        }
    }

    fun loadData() {
        viewModelScope.launchInScope {
            doRealLoad(this@WantChatViewModel)
        }
    }

    fun sayHiToAll(sayHiMsg: String) {
        // Takes the list as it is now, so the ids sent are those shown when the call began. An
        // empty or missing list sends nothing.
        val targets = users.value ?: emptyList()
        if (targets.isEmpty()) return
        viewModelScope.launchInScope {
            val result = runRequest { token ->
                VipUserApi.getApi().sayHiToUsers(token, targets.joinToString(",", transform = UserIdMapper), sayHiMsg)
            }
            if (result is Result.Success) {
                // On success, the list is reloaded from the server.
                loadData()
            }
            if (result is Result.Failure) {
                showError(result.error)
            }
        }
    }
}
