package app.voice.recorder;

import recorder.AudioRecorder;
import recorder.WavAudioRecorder;

/** Makes the recorder of one voice take into a given file. */
public final class VoiceRecorderFactory {

    private VoiceRecorderFactory() {
    }

    /** A new, not yet started recorder writing to [outputPath]. */
    public static AudioRecorder create(String outputPath) {
        return new WavAudioRecorder(outputPath);
    }
}
