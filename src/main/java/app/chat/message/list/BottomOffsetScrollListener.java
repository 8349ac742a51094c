/*
 * After each scroll, measures the gap between the bottom of the last attached child and the list's
 * bottom edge minus its bottom padding, and hands that gap to the owner's section as content
 * padding; debug builds also log the vertical delta.
 */
package app.chat.message.list;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.DebugFlags;

public final class BottomOffsetScrollListener extends RecyclerView.OnScrollListener {

	public final RecyclerConfigurator owner;

	public BottomOffsetScrollListener(RecyclerConfigurator owner) {
		this.owner = owner;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (DebugFlags.debugEnabled) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("on scrolled y=");
			stringBuilder.append(dy);
			String stringBuilder2 = stringBuilder.toString();
			if (stringBuilder2 != null) {
				String str = "SCROLL";
				stringBuilder2 = stringBuilder2.toString();
				Log.d(str, stringBuilder2);
			}
		}
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			int itemCount = recyclerView.getChildCount();
			if (itemCount > 0) {
				View lastChildView = recyclerView.getChildAt(itemCount + -1);
				int bottom = lastChildView.getBottom();
				// Example: height 1000 and bottom padding 100 give 900; a last child ending at 700
				// yields 200, and a child crossing the edge yields a negative value.
				int height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
				// gap between the last child and the visible bottom edge
				owner.section.setContentPadding(height - bottom);
			}
		}
	}
}
