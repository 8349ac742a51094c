package app.me.relationship

import android.location.Location
import app.R
import app.home.coroutine.ChatConfig
import app.pay.PaymentManager
import app.router.RouterHolder
import app.util.runOnActivity
import app.util.showError
import app.util.showToast
import app.model.copy
import kotlinx.coroutines.CoroutineScope

class ILikeLocationSync(
    private val controller: LocationUpdateAction, private val location: Location?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Runs once the location dialog is done (location is null when none was given); the greeting
     * carries the user, the source and the location, then marks the user as greeted.
     */
    suspend fun run() = controller.permissionAction.page.requireActivity().runOnActivity(40) {
        val host = controller.permissionAction
        val router = RouterHolder.getInstance()
        val userId = controller.userInfo.userId
        val result = PaymentManager.sendLocation(
            host.context, router, userId,
            ChatConfig.defaultSource, location?.latitude?.toString(), location?.longitude?.toString()
        )
        result.onError { it.showError() }
        result.onSuccess {
            host.context.showToast(R.string.tf_message_sent)

            val viewModel = host.page.listViewModel
            // Edits a copy of the list, or an empty list if none is loaded yet, then assigns it
            // back so observers get the change.
            val list = viewModel.items.value?.toMutableList() ?: mutableListOf()
            // If the user is no longer in the list, only the toast shows.
            list.firstOrNull { it.userId == userId }?.let {
                list.apply { set(indexOf(it), it.copy(isSayHi = true)) }
                viewModel.items.value = list.toList()
            }
        }
    }
}
