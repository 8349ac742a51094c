package app.call.ui

import android.content.Context
import android.media.AudioManager
import app.chat.message.remoteEntityUser
import app.im.domain.entity.Message
import app.kit.im.feature.chat.call.rtc.engine.CallEngine
import app.kit.im.feature.chat.call.rtc.ui.Camera
import app.router.RouterHolder
import pub.fury.im.features.conversation.session.call.service.RtcFGService

/**
 * What the call page's buttons do to the running call: they go to the call service (joining,
 * answering, leaving, the state the views follow), to its RTC [engine] (the remote video) and to
 * the device's audio (microphone mute, speaker).
 */
class CallControls(val service: RtcFGService, val engine: CallEngine?) {

    private val audio: AudioManager?
        get() = service.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    private fun remoteUserId(): String = service.getMessage().remoteEntityUser().userId.toString()

    /** Shows the remote user's video in [view] again (after its containers were emptied). */
    fun bindUi(view: CallView, outgoing: Boolean) {
        if (!service.remoteInRoom.get()) return
        val state = service.ensureCallState()
        engine?.startRemoteView(remoteUserId(), view, !state.remoteMute.videoMuted)
    }

    /** Joins the call's room (the service does nothing when already in it or joining). */
    fun joinRoom(remoteUserId: String, view: CallView, isCallee: Boolean) {
        service.enterRoom()
    }

    /** Swaps which view shows which stream. */
    fun switchVideoOutput() {
        service.updateCallState {
            it.copy(videoOutput = if (it.videoOutput == VideoOutput.Default) VideoOutput.Swapped else VideoOutput.Default)
        }
    }

    /** Stops showing the remote user's video. */
    fun release() {
        engine?.stopRemoteView(remoteUserId())
    }

    /**
     * The view lets go of [remoteUserId]'s video (a page detached from the call: the call ended,
     * or goes on behind the floating call button); the room is the service's to leave.
     */
    fun leaveRoom(remoteUserId: String) {
        engine?.stopRemoteView(remoteUserId)
    }

    fun turnMuteVideo(muted: Boolean) {
        service.updateCallState { it.copy(video = it.video.copy(localVideoMuted = muted)) }
    }

    fun turnMuteVoice(muted: Boolean) {
        audio?.isMicrophoneMute = muted
        service.updateCallState { it.copy(voiceMuted = muted) }
    }

    fun turnSpeakerEnabled(enabled: Boolean) {
        audio?.isSpeakerphoneOn = enabled
        service.updateCallState {
            it.copy(settings = it.settings.copy(audioRoute = if (enabled) AudioRoute.Speaker else AudioRoute.Earpiece))
        }
    }

    fun switchCamera() {
        service.updateCallState {
            it.copy(settings = it.settings.copy(camera = if (it.settings.camera == Camera.Front) Camera.Back else Camera.Front))
        }
    }

    /** Answers the incoming call (asking for a recharge first when coins are short). */
    fun sendAnswer(message: Message) {
        service.runOnMain {
            service.tryConnectCall(RouterHolder.getInstance())
        }
    }
}
