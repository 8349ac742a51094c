/*
 * Shows the about-us screen. After the view is created, it wires the toolbar back button, attaches
 * debounced click listeners to the agreement, privacy and feedback labels, and fills in the
 * version label. Child views are looked up by id through a lazily built map, which P0 empties
 * after its super call.
 */
package app.auth.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;

import app.core.ViewIds;
import app.router.Router;
import app.route.ui.BaseFragment;
import l0.t.d.j;

/**
 * 关于我们
 */
public final class AboutUsFragment extends BaseFragment {
    /**
     * Maps view ids to views found under the root view; it is created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * Static access to requireRouter for the click listeners' coroutines, which hold only a
     * reference to this fragment.
     */
    public static final Router getRouter(AboutUsFragment fragment) {
        return fragment.requireRouter();
    }

    /**
     * Returns the cached view for an id, or finds it under getView() and stores it. It returns
     * null, caching nothing, before a root view exists. A null findViewById result is stored but
     * looked up again next time, since get yields null.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return 2131558511;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        j.e(view, "view");
        super.onViewCreated(view, bundle);
        ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutUsFragment.this.navigateBack();
            }
        });
        View agreementView = (TextView) findCachedView(ViewIds.tv_user_agreement);
        // Each listener is attached only when its label is found. All three use debounce true with
        // a 500 ms lock and pass the label as both the locked view and textView.
        if (agreementView != null) {
            agreementView.setOnClickListener(new AboutUsAgreementClick(agreementView, true, agreementView, 500, this));
        }
        View privacyView = (TextView) findCachedView(ViewIds.tv_user_privacy);
        if (privacyView != null) {
            privacyView.setOnClickListener(new AboutUsPrivacyClick(privacyView, true, privacyView, 500, this));
        }
        View feedbackView = (TextView) findCachedView(ViewIds.tv_complaint_feedback);
        if (feedbackView != null) {
            feedbackView.setOnClickListener(new AboutUsFeedbackClick(feedbackView, true, feedbackView, 500, this));
        }
        TextView textView = (TextView) findCachedView(ViewIds.tv_version_number);
        j.d(textView, "tv_version_number");
        // The version text is a fixed literal set here; it is not read from the package.
        textView.setText("1.0.3");
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void P0() {
        super.P0();
        clearViewCache();
    }
}
