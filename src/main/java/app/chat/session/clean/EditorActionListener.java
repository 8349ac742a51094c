/*
 * Editor-action listener for the page's input that passes Enter or the send action to the page's
 * onBackPressed.
 */
package app.chat.session.clean;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final BaseSessionPanelPage session;

    public EditorActionListener(final BaseSessionPanelPage session) {
        this.session = session;
    }

    @Override
    public final boolean onEditorAction(TextView view, final int actID, KeyEvent event) {
        // && binds tighter than ||, so action id 4 matches even when event is null. The page's
        // result is returned as the handled flag, and false leaves the action to the view's
        // default handling.
        final BaseSessionPanelPage session = this.session;
        // Enter key pressed down, or the IME send action
        return event != null && event.getKeyCode() == 66 && event.getAction() == 0 || actID == 4
                ? session.onBackPressed() : false;
    }
}
