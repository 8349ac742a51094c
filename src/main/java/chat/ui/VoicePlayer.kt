package chat.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.AudioPlayer

/**
 * Plays the voice messages of a chat list, one at a time, and remembers which ones were played.
 * playingState holds the id of the message playing, or null.
 */
object VoicePlayer {
    private const val PREFS = "chat_voice_played"

    private val playing = MutableLiveData<String?>(null)

    /** The id (as text) of the voice message playing, null when none. */
    val playingState: LiveData<String?>
        get() = playing

    /** True until the voice message messageId of chatId has been played on this device. */
    fun isUnread(context: Context, messageId: String, chatId: Long): Boolean =
        !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("$chatId/$messageId", false)

    fun isPlayed(context: Context, messageId: String, chatId: Long): Boolean = !isUnread(context, messageId, chatId)

    /** True while the voice message messageId is the one playing (chatId names its chat). */
    fun isPlaying(context: Context, messageId: String, chatId: Long): Boolean = playing.value == messageId

    /** Plays url as message messageId of chatId (stopping the one playing) and marks it played. */
    fun play(context: Context, messageId: String, chatId: Long, url: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("$chatId/$messageId", true).apply()
        AudioPlayer.play(context, messageId, url, object : AudioPlayer.Listener {
            override fun onPrepare() {
            }

            override fun onPlay() {
                playing.postValue(messageId)
            }

            override fun stop() {
                if (playing.value == messageId) playing.postValue(null)
            }

            override fun onComplete() {
                if (playing.value == messageId) playing.postValue(null)
            }
        })
    }

    /** Stops the message playing, if any. */
    fun stop() {
        AudioPlayer.stop()
        playing.postValue(null)
    }
}
