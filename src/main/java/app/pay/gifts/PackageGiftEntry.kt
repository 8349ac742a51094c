package app.pay.gifts

import app.acl.GiftSpec
import com.google.gson.annotations.SerializedName

/** One entry of the gift backpack: the gift and how many of it the user holds. */
class PackageGiftEntry(
    @SerializedName("gift") val giftSpec: GiftSpec? = null,
    @JvmField @SerializedName("count") val count: Int = 0,
)
