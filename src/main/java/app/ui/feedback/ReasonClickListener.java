/*
 * Makes the reason views in the flowReason layout act as a single choice. A tap selects the tapped
 * view and clears the selection of every other view in that layout.
 */
package app.ui.feedback;

import android.content.Context;
import android.view.View;

import c0.b.k.l;

import com.nex3z.flowlayout.FlowLayout;

import com.app.android.R;
import app.util.AppUtilsKt;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonClickListener implements View.OnClickListener {

    public final FeedbackPage page;


    @Override
    public final void onClick(View target) {
        // Tapping a reason that is already selected does nothing. The selection can change only
        // when another reason is picked, and it is never cleared.
        if (target.isSelected()) {
            return;
        }
        target.setSelected(!target.isSelected());

        FlowLayout flowReason = (FlowLayout) page.getCachedView(R.id.flowReason);
        Iterator flowIterator = l.e_2.G(flowReason).iterator();

        int index = 0;
        while (flowIterator.hasNext()) {
            Object element = flowIterator.next();
            int nextIndex = index + 1;
            // The index only feeds this overflow guard. It plays no part in which views are
            // deselected.
            if (index < 0) {
                AppUtilsKt.throwIndexOverflow();
            }

            View specifiedReasonView = (View) element;
            if (!Intrinsics.areEqual(target, specifiedReasonView)) {
                specifiedReasonView.setSelected(false);
            }

            index = nextIndex;
        }

    }

    public ReasonClickListener(String text, FeedbackPage page, Context context) {
        super();
        this.page = page;

    }

}
