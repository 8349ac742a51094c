/*
 * Answers by calling tryConnectCall directly, with no charge step.
 */
package app.call.session.service

import app.router.Router
import pub.fury.im.features.conversation.session.call.service.RtcFGService

internal suspend fun RtcFGService.answerNetwork(request: Router) {
    tryConnectCall(request)
}
