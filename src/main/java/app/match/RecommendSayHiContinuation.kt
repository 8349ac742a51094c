package app.match

import app.chat.message.navigateWithCallback
import app.model.UserInfo
import app.util.mapOfPairs
import app.util.runInScope

private fun RecommendUserAction.recommendSayHi(user:UserInfo,recommendedUser:UserInfo){
    fragment.requireActivity().runInScope(39){
        MatchRecommendFemaleFragment.getBaseViewModel(fragment).apply {
            navigateWithCallback("user",
                mapOfPairs(
                    "userInfo" to user,
                    "source" to "recommend")) { action: String ->
                // The user page reports back when a greeting was sent
                if (action == "action_sayhi") {
                    // The greeting is recorded for recommendedUser, not for the user whose page
                    // was opened. Any other action changes nothing.
                    MatchRecommendFemaleFragment.recommendViewModelOf(fragment).onSayHi(recommendedUser.userId)
                }
            }
        }
    }
}
