package app.api

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every HTTP answer: code 0 carries data; any other code is a failure described by
 * message (shown to the user) and detail.
 */
class ApiResponse<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("data") val data: T? = null,
) {
    val isOk: Boolean get() = code == 0
}
