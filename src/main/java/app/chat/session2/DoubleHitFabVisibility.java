/*
 * Fades the double-hit gift button in when given true and out when given false, looking the view
 * up on the chat page each time. Nothing happens when the page has no such view, and a null
 * argument fails when it is unboxed.
 */
package app.chat.session2;

import com.alreria.android.widget.DoubleHitView;

import app.core.ViewIds;
import kotlin.Unit;
import app.chat.message.MessageUtilsKt;

public final class DoubleHitFabVisibility extends l0.t.d.k implements l0.t.c.l {
    public final ChatSessionPage page;

    public DoubleHitFabVisibility(ChatSessionPage page) {
        super(1);
        this.page = page;
    }

    @Override
    public Object i(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            DoubleHitView doubleHitView = (DoubleHitView) this.page.getViewById(ViewIds.doubleHitFab);
            if (doubleHitView != null) {
                MessageUtilsKt.fadeIn(doubleHitView);
            }
        } else {
            DoubleHitView doubleHitView = (DoubleHitView) this.page.getViewById(ViewIds.doubleHitFab);
            if (doubleHitView != null) {
                MessageUtilsKt.fadeOut(doubleHitView);
            }
        }
        return Unit.INSTANCE;
    }
}
