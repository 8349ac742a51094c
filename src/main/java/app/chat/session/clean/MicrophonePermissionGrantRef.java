/*
 * After microphone permission is granted, schedules a VoiceTriggerClicker for the bound page so
 * the voice trigger gets clicked.
 */
package app.chat.session.clean;

import app.res.R;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import com.alreria.android.widget.VoiceRecorderView;

public final class MicrophonePermissionGrantRef extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        BaseSessionPanelPage session = (BaseSessionPanelPage) this.receiver;
        // Only pages that have a voicePanel view get the click; otherwise the grant has no effect
        // here.
        if ((VoiceRecorderView) session.findViewCached(R.id.voicePanel) != null) {
            // Passes a delay of 0 ms to the page's runDelayed.
            session.runDelayed(0L, new VoiceTriggerClicker(session));
        }
        return Unit.INSTANCE;
    }

    public MicrophonePermissionGrantRef(final BaseSessionPanelPage o) {
        super(0, o, BaseSessionPanelPage.class, "onMicrophonePermissionGrant", "onMicrophonePermissionGrant()V", 0);
    }
}
