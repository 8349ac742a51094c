/*
 * Writes a gift count label into a TextView. Zero or less shows x0, 1 to 99 shows x followed by
 * the number, and anything above 99 shows x99+.
 */
package app.chat.session2;

import android.widget.TextView;

import e.d.a.a.a;
import kotlin.Unit;
import l0.t.d.j;
import app.acl.GiftSpec;

public final class GiftCountLabel extends l0.t.d.k implements l0.t.c.l {
    public final GiftSpec giftSpec;
    public final int count;

    public GiftCountLabel(GiftSpec giftSpec, int count) {
        super(1);
        this.giftSpec = giftSpec;
        this.count = count;
    }

    @Override
    public Object i(Object obj) {
        TextView textView = (TextView) obj;
        j.e(textView, "it");
        int count = this.count;
        // e.g. a count of 7 becomes x7, and 150 becomes x99+.
        textView.setText(count <= 0 ? "x0" : count <= 99 ? a.K('x').append(this.count).toString() : count > 99 ? "x99+" : "");
        return Unit.INSTANCE;
    }
}
