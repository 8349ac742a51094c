/*
 * Listener that VoicePlayer.play attaches for a single clip id. It keeps the shared
 * VoicePlayer.isPlaying flag in step with playback and reports to VoicePlayer.onProgressListener:
 * the clip id when playback starts, and 0 when it stops or completes. onPrepare does nothing.
 */
package app.match;

import app.media.AudioPlayer;

import kotlin.jvm.functions.Function1;

public final class VoicePlayer$play$1 implements AudioPlayer.Listener {
    public final long id;

    public VoicePlayer$play$1(long id) {
        this.id = id;
    }

    @Override
    public void onPlay() {
        VoicePlayer.isPlaying.set(true);
        Function1 listener = VoicePlayer.onProgressListener;
        if (listener != null) {
            listener.invoke(id);
        }
    }

    @Override
    public void stop() {
        VoicePlayer.isPlaying.set(false);
        Function1 listener = VoicePlayer.onProgressListener;
        if (listener != null) {
            listener.invoke(0L);
        }
    }

    @Override
    public void onComplete() {
        VoicePlayer.isPlaying.set(false);
        Function1 listener = VoicePlayer.onProgressListener;
        if (listener != null) {
            listener.invoke(0L);
        }
    }

    @Override
    public void onPrepare() {}
}
