package app.chat.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The soft keyboard came up: the session page's input bar is shown, with the focus in its input.
 */
public final class OnKeyboardShown implements Function0<Unit> {
    public final PanelSetup setup;

    public OnKeyboardShown(PanelSetup setup) {
        this.setup = setup;
    }

    @Override
    public Unit invoke() {
        setup.session.showInputBar();
        return Unit.INSTANCE;
    }
}
