/*
 * Play callback for the recorder view. It plays the file at the fragment's audioFilePath through
 * the shared VoicePlayer, using the recorder view's context.
 */
package app.profile.edit;

import android.content.Context;
import android.util.Log;

import com.alreria.android.widget.VoiceRecorderView;

import app.debug.DebugFlags;
import app.match.VoicePlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayRecordAction extends Lambda implements Function0 {
	public final VoiceRecorderView view;
	public final VoiceSignFragment fragment;

	public PlayRecordAction(VoiceRecorderView view, VoiceSignFragment fragment) {
		super(0);
		this.view = view;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		if (DebugFlags.errorLogEnabled) {
			Log.e("VOICE", "playing record!", null);
		}
		VoicePlayer player = VoicePlayer.INSTANCE;
		String audioFilePath = VoiceSignFragment.getAudioFilePath(fragment);
		Context context = view.getContext();
		// The fragment is passed as the player's listener, so the player's stop and error
		// callbacks reset the recorder view's play state.
		player.play(audioFilePath, context, this.fragment);
		return Unit.INSTANCE;
	}
}
