package recorder;

import android.media.MediaRecorder;

/**
 * The recorder of the voice signature: mono speech at 16 kHz, AAC in an MPEG-4 container (the
 * upload takes the file by its extension as audio whatever it is named).
 */
public class WavAudioRecorder extends BaseAudioRecorder {

    public static final int SAMPLE_RATE = 16000;

    public WavAudioRecorder(String outputPath) {
        super(outputPath);
    }

    @Override
    protected void configure(MediaRecorder recorder) {
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(SAMPLE_RATE);
        recorder.setAudioEncodingBitRate(32000);
    }
}
