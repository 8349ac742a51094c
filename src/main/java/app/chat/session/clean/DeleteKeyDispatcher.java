/*
 * Simulates a press of the delete key in the page's message input by sending it a key event.
 */
package app.chat.session.clean;

import android.view.KeyEvent;
import android.widget.EditText;

import app.res.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteKeyDispatcher extends Lambda implements Function0 {
    public final BaseSessionPanelPage session;

    @Override
    public Object invoke() {
        {
            // Only a key-down event is built and dispatched, so the input handles it as one DEL
            // press.
            KeyEvent e = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            final EditText editMessage = (EditText) session.findViewCached(R.id.editMessage);
            // When the page has no message input, the call does nothing.
            if (editMessage != null)
                editMessage.dispatchKeyEvent(e);
        }

        return Unit.INSTANCE;
    }

    public DeleteKeyDispatcher(final BaseSessionPanelPage session) {
        super(0);
        this.session = session;
    }
}
