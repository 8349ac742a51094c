/*
 * Binds a gift and its count to the double-hit gift button on the chat page. It gives the view one
 * callback that loads the gift icon and another that writes the count label. The count may arrive
 * as any Number and is narrowed to int; nothing happens without the view.
 */
package app.chat.session2;

import com.alreria.android.widget.DoubleHitView;

import app.core.ViewIds;
import kotlin.Unit;
import l0.t.d.j;
import app.acl.GiftSpec;

public final class GiftFabBinder extends l0.t.d.k implements l0.t.c.p {
    public final ChatSessionPage page;

    public GiftFabBinder(ChatSessionPage page) {
        super(2);
        this.page = page;
    }

    @Override
    public Object y(Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        GiftSpec giftSpec = (GiftSpec) obj;
        j.e(giftSpec, "giftSpec");
        DoubleHitView doubleHitView = (DoubleHitView) this.page.getViewById(ViewIds.doubleHitFab);
        if (doubleHitView != null) {
            doubleHitView.setUpTopIcon(new GiftIconLoader(giftSpec, intValue));
            doubleHitView.setUpDoubleHitCountTimes(new GiftCountLabel(giftSpec, intValue));
        }
        return Unit.INSTANCE;
    }
}
