/*
 * Syncs users, queries chats of one context kind for them, and passes the outcome, reduced to
 * Unit, to the optional callback.
 */
package app.chat.page

import app.ComponentLocator
import app.im.domain.entity.ContextType
import app.result.Result

suspend fun Chat2ListPage.chatListRefresh(callback: ((Result<Unit>) -> Unit)?) {
    val result =
        ComponentLocator
            .userRepo()
            .syncUsers(100, 60_000)
            .flatMap {
                ComponentLocator.chatRepo()
                    .queryChatForUsers(it, ContextType.ContextKindO)
            }

    callback?.let { it(result.map { Unit }) }
}
