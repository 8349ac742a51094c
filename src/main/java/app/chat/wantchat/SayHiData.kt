package app.chat.wantchat

import com.google.gson.annotations.SerializedName

/** The one-click say-hi text stored by profile/quick_sayhi/set and read back by .../get. */
data class SayHiData(
    @SerializedName("content") val sayHiMsg: String?
)
