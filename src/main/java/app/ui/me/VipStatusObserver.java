/*
 * Updates the two membership buttons on the MeFragment each time the observed membership flag
 * changes. The open button's label depends on whether the user is already a member. Only one of
 * the two buttons is visible at a time. Which one depends on the member flag and on a flag on the
 * global root user.
 */
package app.ui.me;

import android.widget.Button;

import androidx.lifecycle.Observer;

import app.acl.AppGlobals;
import app.acl.ExtraInfo;
import app.core.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class VipStatusObserver<T> implements Observer<T> {
    public final MeFragment fragment;

    @Override
    public final void onChanged(T value) {
        boolean showOpenOnly = false;
        // The observed value must be a non-null Boolean; the unboxing in the visibility check
        // below throws on null.
        Boolean isVip = (Boolean) value;
        Button openButton = (Button) this.fragment.findCachedView(ViewIds.btn_vip_open);
        if (openButton != null) {
            Intrinsics.checkExpressionValueIsNotNull(isVip, "isVip");
            // Members see the renewal label and non-members see the join label; the label is
            // skipped when the button is not found.
            openButton.setText(isVip ? "续费" : "开通会员");
        }

        ExtraInfo rootUser = AppGlobals.rootUser;
        // Only the open button is shown when there is no root user, when its magaEnabled flag is
        // off, or when the user is already a member. For example, magaEnabled true and isVip false
        // shows the free button instead.
        if (!(rootUser != null && rootUser.magaEnabled) || isVip) {
            showOpenOnly = true;
        }

        Button button;
        // The two branches always set the buttons to opposite visibilities, and any button not
        // found is skipped.
        if (showOpenOnly) {
            button = (Button) this.fragment.findCachedView(ViewIds.btn_vip_free);
            if (button != null) {
                button.setVisibility(android.view.View.GONE);
            }

            button = (Button) this.fragment.findCachedView(ViewIds.btn_vip_open);
            if (button != null) {
                button.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            button = (Button) this.fragment.findCachedView(ViewIds.btn_vip_free);
            if (button != null) {
                button.setVisibility(android.view.View.VISIBLE);
            }

            button = (Button) this.fragment.findCachedView(ViewIds.btn_vip_open);
            if (button != null) {
                button.setVisibility(android.view.View.GONE);
            }
        }

    }

    public VipStatusObserver(MeFragment fragment) {
        this.fragment = fragment;
    }
}
