package minetia

import app.model.UserInfo
import com.google.gson.annotations.SerializedName

/** sns/titan/visitor_list: one visit to my profile: its id, the visitor, when (seconds) and how often. */
class VisitRecord(
    @JvmField @SerializedName("sn") val visitId: Long = 0,
    @JvmField @SerializedName("user_info") val user: UserInfo,
    @JvmField @SerializedName("time") val visitTime: Int = 0,
    @JvmField @SerializedName("count") val count: Int = 0,
)
