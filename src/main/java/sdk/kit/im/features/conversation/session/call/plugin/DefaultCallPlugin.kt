package sdk.kit.im.features.conversation.session.call.plugin

import sdk.kit.im.features.conversation.session.call.CallCenter
import java.util.concurrent.ConcurrentHashMap

/**
 * The plugin every host installs first: a call message seen again (a resync after a reconnect
 * delivers it twice) is taken out, so each call is offered once.
 */
object DefaultCallPlugin : CallCenter.CallPlugin {
    private val seen = ConcurrentHashMap.newKeySet<String>()

    override fun onIncomingCall(call: CallCenter.IncomingCall): Boolean =
        !seen.add("${call.chatId}:${call.message.messageId}")
}
