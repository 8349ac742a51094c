package minetia

import com.google.gson.annotations.SerializedName

/** A page of profile visits: the visits, how many the page holds and the page to ask for next. */
class VisitListResponse(
    @SerializedName("records") val records: List<VisitRecord>? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("cursor") val cursor: Int = 0,
)
