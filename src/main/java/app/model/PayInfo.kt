package app.model

import com.google.gson.annotations.SerializedName

/**
 * What an action still needs paying before it goes through: payType 1 buys VIP, 2 charges num
 * coins, 3 buys a preset of num with the text desc.
 */
data class PayInfo(
    @SerializedName("pay_type") val payType: Int = 0,
    @SerializedName("num") val num: Int = 0,
    @SerializedName("desc") val desc: String = "",
)
