package com.alreria.android.pages.session.party

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.message.list.PartyApi
import app.chat.message.runRequest
import app.party.model.PartyItem
import app.result.Result
import app.util.showError

/** The party rooms of the party list (party/list), shared by the pages of the activity. */
class MatchViewModel : ViewModel() {

    /** The rooms last loaded; null until the first load. */
    val partyList = MutableLiveData<List<PartyItem>?>()

    /** Loads the rooms into partyList; a failure is shown and leaves the list as it was. */
    suspend fun loadParties(tag: String) {
        val result = runRequest { sid -> PartyApi.getApi().getPartyList(sid) }
        when (result) {
            is Result.Success -> partyList.value = result.value.partyList ?: emptyList()
            is Result.Failure -> {
                android.util.Log.w(tag, "party list failed: ${result.error.message}")
                result.error.showError()
            }
        }
    }
}
