/*
 * Fragment that fills a description TextView with a charge prompt built from a "minutes" argument,
 * and caches child views by id for lookups. The minutes value is read lazily from the fragment's
 * arguments on first use, so arguments must be set before the description is shown. findCachedView
 * fills the cache, and the cache is emptied when the view hierarchy is destroyed.
 */
package app.pay.coins;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.android.R;
import app.util.AppUtilsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CoinsHintFragment extends CoinsBaseFragment {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;
    /**
     * Resolved once, so later reads return the same Integer even if the arguments change
     * afterwards.
     */
    public final Lazy minutes = AppUtilsKt.lazyValue(new MinutesProvider());

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    private final class MinutesProvider extends Lambda implements Function0 {
        public MinutesProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // requireArguments throws if the fragment has no arguments; a missing "minutes" key
            // reads as 0.
            Bundle arguments = CoinsHintFragment.this.requireArguments();
            return Integer.valueOf(arguments.getInt("minutes"));
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = hashMap != null ? (View) hashMap.get(id) : null;
        if (view == null) {
            View rootView = getView();
            // With no root view, before the view is created or after it is destroyed, nothing is
            // cached and null is returned.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            hashMap.put(id, view);
        }
        return view;
    }

    @Override
    public void setDescription(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "desc");
        // The prompt shows minutes plus one: a "minutes" argument of 4 formats the string with 5.
        // Alignment 4 centres the text.
        textView.setText(getString(R.string.you_can_charge_prompt, Integer.valueOf(((Number) this.minutes.getValue()).intValue() + 1)));
        textView.setVisibility(0);
        textView.setTextAlignment(4);
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views once the hierarchy is gone, so a recreated view never returns
        // children from the old one.
        clearCache();
    }
}
