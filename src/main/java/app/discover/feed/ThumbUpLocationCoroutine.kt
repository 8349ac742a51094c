package app.discover.feed

import android.location.Location
import app.result.Result
import app.home.coroutine.ChatConfig
import app.pay.PaymentManager
import app.util.showError
import app.util.runGuarded
import app.util.showToast

class ThumbUpLocationCoroutine(
    private val `this$0`: LocationCallback,
    private val `$location`: Location?
) {
    suspend fun invokeSuspend() {
        val activity = `this$0`.owner.owner.requireActivity()
        runGuarded(activity, 40) {
            val context = `this$0`.owner.context
            val router = `this$0`.owner.owner.contentHost
            val userId = `this$0`.feedSession.id
            // A missing location sends null for both latitude and longitude.
            val result = PaymentManager.sayHi(
                context, router, userId,
                ChatConfig.THUMB_UP, `$location`?.latitude?.toString(), `$location`?.longitude?.toString()
            )
            // Failures are only logged, with no toast and no change to the list.
            if (result is Result.Failure) {
                result.error.showError()
            }
            if (result is Result.Success) {
                `this$0`.owner.context.showToast(2131887105)
                val viewModel = `this$0`.owner.owner.viewModel
                val id = `this$0`.feedSession.id
                // A copy is edited so that a new list gets posted instead of the current value
                // being changed; an unset value starts empty.
                val mutableList = viewModel.thumbUps.value?.toMutableList() ?: ArrayList()
                val first = mutableList.firstOrNull {
                    it.userInfo.id == id
                }

                // If the user is not in the list, nothing is posted.
                if (first != null) {
                    val indexOf = mutableList.indexOf(first)
                    // mark the user as already greeted
                    val copy = first.userInfo.copy(hasSaidHi = true)
                    mutableList[indexOf] =
                        FeedsThumbUpModel(
                            first.sessionKey,
                            first.feedId,
                            copy,
                            first.thumbUpTime,
                            first.feedsModel
                        )
                    viewModel.thumbUps.postValue(mutableList.toList())
                }
            }
        }
    }
}
