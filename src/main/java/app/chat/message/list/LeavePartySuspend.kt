/*
 * Reports leaving a party through the lazily obtained view model, logs the outcome when the
 * matching debug flag is on, and returns the result unchanged.
 */
package app.chat.message.list

import app.result.Result
import app.debug.DebugFlags
import android.util.Log
import app.party.model.PartyItem
import app.party.model.PartySessionViewModel

suspend fun leavePartySuspend(valueRef: Lazy<PartySessionViewModel>, party: PartyItem): Result<*> {
    val vm = valueRef.value
    val result = vm.reportLeave(party.partyId)
    // Failure and success are logged under separate flags; any other result passes through without
    // logging.
    if (result is Result.Failure) {
        val error = result.error
        if (DebugFlags.leaveReport) {
            val message = "leave party[${party.partyId}] report failed: ${error.message}"
            Log.e("PartySessionVM/P", message)
        }
    }
    if (result is Result.Success) {
        val response = result.value
        if (DebugFlags.leaveReported) {
            val message = "leave party[${party.partyId}] reported"
            Log.v("PartySessionVM/P", message)
        }
    }
    return result
}
