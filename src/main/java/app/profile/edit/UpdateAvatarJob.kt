package app.profile.edit

import app.api.ApiResponse
import app.model.ProfileApi
import retrofit2.Call

class UpdateAvatarJob(
    private val avatarUrl: String?
) :
    Job1Host<String, Call<ApiResponse<Any>>> {
    override suspend fun run(avatarValue: String): Call<ApiResponse<Any>> {
        // The run argument (the session id) goes first, then the avatarUrl held by this job.
        return ProfileApi.api().modifyAvatar(avatarValue, avatarUrl.orEmpty())
    }
}
