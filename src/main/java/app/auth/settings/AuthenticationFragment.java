/*
 * Shows the signed-in user's verification screen: avatar, nickname, a phone label, and id card and
 * person rows whose labels and clickability follow the real-name item in the shared UserViewModel.
 * Views come from a per-fragment id cache that P0 empties. Setup in e1 reads the profile once,
 * subscribes to the view model's status, then wires the toolbar and three row listeners. The phone
 * listener gets the phone flag as read at that moment.
 */
package app.auth.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c0.b.k.l;
import c0.q.z;

import com.google.android.material.appbar.MaterialToolbar;

import app.model.UserInfoRich;

import app.profile.edit.AuthItemInfo;
import app.profile.edit.AuthStatusInfo;
import app.profile.edit.UserViewModel;
import app.core.ViewIds;
import app.login.LoginManager;
import app.router.Router;
import app.route.ui.BaseFragment;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class AuthenticationFragment extends BaseFragment {

	/**
	 * Built from the UserViewModel class and two getters that both receive this fragment; the row
	 * listeners read this same Lazy to get the status when they run.
	 */
	public final Lazy authViewModel;
    /**
     * Null until the first lookup; clearing empties it but keeps the map.
     */
    public HashMap viewCache;

    public AuthenticationFragment() {
        this.authViewModel = l.e_2.x(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));
    }

    /**
     * Lets PhoneAuthClickListener reach this fragment's router.
     */
    public static final Router presenterOf(AuthenticationFragment fragment) {
        return fragment.getRouter();
    }

    @Override
    public int getLayoutId() {
        return 2131558514;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up in the fragment's root view once and keeps it by id.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null entry triggers a fresh lookup, whether the id was never cached or was stored as
        // null because findViewById found nothing.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            // With no root view, returns null and caches nothing.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void e1(View view, Bundle bundle) {
        Boolean mobileAuth;
        super.e1(view, bundle);
        // A null profile gives a null avatar URL, a null name and an unverified phone state.
        UserInfoRich userInfo = LoginManager.getUserProfile();
        // The avatar view is both the Glide context and the target of the circle-cropped load.
        com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with((ImageView) findCachedView(ViewIds.ic_avatar)).load(userInfo != null ? userInfo.avatarUrl : null).circleCrop();
        requestBuilder.into((ImageView) findCachedView(ViewIds.ic_avatar));
        TextView textView = (TextView) findCachedView(ViewIds.tv_name);
        textView.setText(userInfo != null ? userInfo.nickname : null);
        // Boolean.valueOf never returns null, so the false fallback is taken only when the profile
        // is null.
        if (userInfo == null || (mobileAuth = Boolean.valueOf(userInfo.isMobileAuth)) == null) {
            mobileAuth = Boolean.FALSE;
        }
        // This snapshot goes to the phone listener, so that listener does not see a later profile
        // change until this setup runs again.
        boolean isMobileAuth = mobileAuth.booleanValue();
        // Only the verified branch sets the highlight color; the unverified one keeps the layout's
        // color.
        if (isMobileAuth) {
            TextView textView2 = (TextView) findCachedView(ViewIds.tv_phone_state);
            textView2.setText(t0(2131886138));
            ((TextView) findCachedView(ViewIds.tv_phone_state)).setTextColor(Color.parseColor("#54A7FF"));
        } else {
            TextView textView3 = (TextView) findCachedView(ViewIds.tv_phone_state);
            textView3.setText(t0(2131886745));
        }
        // Both the id card row and the person row show the state of the same real-name item.
        ((UserViewModel) this.authViewModel.getValue()).getProfitInfo().observe(v0(), new z() {
            @Override
            public void a(Object obj) {
                AuthStatusInfo authStatusInfo = (AuthStatusInfo) obj;
                // A null status or a null name item leaves both rows untouched.
                if (authStatusInfo != null) {
                    AuthItemInfo authItemInfo = authStatusInfo.name;
                    if (authItemInfo != null) {
                        TextView idCardState = (TextView) AuthenticationFragment.this.findCachedView(ViewIds.tv_idcard_state);
                        String idCardText;
                        // Checks run approved, rejected, pending, then anything else. Approved and
                        // pending mark the row not clickable; rejected and the rest mark it
                        // clickable. Example: a pending item shows the pending string and leaves
                        // the id row unclickable.
                        if (authItemInfo.isApproved()) {
                            LinearLayout layout = (LinearLayout) AuthenticationFragment.this.findCachedView(ViewIds.line_id_authentication);
                            layout.setClickable(false);
                            idCardText = AuthenticationFragment.this.t0(2131886137);
                        } else if (authItemInfo.isRejected()) {
                            LinearLayout layout = (LinearLayout) AuthenticationFragment.this.findCachedView(ViewIds.line_id_authentication);
                            layout.setClickable(true);
                            idCardText = AuthenticationFragment.this.t0(2131886501);
                        } else if (authItemInfo.isPending()) {
                            LinearLayout layout = (LinearLayout) AuthenticationFragment.this.findCachedView(ViewIds.line_id_authentication);
                            layout.setClickable(false);
                            idCardText = AuthenticationFragment.this.t0(2131886160);
                        } else {
                            LinearLayout layout = (LinearLayout) AuthenticationFragment.this.findCachedView(ViewIds.line_id_authentication);
                            layout.setClickable(true);
                            idCardText = AuthenticationFragment.this.t0(2131886161);
                        }
                        idCardState.setText(idCardText);
                        // Only the id card label takes the highlight color, and only on approval.
                        if (authItemInfo.isApproved()) {
                            ((TextView) AuthenticationFragment.this.findCachedView(ViewIds.tv_idcard_state)).setTextColor(Color.parseColor("#54A7FF"));
                        }
                        // The person row repeats the same four-way mapping, with no color change.
                        TextView personState = (TextView) AuthenticationFragment.this.findCachedView(ViewIds.tv_person_state);
                        String personText;
                        if (authItemInfo.isApproved()) {
                            LinearLayout layout = (LinearLayout) AuthenticationFragment.this.findCachedView(ViewIds.line_person_authentication);
                            layout.setClickable(false);
                            personText = AuthenticationFragment.this.t0(2131886137);
                        } else if (authItemInfo.isRejected()) {
                            LinearLayout layout = (LinearLayout) AuthenticationFragment.this.findCachedView(ViewIds.line_person_authentication);
                            layout.setClickable(true);
                            personText = AuthenticationFragment.this.t0(2131886501);
                        } else if (authItemInfo.isPending()) {
                            LinearLayout layout = (LinearLayout) AuthenticationFragment.this.findCachedView(ViewIds.line_person_authentication);
                            layout.setClickable(false);
                            personText = AuthenticationFragment.this.t0(2131886160);
                        } else {
                            LinearLayout layout = (LinearLayout) AuthenticationFragment.this.findCachedView(ViewIds.line_person_authentication);
                            layout.setClickable(true);
                            personText = AuthenticationFragment.this.t0(2131886161);
                        }
                        personState.setText(personText);
                    }
                }
            }
        });
        ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuthenticationFragment.this.navigateBack();
            }
        });
        // Each row listener gets the row as both target and layout, disables it on tap and
        // re-enables it 500 ms later; the null checks skip a row whose lookup came back null.
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.line_id_authentication);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new IdAuthClickListener(linearLayout, true, linearLayout, 500L, this));
        }
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.line_person_authentication);
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(new PersonAuthClickListener(linearLayout2, true, linearLayout2, 500L, this));
        }
        LinearLayout linearLayout3 = (LinearLayout) findCachedView(ViewIds.line_phone_authentication);
        if (linearLayout3 != null) {
            // Only this listener receives the phone flag, which decides whether a tap navigates.
            linearLayout3.setOnClickListener(new PhoneAuthClickListener(linearLayout3, true, linearLayout3, 500L, this, isMobileAuth));
        }
    }

    @Override
    public void P0() {
        // Runs after the parent's P0, so later lookups go back to the root view rather than
        // returning views found before.
        super.P0();
        clearFindViewByIdCache();
    }
}
