/*
 * Plays voice clips through AudioPlayer.INSTANCE and tracks playback in static fields shared with
 * VoicePlayer$play$1. The id-based play first stops whatever isPlaying says is running, then
 * starts the new clip; stop() ends playback, clears isPlaying and sends 0 to onProgressListener.
 * The path-based play only forwards AudioPlayer events to the caller's Listener and leaves
 * isPlaying and onProgressListener untouched.
 */
package app.match;

import android.content.Context;

import app.media.AudioPlayer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoicePlayer {
    public static final AtomicBoolean isPlaying = new AtomicBoolean(false);
    public static Function1<? super Long, Unit> onProgressListener;
    public static final VoicePlayer INSTANCE = new VoicePlayer();

    public final void play(Context context, String str, long j) {
        l0.t.d.j.e(context, "context");
        l0.t.d.j.e(str, "voiceUrl");
        if (isPlaying.get()) {
            stop();
        }
        // String.valueOf(j) becomes the AudioPlayer key, so id 42 plays under key "42", and the
        // same id is what onProgressListener receives when playback starts.
        AudioPlayer.INSTANCE.play(context, String.valueOf(j), str, new VoicePlayer$play$1(j));
    }

    /** What a caller playing a local recording hears. */
    public interface Listener {
        void onVoicePlaying();

        void onVoicePreparing();

        void stop();

        void onVoiceError();
    }

    /** Plays the clip at path (a recording) under its own path as key, reporting to listener. */
    public final void play(String path, Context context, final Listener listener) {
        AudioPlayer.INSTANCE.play(context, path, path, new AudioPlayer.Listener() {
            @Override
            public void onPrepare() {
                listener.onVoicePreparing();
            }

            @Override
            public void onPlay() {
                listener.onVoicePlaying();
            }

            @Override
            public void stop() {
                listener.stop();
            }

            @Override
            public void onComplete() {
                listener.stop();
            }
        });
    }

    public final void stop() {
        AudioPlayer.INSTANCE.stop();
        isPlaying.set(false);
        Function1 listener = onProgressListener;
        if (listener != null) {
            listener.invoke(Long.valueOf(0));
        }
    }
}
