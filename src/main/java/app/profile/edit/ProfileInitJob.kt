/*
 * Fetches the user's info through requestApi and, on success, spreads the response across the edit
 * view model's fields; any other result leaves the view model untouched.
 */
package app.profile.edit

import app.result.Result
import app.chat.message.requestApi
import app.user.detail.UserApi

class ProfileInitJob(val viewModel: ProfileEditViewModel) {

  suspend fun run() {
    when (val r = requestApi { sid -> UserApi.loadApi().getTitanInfo(sid) }) {
      is Result.Success -> {
        val resp = r.data
        viewModel.userInfo.setValue(resp.userInfo)
        viewModel.tagNames.setValue(resp.userInfo.tagList)
        viewModel.tagOptions.setValue(resp.photoList)
        viewModel.albums.setValue(resp.userInfo.loveAnswerList)
        viewModel.hobbies = resp.hobbiesEdit
        viewModel.configs.setValue(resp.userInfo.settings)
        viewModel.statusInfo.setValue(resp.authStatusInfo.voiceSlogan)
        viewModel.authStatusInfo.setValue(resp.authStatusInfo)
        viewModel.saveStatus.setValue(
          VoiceSloganInfo(resp.userInfo.voiceSloganUrl, resp.userInfo.voiceSloganTime)
        )

        // Starts from the user's interests, or an empty list if there are none, and adds each
        // editable hobby whose sn is not already present; interests [a, b] plus edit list [b, c]
        // give [a, b, c].
        val hobbies = resp.userInfo.interestList?.toMutableList() ?: mutableListOf()
        resp.hobbiesEdit?.forEach { item -> if (hobbies.none { it.sn == item.sn }) hobbies.add(item) }
        viewModel.hobbyList.setValue(hobbies)
      }
      else -> {}
    }
  }
}
