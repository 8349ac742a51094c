/*
 * Holds a party's member list as LiveData and loads it page by page through PartyApi: refresh
 * replaces the list and loadMore appends to it. Both run doRealRefresh in viewModelScope, which
 * requests page nextPage + 1 and publishes either the members or the ApiError, clearing the error
 * on success. nextPage is the state shared by both paths: refresh resets it to 0, and it moves
 * only when a response fills its limit.
 */
package app.party.member.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.list.PartyApi
import app.chat.message.runRequest
import app.model.UserInfo
import core.error.ApiError
import app.util.addAllNoDuplicated
import app.util.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PartyMemberListVM : ViewModel() {
    var members = MutableLiveData<List<UserInfo>>()
    var error = MutableLiveData<ApiError>()

    /**
     * Last page whose response came back full; each request asks for nextPage + 1.
     */
    private var nextPage = 0

    @JvmField
    var page = 1

    internal suspend fun doRealRefresh(partyId: Long, refresh: Boolean) {
        runRequest {
            PartyApi.getApi().getPartyMembers(it, page, partyId, nextPage + 1)
        }.let { result ->
            result.doOnSuccess {
                val partyMembers = it.memberList ?: emptyList()
                if (refresh) {
                    members.value = partyMembers
                } else {
                    val current = members.value?.toMutableList() ?: mutableListOf()
                    current.addAllNoDuplicated(partyMembers) { item ->
                        item.userId
                    }
                    members.value = current
                }

                error.value = null
                val groupCount = it.memberList?.size ?: 0
                // Only a full page advances nextPage, so after a short page, say 15 members with
                // limit 20, loadMore asks for the same page again.
                if (groupCount == it.limit) {
                    nextPage = it.page
                }

            }.doOnFailure {
                it.showError()
                error.value = it
            }
        }
    }

    /** Reloads the member list of partyId from its first page. */
    fun refresh(partyId: Long) {
        nextPage = 0
        viewModelScope.launch { doRealRefresh(partyId, true) }
    }

    /** Adds the next page of partyId's members. */
    fun loadMore(partyId: Long) {
        viewModelScope.launch { doRealRefresh(partyId, false) }
    }

    /** Marks member userId as greeted (the say-hi button turns into chat). */
    @Suppress("UNCHECKED_CAST")
    fun changeToSayStatus(userId: Long) {
        viewModelScope.launch(block = ChangeSayStatusCoroutine(this, userId, null) as suspend CoroutineScope.() -> Unit)
    }
}
