package app.chat.message.list

import app.party.model.PartyItem
import com.google.gson.annotations.SerializedName

/** The party rooms of party/list. */
class PartyListResp(
    @JvmField @SerializedName("party_list") val partyList: List<PartyItem>? = null,
)
