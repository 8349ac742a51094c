/*
 * Screen for recording, playing back and uploading a voice signature. It wires a
 * VoiceRecorderView's callbacks to a WAV recorder and the shared VoicePlayer. onViewCreated builds
 * the permission helper, fixes audioFilePath under the external cache dir, and registers the
 * start, stop, play, stop-play, finish and cancel actions. Start creates a recorder and stamps
 * recordStartTime, stop reads that time to set recordDuration, and finish launches the upload
 * coroutine. hasMicPermission gates start, stop and finish; only the grant and denied callbacks
 * change it. View lookups go through findViewCached, whose cache onDestroyView clears via
 * onFragmentReady after stopping any recorder.
 */
package app.profile.edit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.alreria.android.R;
import com.alreria.android.widget.VoiceRecorderView;

import java.util.HashMap;
import java.util.List;

import app.debug.DebugFlags;
import app.location.easy.MicrophonePermissionHelper;
import app.router.Router;
import app.route.ui.BaseFragment;
import app.util.AppUtilsKt;
import app.match.VoicePlayer;
import app.voice.recorder.VoiceRecorderFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import recorder.AudioRecorder;
import recorder.BaseAudioRecorder;
import recorder.WavAudioRecorder;

public final class VoiceSignFragment extends BaseFragment implements VoicePlayer.Listener {

	/**
	 * Wall-clock milliseconds stamped when a take starts; StopRecordAction subtracts it from the
	 * current time to get recordDuration in whole seconds.
	 */
	public long recordStartTime;
	public String audioFilePath;
	/**
	 * The most recently started recorder. It is kept after stopping, so isRecording and
	 * onDestroyView can still query or stop it, and it is null until the first start.
	 */
	public AudioRecorder recorder;
	public HashMap viewCache;

	public long recordDuration;

	// 用于申请录音权限的组件
	public MicrophonePermissionHelper microphonePermissionHelper;

	// 是否已获得麦克风权限
	public boolean hasMicPermission;

	public final int layoutId = R.layout.fragment_upload_voice_sign;

	@Override
	public int getLayoutId() {
		return layoutId;
	}

	/** True while a take is being written (the recorder started and not yet stopped). */
	public boolean isRecording() {
		// The instanceof check makes this false when recorder is null or is not a
		// BaseAudioRecorder.
		return recorder instanceof BaseAudioRecorder && ((BaseAudioRecorder) recorder).isRecording();
	}

	@Override
	public void onVoicePlaying() {
		String tag = AppUtilsKt.getLogTag(this);
		if (DebugFlags.debugEnabled) {
			Log.d(tag, "voice player is playing".toString());
		}
	}

	/**
	 * Memoizes findViewById by id and returns null without caching when the fragment has no view
	 * yet. A lookup that finds nothing stores null, so the next call looks it up again.
	 */
	public View findViewCached(int viewId) {
		if (this.viewCache == null) this.viewCache = new HashMap();
		if (this.viewCache.get(viewId) == null) {
			View root = this.getView();
			if (root == null) return null;
			this.viewCache.put(viewId, root.findViewById(viewId));
		}
		return (View) this.viewCache.get(viewId);
	}

	@Override
	public void onDestroyView() {
		try {
			AudioRecorder current = this.recorder;
			// An active take is stopped before the view goes away; any failure, including the
			// cast, is only logged so teardown continues.
			if (current != null) ((WavAudioRecorder) current).stopRecording();
		} catch (Exception it) {
			String tag = AppUtilsKt.getLogTag(this);
			if (DebugFlags.debugEnabled) {
				Log.d(tag, ("try stop recording at destroy view error -> " + it).toString());
			}
		}
		// The duration is reset so a recreated view starts with no stale length. onFragmentReady
		// then drops the cached views, which belong to the destroyed hierarchy.
		this.recordDuration = 0;
		super.onDestroyView();
		this.onFragmentReady();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results are routed to the helper, which in turn calls the grant or denied callback built
		// in onViewCreated.
		microphonePermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		// Any playback still running is stopped before the screen resumes.
		VoicePlayer.INSTANCE.stop();
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((MaterialToolbar) this.findViewCached(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) { dismiss(); }
		});
		MicrophonePermissionHelper.Companion companion = MicrophonePermissionHelper.Companion;
		final Context context = requireContext();
		final String recordAudioRationale = this.getString(R.string.permission_req_send_voice_message);
		final List micPermissions = AppUtilsKt.singletonList("android.permission.RECORD_AUDIO");
		// The grant callback sets hasMicPermission to true on the fragment bound as receiver.
		final class MicPermissionGrantCallback extends FunctionReferenceImpl implements Function0 {
		  @Override
		  public Object invoke() { 
		  	((VoiceSignFragment) receiver).hasMicPermission = true; return Unit.INSTANCE; 
		  }
		  			public MicPermissionGrantCallback(VoiceSignFragment fragment) {
				super(0, fragment, VoiceSignFragment.class, "onMicrophonePermissionGrant", "onMicrophonePermissionGrant()V", 0);
		   }
		};
		MicPermissionGrantCallback grantCallback = new MicPermissionGrantCallback(this);
		// The denied callback delegates to onMicrophoneDenied, which shows a toast and clears the
		// flag.
		final class MicPermissionDeniedCallback extends FunctionReferenceImpl implements Function0 {
		  @Override
		  public Object invoke() { 
		  	VoiceSignFragment.onMicrophoneDenied((VoiceSignFragment) receiver); return Unit.INSTANCE; 
		  }
		  			public MicPermissionDeniedCallback(VoiceSignFragment fragment) {
                super(0, fragment, VoiceSignFragment.class, "onMicrophonePermissionInsufficient", "onMicrophonePermissionInsufficient()V", 0);
            }
		};
		MicPermissionDeniedCallback deniedCallback = new MicPermissionDeniedCallback(this);
		this.microphonePermissionHelper = new MicrophonePermissionHelper(this, context, recordAudioRationale, micPermissions, grantCallback, deniedCallback);
		Context it = this.requireContext();
		// Every take overwrites this one fixed file, and play and upload read it back through
		// getAudioFilePath.
		this.audioFilePath = it.getExternalCacheDir() + "/audio/messageAssistant/temp.wav";
		final VoiceRecorderView recorderView = (VoiceRecorderView) this.findViewCached(R.id.voiceRecord);
		final class StartRecordingAction extends Lambda implements Function0 {
			@Override
			public Object invoke() {
				boolean bl = false;
				// The take begins only if hasMicPermission is already true when checked right
				// after requestPermission; otherwise the action returns false and nothing is
				// recorded.
				microphonePermissionHelper.requestPermission();
				if (hasMicPermission) {
					if (DebugFlags.errorLogEnabled) {
						Log.e("VOICE", "start!", null);
					}
					// Playback is stopped before a new take writes to the same file the player
					// reads.
					VoicePlayer.INSTANCE.stop();
					AudioRecorder newRecorder = VoiceRecorderFactory.create(VoiceSignFragment.getAudioFilePath(VoiceSignFragment.this));
					// The timestamp is taken before startRecording, so recordDuration includes any
					// start-up delay of the recorder.
					recordStartTime = System.currentTimeMillis();
					((BaseAudioRecorder) newRecorder).startRecording();
					// recorder is assigned only after startRecording returns, so an exception
					// there leaves the previous recorder in place.
					recorder = newRecorder;
					bl = true;
				}
				return bl;
			}

