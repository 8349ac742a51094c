/*
 * ScreenFactory that builds a new CoinsScreen from the stored Activity on each create call; a null
 * Activity is rejected at construction.
 */
package app.pay.coins.provider;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class CoinsActivityFactory implements app.payment.ScreenFactory {
    public final Activity activity;

    public CoinsActivityFactory(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public app.payment.Screen create() {
        return new CoinsScreen(this.activity);
    }
}
