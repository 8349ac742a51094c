package app.party.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A party room (group chat) as the party list (party/list) gives it; the party page gets it as its
 * argument. It is full when memberCount reaches maxMembers.
 */
data class PartyItem(
    @SerializedName("party_id") val partyId: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("member_count") val memberCount: Int = 0,
    @SerializedName("max_members") val maxMembers: Int = 0,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("last_message_id") val lastMessageId: Long = 0L,
) : Serializable
