package app.media.voice;

import android.content.Context;

import app.media.AudioPlayer;

/**
 * Plays a user's voice clip for a page that follows its state through a PlaybackCallback. One clip
 * plays at a time (the app's AudioPlayer); starting one stops the one before.
 */
public final class VoicePlayer {
    public static final VoicePlayer instance = new VoicePlayer();

    private volatile AudioPlayer.Listener current;

    /** What the page hears about its clip. */
    public interface PlaybackCallback {
        void prepare();

        void play();

        void error();

        void stop();
    }

    /**
     * Plays url under the key id (the user id as text). A clip that stops on its own before it ever
     * played failed to load, and the callback hears error() instead of stop().
     */
    public final void play(Context context, String id, String url, final PlaybackCallback callback) {
        AudioPlayer.Listener listener = new AudioPlayer.Listener() {
            private boolean played;

            @Override
            public void onPrepare() {
                callback.prepare();
            }

            @Override
            public void onPlay() {
                played = true;
                callback.play();
            }

            @Override
            public void stop() {
                if (played || current != this) {
                    callback.stop();
                } else {
                    callback.error();
                }
            }

            @Override
            public void onComplete() {
                callback.stop();
            }
        };
        current = listener;
        AudioPlayer.INSTANCE.play(context, id, url, listener);
    }

    /** Stops the clip playing, if any. */
    public final void stopAll() {
        current = null;
        AudioPlayer.INSTANCE.stop();
    }
}
