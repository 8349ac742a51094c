/*
 * Dialog fragment for sending a red packet. e1 attaches throttled listeners to the close and send
 * views and shows the user's coinBuy count in leftDiamonds. Those listeners read input fields back
 * through findCachedView, which keeps findViewById results in viewCache until P0 clears them.
 */
package app.party.redpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.client.mobile.R;
import app.login.LoginManager;

import app.router.Router;
import app.route.ui.BaseDialogFragment;
import app.model.UserProps;

import java.util.HashMap;

import l0.t.d.j;

public final class SendRedPacketDialog extends BaseDialogFragment {
    /**
     * findCachedView creates this map lazily, and clearFindViewByIdCache empties it without
     * dropping it.
     */
    public HashMap viewCache;
    public final int themeResId;
    public final int layoutResId;

    public SendRedPacketDialog() {
        themeResId = 2131951658;
        layoutResId = 2131558502;
    }

    // Accessor used by the click listeners.
    public static final Router requireViewModel(SendRedPacketDialog sendRedPacketDialog) {
        return sendRedPacketDialog.getRouterHost();
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void P0() {
        // The cache is cleared after super.P0, so views cached under the earlier root are not
        // handed out afterwards.
        super.P0();
        clearFindViewByIdCache();
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null reads the same as a miss, so a view that findViewById could not find is
        // looked up again on the next call.
        View view2 = (View) this.viewCache.get(Integer.valueOf(id));
        if (view2 == null) {
            View view = getView();
            // Without a root view, nothing is cached and null is returned.
            if (view == null) {
                return null;
            }
            view2 = view.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view2);
        }
        return view2;
    }

    @Override
    public void e1(View view, Bundle savedInstanceState) {
        j.e(view, "view");
        super.e1(view, savedInstanceState);
        View view2 = (ImageView) findCachedView(R.id.close);
        if (view2 != null) {
            view2.setOnClickListener(new SendRedPacketCloseListener(view2, true, view2, 500L, this));
        }
        TextView textView = (TextView) findCachedView(R.id.leftDiamonds);
        j.d(textView, "leftDiamonds");
        Object[] objArr = new Object[1];
        LoginManager loginManager = LoginManager.INSTANCE;
        UserProps userProps = LoginManager.userProps;
        // With no userProps the count shown is 0; a coinBuy of 120 gives u0 the single argument
        // 120.
        objArr[0] = Integer.valueOf(userProps == null ? 0 : userProps.coinBuy);
        textView.setText(u0(2131886389, objArr));
        View view3 = (MaterialButton) findCachedView(R.id.send);
        if (view3 != null) {
            view3.setOnClickListener(new SendRedPacketSubmitListener(view3, true, view3, 500L, this));
        }
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    @Override
    public int getThemeResId() {
        return themeResId;
    }
}
