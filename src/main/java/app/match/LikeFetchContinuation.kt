package app.match

import app.model.UserInfo
import app.util.navigateToUser
import app.util.runInScope

private fun LikeAction.fetchLikeUser(user:UserInfo){
    viewModel.requireActivity().runInScope(33){
        MatchLikeFragment.getBaseHost(viewModel).apply {
            // Only the user id is passed on; no other field of the user is used.
            navigateToUser(user.userId)

        }
    }
}
