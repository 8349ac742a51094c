package app.chat.session.clean;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A panel (emoji, photos, voice) came up under the input bar: the panel is shown and the input bar
 * stays shown above it.
 */
public final class OnPanelShown implements Function1<View, Unit> {
    public final PanelSetup setup;

    public OnPanelShown(PanelSetup setup) {
        this.setup = setup;
    }

    @Override
    public Unit invoke(View panel) {
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
        }
        setup.session.showInputBar();
        return Unit.INSTANCE;
    }
}