			public StartRecordingAction() {
				super(0);
			}
		};
		recorderView.setOnStartRecording(new StartRecordingAction());
		recorderView.setOnStopRecording(new StopRecordAction(recorderView, this));
		recorderView.setOnPlayRecord(new PlayRecordAction(recorderView, this));
		recorderView.setOnStopPlayRecord(RecordAction.STOP_ACTION);
		// The finish callback ignores its integer argument and launches VoiceSignUploadCoroutine
		// in the fragment's lifecycle only while permission is held.
		final class RecordFinishedCallback extends Lambda implements Function1 {

			public RecordFinishedCallback() {
				super(1);
			}

			@Override
			public Object invoke(Object object) {
				((Number) object).intValue();
				if (DebugFlags.errorLogEnabled) {
					Log.e("VOICE", "finish!", null);
				}
				VoiceSignFragment fragment = VoiceSignFragment.this;
				if (fragment.hasMicPermission) {
					fragment.launchInLifecycle(new VoiceSignUploadCoroutine(fragment, null));
				}
				return Unit.INSTANCE;
			}
		};
		recorderView.setOnFinished(new RecordFinishedCallback());
		recorderView.setOnCancel(RecordAction.CANCEL_ACTION);
		// The refresh button gets a 500 ms debounce; each accepted tap relaunches the text refresh
		// through restartRecording.
		View refreshButton = (MaterialButton) this.findViewCached(R.id.refreshText);
		if (refreshButton != null) {
			refreshButton.setOnClickListener(new DebounceClickListener(refreshButton, true, refreshButton, 500L, this));
		}
		// Loads the text once when the view is created.
		this.launchInLifecycle(new VoiceSignTextRefreshCoroutine(this, null));
	}

	@Override
	public void onVoicePreparing() {
		String tag = AppUtilsKt.getLogTag(this);
		if (DebugFlags.debugEnabled) {
			Log.d(tag, "voice player is preparing".toString());
		}
	}

	/**
	 * Player listener: the stop and error callbacks both reset the recorder view's play state.
	 * After the view is gone, findViewCached returns null and the reset is skipped.
	 */
	@Override
	public void stop() {
		String tag = AppUtilsKt.getLogTag(this);
		if (DebugFlags.debugEnabled) {
			Log.d(tag, "voice player stopped".toString());
		}
		VoiceRecorderView recorderView = (VoiceRecorderView) this.findViewCached(R.id.voiceRecord);
		if (recorderView != null) recorderView.resetPlayState();
	}

	@Override
	public void onVoiceError() {
		String tag = AppUtilsKt.getLogTag(this);
		if (DebugFlags.debugEnabled) {
			Log.d(tag, "voice player report an error".toString());
		}
		VoiceRecorderView recorderView = (VoiceRecorderView) this.findViewCached(R.id.voiceRecord);
		if (recorderView != null) recorderView.resetPlayState();
	}

	@Override
	public void onFragmentReady() {
		if (this.viewCache != null) this.viewCache.clear();
	}

	public static void onMicrophoneDenied(final VoiceSignFragment fragment) {
		// The flag is cleared, so later start, stop and finish actions do nothing until a grant
		// sets it again.
		AppUtilsKt.toastResource(2131886646);
		fragment.hasMicPermission = false;
	}

	/**
	 * Only relaunches VoiceSignTextRefreshCoroutine in the fragment's lifecycle; the refresh
	 * button's DebounceClickListener calls it.
	 */
	public static void restartRecording(final VoiceSignFragment fragment) {
		fragment.launchInLifecycle(new VoiceSignTextRefreshCoroutine(fragment, null));
	}

	public static String getAudioFilePath(final VoiceSignFragment fragment) {
		return fragment.audioFilePath;
	}

	public static Router routerOf(final VoiceSignFragment fragment) {
		return fragment.getRouter();
	}
}
