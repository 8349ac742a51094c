package app.match

import android.location.Location
import app.home.config.ChatConfig
import app.pay.PaymentManager
import app.util.runInScope
import app.util.showErrorToast
import app.util.showToast

private fun RecommendAction.recommendLocation(location:Location?) {
    viewModel.fragment.requireActivity().runInScope(40){
        val paymentManager = PaymentManager
        viewModel.apply {
            // Coordinates are null when no location is known
            paymentManager.chargeCoinsWithLocation(
                context = context,
                errorParent = MatchRecommendFemaleFragment.getBaseViewModel(fragment),
                userId = userInfo.userId,
                source = ChatConfig.locationSource,
                latitude = location?.latitude?.toString(),
                longitude = location?.longitude?.toString()
            ).onFailure {
                // Failure stops here, so no location tip is shown and no greeting is recorded for
                // this user.
                it.showErrorToast()
            }.onSuccess {
                context.showToast(R.string.match_update_location_tip)
                // The greeting is recorded only after the charge succeeds, and only after the tip
                // is shown.
                MatchRecommendFemaleFragment.recommendViewModelOf(fragment).onSayHi(userInfo.userId)
            }
        }
    }
}
