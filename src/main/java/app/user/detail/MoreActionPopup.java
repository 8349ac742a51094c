/*
 * Builds a popup menu of user actions from an inflated layout and reports taps as integer codes.
 * Each view in the item list gets a click handler that dismisses the popup first and then forwards
 * a code. The blacklist flag picks whether the add entry or the remove entry is shown. The popup
 * is returned without being shown, so the caller has to display it.
 */
package app.user.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alreria.android.R;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoreActionPopup {

    public final PopupWindow createPopup(final Context context, boolean inBlackList, final Function1<? super View, Unit> onLayoutReady, final Function1<? super Integer, Unit> onAction) {
        View  popupView = LayoutInflater.from(context).inflate(2131558804, null);
        final LinearLayout moreActionList = popupView.findViewById(R.id.item_list);
        final PopupWindow popup = new PopupWindow(context);
        popup.setBackgroundDrawable(null);
        popup.setContentView(popupView);
        popup.setOutsideTouchable(true);
        Iterator<View> children = c0.b.k.l.e_2.G(moreActionList).iterator();
        while (children.hasNext()) {
            View view = children.next();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    popup.dismiss();
                    // The codes are complaint 1, add to blacklist 2, remove from blacklist 3 and
                    // cancel 4. Any other id only dismisses the popup, and a tap still dismisses
                    // it when onAction is null.
                    switch (clicked.getId()) {
                        case R.id.btn_black:
                            if (onAction != null) {
                                Unit result = onAction.invoke(2);
                            }
                            break;
                        case R.id.btn_cancel_black:
                            if (onAction != null) {
                                Unit result = onAction.invoke(3);
                            }
                            break;
                        case R.id.btn_complaint:
                            if (onAction != null) {
                                Unit result = onAction.invoke(1);
                            }
                            break;
                        case R.id.btn_cancel:
                            if (onAction != null) {
                                Unit result = onAction.invoke(4);
                            }
                            break;
                    }
                }
            });
        }
        TextView addToBlackList = (TextView) popupView.findViewById(R.id.btn_black);
        TextView removeFromBlackList = (TextView) popupView.findViewById(R.id.btn_cancel_black);
        // When inBlackList is true only the remove entry shows; when it is false only the add
        // entry shows, so exactly one of the two is visible.
        addToBlackList.setVisibility(!inBlackList ? View.VISIBLE : View.GONE);
        removeFromBlackList.setVisibility(!inBlackList ? View.GONE : View.VISIBLE);
        // onLayoutReady runs after the visibility choice, so it sees the list as it will appear.
        if (onLayoutReady != null) {
            Unit result = onLayoutReady.invoke(moreActionList);
        }
        return popup;
    }
}
