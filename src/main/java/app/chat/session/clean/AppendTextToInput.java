/*
 * Appends a string to the page's message input and moves the cursor to the end; the page supplies
 * the view through its cached lookup.
 */
package app.chat.session.clean;

import android.widget.EditText;

import app.res.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppendTextToInput extends Lambda implements Function1 {
    public final BaseSessionPanelPage session;

    @Override
    public Object invoke(Object f) {
        String it = (String)f;
        Intrinsics.checkNotNullParameter(it, "it");
        final EditText editMessage = (EditText) session.findViewCached(R.id.editMessage);
        Intrinsics.checkNotNullParameter(it, "item");
        // If the page has no message input nothing changes, though the string has still been
        // null-checked.
        if (editMessage != null) {
            // Concatenation turns the current text into a plain String, so any styling spans are
            // dropped. For example, "Hi" plus " there" becomes "Hi there" and the cursor lands at
            // index 8.
            String v = editMessage.getText() + it;
            editMessage.setText(v);
            editMessage.setSelection(v.length());
        }

        return Unit.INSTANCE;
    }

    public AppendTextToInput(final BaseSessionPanelPage session) {
        super(1);
        this.session = session;
    }
}
