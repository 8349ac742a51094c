package app.profile.edit

import app.model.ProfileApi

class UpdateAvatarJob(
    private val avatarUrl: String?
) :
    Job1Host<String?, R200<EmptyModel>?> {
    override suspend fun run(avatarValue: String?): R200<EmptyModel>? {
        // The run argument goes first, then the avatarUrl held by this job.
        return ProfileApi.api.modifyAvatar(avatarValue, avatarUrl)
    }
}
