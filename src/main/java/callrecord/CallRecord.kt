package callrecord

import app.model.UserInfo
import com.google.gson.annotations.SerializedName

/** account/call_list: one past call with the other user, its time and how long it lasted. */
class CallRecord(
    @JvmField @SerializedName("user_info") val userInfo: UserInfo,
    @JvmField @SerializedName("time") val time: String? = null,
    @JvmField @SerializedName("duration_desc") val durationDesc: String? = null,
    @SerializedName("is_video") val isVideo: Boolean = false,
)
