/*
 * Maps the names the message list uses to string resource ids; several differ from the resource
 * names, such as call_status_rejected to call_status_msg_refused.
 */
package app.res

import app.R

/** String resources of the chat message list, under the names its code uses. */
object Strings {
    @JvmField val call_status_received = R.string.call_status_msg_received
    @JvmField val call_status_rejected = R.string.call_status_msg_refused
    @JvmField val call_status_network_error = R.string.call_status_msg_network_error
    @JvmField val call_status_arrears = R.string.call_status_msg_arrears
    @JvmField val call_status_timeout = R.string.call_status_msg_timeout
    @JvmField val video_call = R.string.call_type_video
    @JvmField val voice_call = R.string.call_type_voice
    @JvmField val message_recalled_by_current_user = R.string.message_recalled_by_current_user
    @JvmField val message_recalled_by_user = R.string.message_recalled_by_user
}
