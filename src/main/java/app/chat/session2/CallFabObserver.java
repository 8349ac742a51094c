/*
 * Observes a Boolean and updates the call button to match, passing the button to one helper when
 * the value is true and to another when it is false. Nothing happens when the page has no such
 * button.
 */
package app.chat.session2;

import android.widget.Button;

import app.core.ViewIds;
import l0.t.d.j;

public final class CallFabObserver<T> implements c0.q.z {
    public final ChatSessionPage page;

    public CallFabObserver(ChatSessionPage page) {
        this.page = page;
    }

    @Override
    public void a(Object obj) {
        Boolean bool = (Boolean) obj;
        j.d(bool, "it");
        if (bool.booleanValue()) {
            Button button = (Button) this.page.getViewById(ViewIds.callFab);
            if (button != null) {
                c0.b.k.l.e_2.L0(button, true);
                return;
            }
            return;
        }
        Button button = (Button) this.page.getViewById(ViewIds.callFab);
        if (button != null) {
            c0.b.k.l.e_2.y0(button, true);
        }
    }
}
