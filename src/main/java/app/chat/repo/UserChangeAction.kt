/*
 * Writes the action's userInfo through userModule, then reports success to the optional callback.
 */
package app.chat.repo

import app.result.Result

suspend fun SetUserInfoAction.applyUserChange() {
    userModule.upsertUser(userInfo)
    block?.invoke(Result.Success(Unit))
}
