package recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone with android.media.MediaRecorder into one file. The subclass chooses the
 * container and the encoder; a new take overwrites the file.
 */
public abstract class BaseAudioRecorder implements AudioRecorder {

    protected final String outputPath;
    private MediaRecorder mediaRecorder;

    protected BaseAudioRecorder(String outputPath) {
        this.outputPath = outputPath;
    }

    /** Sets the output format and the audio encoder of [recorder]. */
    protected abstract void configure(MediaRecorder recorder);

    @Override
    public String getOutputPath() {
        return outputPath;
    }

    public boolean isRecording() {
        return mediaRecorder != null;
    }

    /**
     * Starts the take. The folder of the file is made when missing. A recorder that cannot be
     * prepared is released and the failure is thrown as IllegalStateException.
     */
    @Override
    public void startRecording() {
        if (mediaRecorder != null) return;
        File parent = new File(outputPath).getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            configure(recorder);
            recorder.setOutputFile(outputPath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            throw new IllegalStateException("cannot start recording to " + outputPath, e);
        }
        mediaRecorder = recorder;
    }

    /**
     * Stops and releases the recorder. A take too short to hold any audio makes MediaRecorder.stop
     * fail: that is thrown as IOException, after the recorder is released.
     */
    @Override
    public void stopRecording() throws IOException {
        MediaRecorder recorder = mediaRecorder;
        if (recorder == null) return;
        mediaRecorder = null;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            throw new IOException("recording stopped before any audio was written", e);
        } finally {
            recorder.release();
        }
    }
}
