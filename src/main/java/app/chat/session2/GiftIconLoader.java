/*
 * Loads the gift's icon URL into the ImageView it is given, for use as the top icon of the
 * double-hit button.
 */
package app.chat.session2;

import android.widget.ImageView;

import kotlin.Unit;
import l0.t.d.j;
import app.acl.GiftSpec;

public final class GiftIconLoader extends l0.t.d.k implements l0.t.c.l {
    public final GiftSpec giftSpec;

    public GiftIconLoader(GiftSpec giftSpec, int count) {
        super(1);
        this.giftSpec = giftSpec;
    }

    @Override
    public Object i(Object obj) {
        ImageView imageView = (ImageView) obj;
        j.e(imageView, "it");
        // iconUrl is read from the GiftSpec when the callback runs, not when it is constructed.
        e.f.a.v.j.x1(imageView).load(this.giftSpec.iconUrl).into(imageView);
        return Unit.INSTANCE;
    }
}
