package app.kit.im.feature.chat.call.rtc.ui

import app.call.ui.AudioRoute

/** The devices a call starts with: which camera, and where the sound goes. */
data class CallSettings(val camera: Camera, val audioRoute: AudioRoute)
