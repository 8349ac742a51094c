package app.me.relationship

import android.location.Location
import app.R
import app.home.coroutine.ChatConfig
import app.pay.PaymentManager
import app.util.launchInScope
import app.util.showError
import app.util.showToast

class ILikeLocationSync(
    private val controller: ILikeController, private val location: Location?
) {
    /**
     * Latitude and longitude are sent as strings, and both are null when no location was given.
     */
    suspend fun run() = controller.host.page.requireActivity().launchInScope(40, block = {
        val host = controller.host
        val router = host.page.getPageState()
        val userId = controller.item.userId
        val result = PaymentManager.chargeCoinsAt(
            context = host.context, router = router, userId = userId,
            source = ChatConfig.defaultSource, latitude = location?.latitude?.toString(),
            longitude = location?.longitude?.toString()
        )
        result.onError { it.showError() }
        result.onSuccess {
            host.context.showToast(R.string.tf_message_sent)

            val viewModel = host.page.getListViewModel()
            // Edits a copy of the list, or an empty list if none is loaded yet, then assigns it
            // back so observers get the change.
            val list = viewModel.likeList.value?.toMutableList() ?: mutableListOf()
            // If the user is no longer in the list, only the toast shows.
            list.firstOrNull { it.userId == userId }?.let {
                list.apply { set(indexOf(it), it.copy(isSayHi = true)) }
                viewModel.likeList.value = list.toList()
            }
        }
    })
}
