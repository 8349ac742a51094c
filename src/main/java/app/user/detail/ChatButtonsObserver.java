/*
 * Treats two buttons as an either-or pair driven by an observed Boolean. True shows and enables
 * the start-chat button and hides and disables the alternate one; false does the reverse. A null
 * button is skipped.
 */
package app.user.detail;

import android.widget.Button;

import androidx.lifecycle.Observer;

public final class ChatButtonsObserver<T> implements Observer {
    public final Button alternateButton;
    public final Button startChatButton;

    public ChatButtonsObserver(Button button, Button button2) {
        this.startChatButton = button;
        this.alternateButton = button2;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        Button button = this.startChatButton;
        // 8 is View.GONE and 0 is View.VISIBLE; i starts as GONE and switches to VISIBLE only for
        // the alternate button when the value is false.
        int i = 8;
        if (button != null) {
            button.setVisibility(bool.booleanValue() ? 0 : 8);
            button.setEnabled(bool.booleanValue());
        }
        Button button2 = this.alternateButton;
        if (button2 != null) {
            if (!bool.booleanValue()) {
                i = 0;
            }
            button2.setVisibility(i);
            button2.setEnabled(!bool.booleanValue());
        }
    }
}
