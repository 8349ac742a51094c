/*
 * Function0 that yields a colour int chosen by index: 0 and 1 map to the two colours below, and
 * any other index throws a NullPointerException. DARK and LIGHT are shared instances for indexes 0
 * and 1.
 */
package app.pay.coins;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RectColorSupplier extends Lambda implements Function0 {
    public final int index;
    public static final RectColorSupplier DARK = new RectColorSupplier(0);
    public static final RectColorSupplier LIGHT = new RectColorSupplier(1);

    public RectColorSupplier(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            return Integer.valueOf(Color.parseColor("#333333"));
        }
        if (i == 1) {
            return Integer.valueOf(Color.parseColor("#999999"));
        }
        throw null;
    }
}
