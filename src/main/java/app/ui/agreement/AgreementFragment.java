/*
 * Login-flow page whose view shows an agreement tip line rendered as tappable terms text, with
 * views found through a per-fragment id cache. setupAgreementText reads the tip TextView through
 * findCachedViewById, builds the styled text from a string resource and turns on link handling.
 * onDestroyView empties the cache through onFragmentReady, so lookups made after the view is
 * rebuilt search the new hierarchy.
 */
package app.ui.agreement;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.core.ViewIds;
import app.login.MobileLoginPage;
import app.util.AppUtilsKt;
import sdk.kit.base.nav.host.NavHostActivity;

import app.router.Router;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementFragment extends MobileLoginPage {
    /**
     * Maps a view id to the View found for it; created lazily on the first lookup and emptied when
     * the view is destroyed.
     */
    public HashMap viewCache18;
    public final int layoutRes = 2131558926;

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    // Looks a view up once and keeps it for later calls.
    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache18 == null) {
            this.viewCache18 = new HashMap();
        }
        View view = (View) this.viewCache18.get(Integer.valueOf(i));
        // A miss also covers an id that was stored with a null value, so an id not found earlier
        // is searched again on the next call.
        if (view == null) {
            View view2 = getView();
            // Before the view exists or after it is gone there is nothing to search, so null is
            // returned and nothing is stored.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache18.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void setupAgreementText() {
        TextView textView = (TextView) findCachedViewById(ViewIds.agreementBottomTip);
        Context context = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Router routerHost = getRouterHost();
        String string = getString(2131886524);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.i_agr…er_and_privacy_agreement)");
        textView.setText(AppUtilsKt.buildTermsSpannable(context, (NavHostActivity) requireActivity(), string, null, null, Color.parseColor("#FF8098")));
        textView.setLinksClickable(true);
        // Without a LinkMovementMethod the clickable spans are drawn but taps on them do nothing.
        textView.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public void onFragmentReady() {
        HashMap hashMap = this.viewCache18;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onFragmentReady();
    }
}
