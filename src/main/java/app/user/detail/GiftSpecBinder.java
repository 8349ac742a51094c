/*
 * Two-argument callback that sets up the double-hit button for a gift. It takes a gift spec and a
 * hit count and installs two view callbacks on the button: one for its top icon and one for its
 * counter text. When the page has no such button, nothing is set.
 */
package app.user.detail;

import app.acl.GiftSpec;
import app.core.ViewIds;
import android.widget.ImageView;
import android.widget.TextView;
import com.alreria.android.widget.DoubleHitView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GiftSpecBinder extends Lambda<Unit> implements Function2<GiftSpec, Integer, Unit> {

    public final UserPage fragment;

    public GiftSpecBinder(UserPage userFragment) {
        super(2);
        this.fragment = userFragment;
    }

    @Override
    public Unit invoke(final GiftSpec giftSpec, final Integer hitCount) {
        DoubleHitView doubleHitFab = (DoubleHitView) fragment.findChildView(ViewIds.doubleHitFab);
        if (doubleHitFab != null) {
            doubleHitFab.setUpTopIcon(new Function1<ImageView, Unit>() {
                @Override
                public Unit invoke(ImageView imageView) {
                    e.f.a.v.j.x1(imageView).load(giftSpec.iconUrl).into(imageView);
                    return Unit.INSTANCE;
                }
            });
            doubleHitFab.setUpDoubleHitCountTimes(new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(TextView counterTextView) {
                    // The counter text works like this: zero or a negative count gives x0, 1 to 99
                    // gives x plus the number (7 gives x7), and anything above 99 is capped at
                    // x99+.
                    counterTextView.setText(hitCount <= 0 ? "x0" : hitCount <= 99 ? new StringBuilder().append('x').append(hitCount).toString() : hitCount > 99 ? "x99+" : "");
                    return Unit.INSTANCE;
                }
            });
        }
        return Unit.INSTANCE;
    }
}
