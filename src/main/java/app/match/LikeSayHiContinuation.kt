package app.match

import app.chat.message.navigateWithCallback
import app.model.UserInfo
import app.util.pairToMap
import app.util.runInScope

private fun UserInfoAction.likeSayHi(user:UserInfo,isGreeted: Boolean){
    viewModel.requireActivity().runInScope(39){
        MatchLikeFragment.getBaseHost( viewModel).apply {
            navigateWithCallback("user",
                pairToMap("userInfo" to user)) { action: String ->
                // The user page reports back when a greeting was sent
                if (action == "action_sayhi") {
                    // isGreeted is the value captured when the page opened. Any other action
                    // leaves the like status unchanged.
                    MatchLikeFragment.getViewModelOf(viewModel).updateLikeStatus(user.userId,isGreeted)
                }
            }
        }
    }
}
