package app.profile.edit

import app.model.ProfileApi

class SubmitTagsJob(
    private val tags: String?
) :
    Job1Host<String?, R200<EmptyModel>?> {
    /**
     * The run input is the user token. The tags given at construction are sent as keyValue.
     */
    override suspend fun run(token: String?): R200<EmptyModel>? =
        ProfileApi.api.tagSubmit(
            userToken = token,
            keyValue = tags
        )
}
