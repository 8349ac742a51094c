package callrecord

import com.google.gson.annotations.SerializedName

/** A page of call records: the records, how many the page holds and the page to ask for next. */
class SceneLogResult(
    @SerializedName("list") val list: List<CallRecord>? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("next_page") val nextPage: Int = 0,
)
