/*
 * Action that passes a stored visibility flag to the page's panel switching helper.
 */
package app.chat.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetVoicePanelVisible extends Lambda implements Function0 {
    public final BaseSessionPanelPage session;
    public final boolean visible;

    @Override
    public Object invoke() {
        {
            // The helper is read when the action runs; if the page has none, nothing happens.
            com.effective.android.panel.PanelSwitchHelper panelSwitchHelper = this.session.panelSwitchHelper;
            if (panelSwitchHelper != null) {
                // The flag is fixed when the action is created, so an instance applies the same
                // value every time it runs.
                boolean visible = this.visible;
                panelSwitchHelper.a_4.g(visible);
            }

        }

        return Unit.INSTANCE;
    }

    public SetVoicePanelVisible(final BaseSessionPanelPage session, final boolean visible) {
        super(0);
        this.session = session;
        this.visible = visible;
    }
}
