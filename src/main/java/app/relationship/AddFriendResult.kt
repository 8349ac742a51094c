package app.relationship

import app.model.PayInfo
import com.google.gson.annotations.SerializedName

/**
 * The answer of sns/add_friend and of a say-hi: when the server wants something paid first it
 * sends what to pay (under "user" for an add, under "pay_info" for a say-hi); null means done.
 */
data class AddFriendResult(
    @SerializedName("user") val user: PayInfo? = null,
    @SerializedName("pay_info") val payInfo: PayInfo? = null,
)
