/*
 * Enters the tapped party's session through the page router, with the activity as context and null
 * last, all run inside runChecked.
 */
package app.chat.message.list

import com.alreria.android.pages.session.party.PartyListPage
import app.party.model.PartyItem
import app.util.enterPartySession
import app.util.runChecked

suspend fun partyItemClickSuspend(page: PartyListPage, party: PartyItem) {
    val activity = page.requireActivity()
    runChecked(activity, 34) {
        val router = page.router
        val ctx = page.requireActivity()
        val partyId = party.partyId
        enterPartySession(router, ctx, partyId, null)
    }
}
