package app.util

import core.error.ApiError

/** The server's answer to a chat detail request held no chat. */
class ChatDetailException(message: String) : ApiError(message)
