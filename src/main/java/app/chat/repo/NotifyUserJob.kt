package app.chat.repo

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The job SetUserInfoAction launches on the user repository: it stores the profile and then tells
 * the action's callback (applyUserChange). completion is unused (launch supplies its own).
 */
class NotifyUserJob(private val action: SetUserInfoAction, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { action.applyUserChange() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
