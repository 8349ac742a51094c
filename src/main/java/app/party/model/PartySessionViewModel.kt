package app.party.model

import androidx.lifecycle.ViewModel
import app.chat.message.list.PartyApi
import app.chat.message.list.leavePartySuspend
import app.chat.message.runRequest
import app.result.Result
import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import pb.Group
import sdk.kit.im.IMSdk

/** The party rooms of the activity: finding one to enter, and leaving it. */
open class PartySessionViewModel : ViewModel() {

    /** The party partyId from the party list, or null when it is closed (no longer listed). */
    suspend fun findParty(partyId: Long): PartyItem? {
        val result = runRequest { sid -> PartyApi.getApi().getPartyList(sid) }
        return (result as? Result.Success)?.value?.partyList?.firstOrNull { it.partyId == partyId }
    }

    /** Leaves party: the server is told over IM (see leavePartySuspend). */
    suspend fun leaveParty(party: PartyItem): Result<*> = leavePartySuspend(lazyOf(this), party)

    /** Tells the IM server that the user left party partyId. */
    suspend fun reportLeave(partyId: Long): Result<Group.PartyLeaveResponse> {
        val request = RequestBuilder<Group.PartyLeaveRequest>().run {
            body = Group.PartyLeaveRequest.newBuilder().setPartyId(partyId).build()
            type = Group.PartyLeaveRequest::class.java.packageTypeOf().number
            build()
        }
        return IMSdk.messenger().request(request)
    }
}
