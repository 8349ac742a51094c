package app.profile.edit

import app.chat.message.runSuspend
import app.model.ProfileApi
import app.util.reportFailure

class SaveHobbiesJob(
    private val viewModel: ProfileEditViewModel,
    private val hobbiesJson: String
) : Job1Host<Unit?, Unit?> {
    override suspend fun run(input: Unit?): Unit? {
        runSuspend {
            ProfileApi.api.saveHobbies(it, hobbiesJson)
        }.onFailure {
            it.reportFailure()
        }.onSuccess {
            // reload the profile once the hobbies are stored
            viewModel.refreshProfile()
        }
        return Unit
    }
}
