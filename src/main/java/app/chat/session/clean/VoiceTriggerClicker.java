/*
 * Simulates a tap on the voice trigger view held by the page's panel switching helper.
 */
package app.chat.session.clean;

import app.res.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VoiceTriggerClicker extends Lambda implements Function0 {
    public final BaseSessionPanelPage session;

    @Override
    public Object invoke() {
        // With no helper, the action does nothing.
        com.effective.android.panel.PanelSwitchHelper panelSwitchHelper = this.session.panelSwitchHelper;
        if (panelSwitchHelper != null) {
            int voiceTrigger = R.id.voiceTrigger;
            // performClick runs the view's click listener as a real tap would; the view is looked
            // up by id under a_4 on each call.
            panelSwitchHelper.a_4.findViewById(voiceTrigger).performClick();
        }

        return Unit.INSTANCE;
    }

    public VoiceTriggerClicker(final BaseSessionPanelPage session) {
        super(0);
        this.session = session;
    }
}
