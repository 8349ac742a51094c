package app.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-wide state of the home shell: which party (guild) plays voice now, so the LED banner
 * can mark its line, and the countdown the relationship lists show (reset on logout).
 */
class LedViewModel : ViewModel() {

    val playingVoice = PlayingVoice()

    /**
     * Starts at 0 rather than empty, so the first observer gets a value at once.
     */
    val durationSeconds = MutableLiveData(0L)

    /** The id of the guild whose voice plays; updates from any thread, repeats are not posted. */
    class PlayingVoice : MutableLiveData<Long>() {
        private var requested: Long? = null

        @Synchronized
        fun update(guildId: Long) {
            if (requested != guildId) {
                requested = guildId
                postValue(guildId)
            }
        }
    }
}
