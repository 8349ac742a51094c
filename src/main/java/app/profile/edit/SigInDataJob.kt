/*
 * Fetches clock-in details through requestApi and publishes them to the view model's signInResult
 * only on success.
 */
package app.profile.edit

import app.result.Result
import app.playground.PlaygroundApi
import app.chat.message.requestApi

class SigInDataJob(val viewModel: UserViewModel) {

  suspend fun run() {

    when (val r = requestApi { sid -> PlaygroundApi.default().fetchClockInDetail(sid) }) {
      is Result.Success -> {
        viewModel.signInResult.setValue(r.data)
      }
      else -> {}
    }
  }
}
