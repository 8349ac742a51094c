package app.match

import com.google.gson.annotations.SerializedName

/** A page of match history (sns/titan/match_history): the matches, the page and the page size. */
class MatchHistoryResult(
    @JvmField @SerializedName("list") val list: List<MatchRecord>? = null,
    @JvmField @SerializedName("page") val page: Int = 0,
    @JvmField @SerializedName("limit") val limit: Int = 0,
)
