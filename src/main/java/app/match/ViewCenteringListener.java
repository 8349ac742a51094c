/*
 * Keeps anchorView centred horizontally over whichever view reports a layout change. It places
 * anchorView just below that view and keeps it from running past the limit from c0.w.z.T().
 */
package app.match;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class ViewCenteringListener implements View.OnLayoutChangeListener {
    public final View anchorView;
    public final ViewGroup container;
    public final int viewWidth;

    public ViewCenteringListener(int i, View view, ViewGroup viewGroup) {
        this.viewWidth = i;
        this.anchorView = view;
        this.container = viewGroup;
    }

    /**
     * Only the new bounds are used. Example: left 100, right 300 and viewWidth 120 give width 200,
     * margin 40, x 140 and right edge 260; if T() returned 240, x shifts back by 20 to 120.
     */
    public final void onLayoutChange(View view, int i, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        int i10 = i4 - i;
        l0.t.d.j.d(view, "v");
        ViewParent parent2 = view.getParent();
        if (!(parent2 instanceof ViewGroup)) {
            parent2 = null;
        }
        ViewGroup viewGroup = (ViewGroup) parent2;
        // The offset is the view's height plus the parent's top, with 0 when the parent is not a
        // ViewGroup, minus c.a(8).
        int topOffset = (i5 - i3) + (viewGroup != null ? viewGroup.getTop() : 0) - e.e.a.b.c.a(8);
        // A viewWidth wider than the view makes this negative, so the anchor starts left of the
        // view's left edge.
        int i11 = (i10 - this.viewWidth) / 2;
        int i12 = i + i11;
        int i13 = this.viewWidth + i12;
        View view2 = this.anchorView;
        l0.t.d.j.d(view2, "view");
        // Shift left when the centered view would run past the right edge
        int T = i13 - c0.w.z.T();
        if (T > 0) {
            i12 -= T;
        }
        // Position is set both through setX/setY and through the margins below, with the same
        // values.
        view2.setX((float) i12);
        View view3 = this.anchorView;
        l0.t.d.j.d(view3, "view");
        view3.setY((float) topOffset);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = topOffset;
        layoutParams.leftMargin = i12;
        layoutParams.gravity = 8388659;
        ViewGroup viewGroup2 = this.container;
        View view4 = this.anchorView;
        l0.t.d.j.d(view4, "view");
        // An anchor already in the container only gets its params replaced, so repeated layout
        // changes never add it twice.
        if (viewGroup2.indexOfChild(view4) != -1) {
            View view5 = this.anchorView;
            l0.t.d.j.d(view5, "view");
            view5.setLayoutParams(layoutParams);
            return;
        }
        this.container.addView(this.anchorView, layoutParams);
    }
}
