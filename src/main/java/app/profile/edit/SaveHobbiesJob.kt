/*
 * Submits hobbiesJson through interestSubmit, shows the error on failure and refreshes the view
 * model's hobbies on success.
 */
package app.profile.edit

import app.chat.message.runRequest
import app.model.ProfileApi
import app.util.showError

class SaveHobbiesJob(
    private val viewModel: ProfileEditViewModel,
    private val hobbiesJson: String
) : Job1Host<Unit?, Unit?> {
    override suspend fun run(input: Unit?): Unit? {
        runRequest {
            ProfileApi.api.interestSubmit(it, hobbiesJson)
        }.onFailure {
            it.showError()
        }.onSuccess {
            // reload the profile once the hobbies are stored
            viewModel.refreshHobbies()
        }
        // Unit is returned whether or not the request succeeded.
        return Unit
    }
}
