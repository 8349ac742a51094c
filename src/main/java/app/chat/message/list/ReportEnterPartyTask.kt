/*
 * Reports to the server that the party has been entered. On success, it saves the party item with
 * the party id and last message id that the server returned, tagged "PARTY ENTER".
 */
package app.chat.message.list

import android.util.Log
import app.party.model.PartyItem
import app.core.party.PartyRepo
import app.debug.DebugFlags
import app.result.Result
import pb.Group

/**
 * 向服务器上报聚合已经进入
 */
class ReportEnterPartyTask(
    private val service: PartyRepo,
    private val partyInfo: PartyItem
) {
    suspend operator fun invoke() {
        val result = service.reportEnter(partyInfo.partyId)

        when (result) {
            is Result.Failure -> {
                // A failed report is only logged, and only when the error flag is on. The stored
                // item stays unchanged and nothing is thrown.
                if (DebugFlags.error) {
                    Log.e(
                        "PartySessionVM/P",
                        "enter party[${partyInfo.partyId}] report failed: ${result.error.message}",
                        null
                    )
                }
            }
            is Result.Success<Group.PartyEnterResponse> -> {
                val response = result.value
                if (DebugFlags.verbose) {
                    Log.v("PartySessionVM/P", "enter party[${partyInfo.partyId}] reported")
                }

                service.saveItem(
                    partyInfo.copy(
                        partyId = response.partyId,
                        lastMessageId = response.lastMessageId
                    ),
                    "PARTY ENTER"
                )
            }
        }
    }
}
