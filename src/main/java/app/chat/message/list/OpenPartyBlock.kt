package app.chat.message.list

import app.party.model.PartyItem

/** The arguments of the "sessionParty" route: the party, and the message to scroll to when given. */
class OpenPartyBlock(private val party: PartyItem, private val targetMsgId: Long?) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(args: MutableMap<String, Any?>) {
        args["party"] = party
        args["party_id"] = party.partyId
        args["targetMsgId"] = targetMsgId
    }
}
