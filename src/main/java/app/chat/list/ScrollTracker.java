/*
 * Scroll listener for a list that uses a LinearLayoutManager. After each scroll, it stores in the
 * fragment's pageIndex how far the last laid-out child sits above the list's padded bottom edge.
 */
package app.chat.list;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.DebugFlags;

public final class ScrollTracker extends RecyclerView.OnScrollListener {
    public final MessageListFragment fragment;

    @java.lang.Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        l0.t.d.j.e(recyclerView, "recyclerView");
        if (DebugFlags.debugEnabled) {
            String msg = "on scrolled y=" + dy;
            Log.d("SCROLL", msg);
        }

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int childCount = recyclerView.getChildCount();
            // With no children on screen, the previous pageIndex is kept.
            if (childCount > 0) {
                View lastChild = recyclerView.getChildAt(childCount - 1);
                l0.t.d.j.d(lastChild, "lastChildView");
                int lastBottom = lastChild.getBottom();
                // For example, height 1000 and bottom padding 20 give 980. A last child ending at
                // 900 stores 80, and one ending below 980 stores a negative value.
                int visibleBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                // Gap between the last child's bottom edge and the visible bottom of the list.
                this.fragment.pageIndex = visibleBottom - lastBottom;
            }

        }
    }

    public ScrollTracker(MessageListFragment fragment) {
        this.fragment = fragment;
    }
}
