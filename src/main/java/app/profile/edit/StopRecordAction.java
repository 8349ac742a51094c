/*
 * Stop callback for the recorder view. It returns Boolean true only when the microphone is
 * permitted, the recorder stops without an IOException and the take lasted at least 5 seconds;
 * otherwise it returns false.
 */
package app.profile.edit;

import android.util.Log;

import com.alreria.android.widget.VoiceRecorderView;

import java.io.IOException;

import app.debug.DebugFlags;
import app.util.AppUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import recorder.AudioRecorder;
import recorder.WavAudioRecorder;

public final class StopRecordAction extends Lambda implements Function0 {
	public final VoiceRecorderView recorderView;
	public final VoiceSignFragment fragment;

	@Override
	public Object invoke() {
		boolean stopped = false;
		// Without permission, nothing is stopped and the result is false.
		if (this.fragment.hasMicPermission) {
			if (DebugFlags.errorLogEnabled) {
				Log.e("VOICE", "stop!", null);
			}
			try {
				AudioRecorder recorder = this.fragment.recorder;
				if (recorder != null) {
					((WavAudioRecorder) recorder).stopRecording();
				}
				// Integer division truncates: 4999 ms gives 4 s, which is rejected with a toast,
				// while 5000 ms gives 5 and is accepted.
				this.fragment.recordDuration = (System.currentTimeMillis() - this.fragment.recordStartTime) / 1000L;
				// 录音不足 5 秒时提示，不算有效录音
				if (this.fragment.recordDuration < 5L) {
					AppUtilsKt.showToast(this.recorderView.getContext(), "请录制5s以上的语音");
				} else {
					stopped = true;
				}
			} catch (IOException e) {
				if (DebugFlags.errorLogEnabled) {
					String message = "recorder stop exception " + e.getLocalizedMessage();
					Log.e("VOICE", String.valueOf(message == null ? e.getMessage() : message), e);
				}
			}
		}
		return stopped;
	}

	public StopRecordAction(VoiceRecorderView voiceRecorderView, VoiceSignFragment voiceSignFragment) {
		super(0);
		this.recorderView = voiceRecorderView;
		this.fragment = voiceSignFragment;
	}
}
