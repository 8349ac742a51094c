/*
 * Wires a session page into the panel switching library's listener builder, so that panel state
 * changes reach handlers that can act on the page.
 */
package app.chat.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the receiver's four callbacks (onKeyboard, onNone, onPanel, onPanelSizeChange) in turn. The keyboard and panel handlers
 * capture this page, and the other two are shared stateless singletons.
 */
public final class PanelSetup extends Lambda implements Function1 {
    /**
     * The page that the keyboard and panel handlers reach through this lambda.
     */
    public final BaseSessionPanelPage session;

    @Override
    public Object invoke(Object f) {
        com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder receiver = (com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder) f;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The handler is given this lambda, not the page, and reaches the page through its session
        // field.
        OnKeyboardShown onKeyboard = new OnKeyboardShown(this);
        Intrinsics.checkNotNullParameter(onKeyboard, "onKeyboard");
        receiver.onKeyboard(onKeyboard);
        OnNoPanel onNone = OnNoPanel.INSTANCE;
        // Each check throws only if the handler is null, which cannot happen for the objects built
        // or read just above.
        Intrinsics.checkNotNullParameter(onNone, "onNone");
        receiver.onNone(onNone);
        OnPanelShown onPanel = new OnPanelShown(this);
        Intrinsics.checkNotNullParameter(onPanel, "onPanel");
        receiver.onPanel(onPanel);
        OnPanelSizeChanged onPanelSizeChange = OnPanelSizeChanged.INSTANCE;
        Intrinsics.checkNotNullParameter(onPanelSizeChange, "onPanelSizeChange");
        receiver.onPanelSizeChange(onPanelSizeChange);
        // Returns Unit; the whole effect lies in the builder passed in.
        return Unit.INSTANCE;
    }

    public PanelSetup(final BaseSessionPanelPage session) {
        super(1);
        this.session = session;
    }
}
