package app.ui.live

/**
 * The party voice playback tells [onVoicePlay] whose voice plays now (the party's guild id); the
 * host hands it to the LED banner (MainActivity: LedViewModel.playingVoice).
 */
object VoicePlayback {
    var onVoicePlay: ((Long) -> Unit)? = null
}
