/*
 * Retries answering by calling tryConnectCall with the given request.
 */
package app.call.session.service

import app.router.Router
import pub.fury.im.features.conversation.session.call.service.RtcFGService

internal suspend fun RtcFGService.retryAnswer(request: Router) {
    tryConnectCall(request)
}
