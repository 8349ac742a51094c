/*
 * Fetches the same user info as the initial load but updates only albums from the love answer
 * list, and ignores failures.
 */
package app.profile.edit

import app.result.Result
import app.chat.message.requestApi
import app.user.detail.UserApi

class RefreshEmotionQaJob(val viewModel: ProfileEditViewModel) {

  suspend fun run() {
    when (val r = requestApi { sid -> UserApi.loadApi().getTitanInfo(sid) }) {
      is Result.Success -> {
        val resp = r.data
        viewModel.albums.setValue(resp.userInfo.loveAnswerList)
      }
      else -> Unit
    }
  }
}
