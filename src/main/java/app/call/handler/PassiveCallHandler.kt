package app.call.handler

import app.call.session.CallMessageHandler

/**
 * A call listener that only watches call messages (a logger, a status mirror): owning a message
 * through one of these is not reported as the call's handling in the call log.
 */
interface PassiveCallHandler : CallMessageHandler
