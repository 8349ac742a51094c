/*
 * State mapper that returns the given call state unchanged.
 */
package app.call.session.service

import app.call.ui.CallState

internal object RtcAnswerFailureMapper : (CallState) -> CallState {
    override fun invoke(old: CallState) = old
}
