package app.media

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log

/**
 * The app's one audio clip player (voice slogans, voice messages): plays one clip at a time from
 * a URL or file path, under a key that names what is playing. Starting a clip stops the one
 * before, which hears stop().
 */
object AudioPlayer {
    /** What a caller hears about its clip. */
    interface Listener {
        /** The clip is loading. */
        fun onPrepare()

        /** The clip started playing. */
        fun onPlay()

        /** The clip was stopped (another clip started, stop() or an error). */
        fun stop()

        /** The clip played to its end. */
        fun onComplete()
    }

    private var player: MediaPlayer? = null
    private var listener: Listener? = null

    /** The key of the clip loading or playing, or null. */
    var currentKey: String? = null
        private set

    fun play(context: Context, key: String, url: String, listener: Listener) {
        stop()
        currentKey = key
        this.listener = listener
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        listener.onPrepare()
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            )
            mediaPlayer.setDataSource(context.applicationContext, android.net.Uri.parse(url))
            mediaPlayer.setOnPreparedListener {
                if (player === it) {
                    it.start()
                    listener.onPlay()
                }
            }
            mediaPlayer.setOnCompletionListener {
                if (player === it) {
                    release()
                    listener.onComplete()
                }
            }
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                Log.w("AudioPlayer", "cannot play $url: $what/$extra")
                if (player === mp) stop()
                true
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            Log.w("AudioPlayer", "cannot play $url", e)
            stop()
        }
    }

    /** Stops the clip loading or playing, if any; its listener hears stop(). */
    fun stop() {
        val stopped = listener
        if (player == null && stopped == null) return
        release()
        stopped?.stop()
    }

    private fun release() {
        player?.let {
            it.setOnPreparedListener(null)
            it.setOnCompletionListener(null)
            it.setOnErrorListener(null)
            try {
                it.reset()
            } catch (_: IllegalStateException) {
            }
            it.release()
        }
        player = null
        listener = null
        currentKey = null
    }
}
