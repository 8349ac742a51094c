package app.party.error

import core.error.ApiError

/** The party session cannot go on (the room is closed, or the seat was refused): the page closes. */
class SessionError(message: String, cause: Throwable? = null) : ApiError(message, cause)
