package app.match

import android.location.Location
import app.result.Result
import app.home.coroutine.chat.ChatConfig
import app.pay.PaymentManager
import app.util.reportFailure
import app.util.runAtState
import app.util.showToast

suspend fun likeLocation(controller: LikeController, location: Location?) {
    runAtState(controller.viewModel.fragment.requireActivity(), 40) {
        // state 40
        val context = controller.viewModel.context
        val host = MatchLikeFragment.getBaseHost(controller.viewModel.fragment)
        val targetUid = controller.userInfo.id
        val source = ChatConfig.likeSource
        // With no location, lat and lon are both null and are still sent to postLocation.
        val lat = location?.latitude?.toString()
        val lon = location?.longitude?.toString()
        // On failure the error is only reported. The toast and like-status update run only on
        // success.
        when (
            val result = PaymentManager.instance.postLocation(
                context,
                host,
                targetUid,
                source,
                lat,
                lon
            )
        ) {
            is Result.Failure -> reportFailure(result.error)
            is Result.Success -> {
                context.showToast(2131887105)
                MatchLikeFragment.getViewModelOf(controller.viewModel.fragment)
                    .updateLikeStatus(controller.userInfo.id, controller.recommend)
            }
        }
    }
}
