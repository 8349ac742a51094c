/*
 * Makes the reason tags in the page's flowReason layout act as a single choice. Tapping an
 * unselected tag selects it and clears every other child.
 */
package app.user.detail;

import android.content.Context;
import android.view.View;

import app.core.ViewIds;
import app.util.AppUtilsKt;

import com.nex3z.flowlayout.FlowLayout;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TagSelectListener implements View.OnClickListener {

    public final ChatTracker page;

    @Override
    public final void onClick(View target) {
        Intrinsics.checkNotNullExpressionValue(target, "target");
        if (target.isSelected()) {
            // Tapping the tag that is already selected does nothing, so a tap can't unselect the
            // current choice.
            return;
        }
        // target wasn't selected at this point, so this always sets it to selected.
        target.setSelected(!target.isSelected());
        Iterator<View> children = c0.b.k.l.e_2.G((FlowLayout) page.findChildView(ViewIds.flowReason)).iterator();
        int index = 0;
        // Only one reason stays selected: clear every other child.
        while (children.hasNext()) {
            View v = children.next();
            // The counter goes negative only after int overflow, which throws; otherwise this
            // check has no effect on the loop.
            if (index++ < 0) {
                AppUtilsKt.throwIndexOverflow();
                throw null;
            }
            if (!Intrinsics.areEqual(target, v)) {
                v.setSelected(false);
            }
        }
    }

    public TagSelectListener(String reason, ChatTracker page, Context context) {
        this.page = page;
    }
}
