/*
 * Stateless recorder-view callbacks, shared as two constants. Kind 0 (STOP_ACTION) stops the
 * shared VoicePlayer, and kind 1 (CANCEL_ACTION) only logs. Invoking any other kind throws a
 * NullPointerException.
 */
package app.profile.edit;

import android.util.Log;

import app.debug.DebugFlags;
import app.match.VoicePlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecordAction extends Lambda implements Function0 {
	public static final RecordAction STOP_ACTION = new RecordAction(0);
	public static final RecordAction CANCEL_ACTION = new RecordAction(1);
	public final int kind;

	public RecordAction(int kind) {
		super(0);
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
            // Cancel does nothing beyond optional logging.
            case 1: if (DebugFlags.errorLogEnabled) { Log.e("VOICE", "cancel!", null); }
                return Unit.INSTANCE;
            case 0: if (DebugFlags.errorLogEnabled) { Log.e("VOICE", "stop playing record!", null); }
                VoicePlayer.INSTANCE.stop();
                return Unit.INSTANCE;
            default:
                throw null;
        }
	}
}
