/*
 * Returns the Retrofit call, not yet executed, that submits tags with token as sid, and null tags
 * are sent as an empty string.
 */
package app.profile.edit

import app.api.ApiResponse
import app.model.ProfileApi
import retrofit2.Call

class SubmitTagsJob(
    private val tags: String?
) :
    Job1Host<String, Call<ApiResponse<Any>>> {
    override suspend fun run(token: String): Call<ApiResponse<Any>> =
        ProfileApi.api.tagSubmit(
            sid = token,
            content = tags.orEmpty()
        )
}
