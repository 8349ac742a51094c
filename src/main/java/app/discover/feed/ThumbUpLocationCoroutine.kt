/*
 * Sends the user's location to a feed session's user through PaymentManager.sendLocation, run
 * inside runOnActivity on the page's activity. A failure shows its error. A success shows a toast
 * and marks the matching thumb-up entry as greeted by republishing the view model's list.
 */
package app.discover.feed

import android.location.Location
import app.result.Result
import app.home.coroutine.ChatConfig
import app.model.copy
import app.pay.PaymentManager
import app.util.showError
import app.util.runOnActivity
import app.util.showToast
import kotlinx.coroutines.CoroutineScope

class ThumbUpLocationCoroutine(
    private val `this$0`: LocationCallback,
    private val `$location`: Location?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val page = `this$0`.this_requestLocationPermission.`this$0`
        val activity = page.requireActivity()
        runOnActivity(activity, 40) {
            val context = `this$0`.this_requestLocationPermission.`$context`
            val router = page.router
            val userId = `this$0`.`$feedSession`.userId
            // When the location is null, null latitude and longitude strings are passed and the
            // call is still made.
            val result = PaymentManager.sendLocation(
                context, router, userId,
                ChatConfig.THUMB_UP, `$location`?.latitude?.toString(), `$location`?.longitude?.toString()
            )
            if (result is Result.Failure) {
                result.error.showError()
            }
            if (result is Result.Success<*>) {
                context.showToast(2131887105)
                val viewModel = page.viewModel
                val id = `this$0`.`$feedSession`.userId
                // Works on a copy of the current list, or an empty one when no value has been
                // posted yet, so the published list is replaced rather than edited in place.
                val mutableList = viewModel.thumbUps.value?.toMutableList() ?: ArrayList()
                val first = mutableList.firstOrNull {
                    it.userInfo.userId == id
                }

                if (first != null) {
                    val indexOf = mutableList.indexOf(first)
                    // mark the user as already greeted
                    val copy = first.userInfo.copy(isSayHi = true)
                    // The entry is rebuilt with the same fields except the copied userInfo, then a
                    // new list is posted. When no entry has that userId, nothing is posted.
                    mutableList[indexOf] =
                        FeedsThumbUpModel(
                            first.sn,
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
