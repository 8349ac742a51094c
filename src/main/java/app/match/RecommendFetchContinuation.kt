package app.match

import app.model.UserInfo
import app.util.navigateToUser
import app.util.runInScope

private fun HomeAction.fetchRecommendUser(user:UserInfo){
    fragment.requireActivity().runInScope(33){
        MatchRecommendFemaleFragment.getBaseViewModel(fragment).apply {
            // Only the user id is passed on; no other field of the user is used.
            navigateToUser(user.userId)
        }
    }
}
