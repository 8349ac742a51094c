package recorder;

import java.io.IOException;

/**
 * One take of the microphone into a file: started once, stopped once (VoiceSignFragment records
 * the voice signature through it).
 */
public interface AudioRecorder {

    /** Starts writing the microphone into the recorder's file. */
    void startRecording();

    /** Ends the take and closes the file; the file then holds the whole recording. */
    void stopRecording() throws IOException;

    /** The file the take is written to. */
    String getOutputPath();
}
