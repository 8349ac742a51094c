package app.router

import app.im.domain.entity.Chat
import app.util.openChatRoute

/**
 * Opens path with args as its arguments and suspends until the page or dialog closes; answers
 * the result it closed with (null when it closed without one).
 */
suspend fun Router.navigateForResult(path: String, args: Map<String, Any?>?): Any? =
    awaitResult<Any?>(path) { map -> args?.let { map.putAll(it) } }

/** Opens the chat's session page ("session2") above the current page. */
fun Router.openChat(chat: Chat) = openChatRoute(this, chat, false)
