package app.home.coroutine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.match.VoicePlayer

/**
 * Activity-wide state of the voice-slogan player the match lists share: [durationSeconds] holds
 * the id of the user whose voice is playing (0 when none), as VoicePlayer reports it, so every
 * list can mark that user's row as playing.
 */
class CountdownViewModel : ViewModel() {
    @JvmField
    val durationSeconds = MutableLiveData<Long>(0L)

    private val listener: (Long) -> Unit = { durationSeconds.postValue(it) }

    init {
        VoicePlayer.onProgressListener = listener
    }

    override fun onCleared() {
        if (VoicePlayer.onProgressListener === listener) VoicePlayer.onProgressListener = null
        super.onCleared()
    }
}
