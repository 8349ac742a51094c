/*
 * Scrolls the list to the last position of the page's adapter.
 */
package app.chat.message.list;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.debug.DebugFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollToPositionAction extends Lambda implements Function1 {
	public final PartyMsgListPage owner;

	public ScrollToPositionAction(PartyMsgListPage page) {
		super(1);
		owner = page;
	}

	@Override
	public Object invoke(Object o) {
		RecyclerView rv = (RecyclerView) o;
		RecyclerView.Adapter adapter = owner.getRecyclerAdapter();
		// Example: 12 items give position 11; an empty or null adapter gives 0, so
		// scrollToPosition never receives a negative index.
		int position = adapter != null ? Math.max(adapter.getItemCount() - 1, 0) : 0;
		if (DebugFlags.debugEnabled) {
			Log.d("IMVM/P/MSG", "scroll to position " + position);
		}
		rv.scrollToPosition(position);
		return Unit.INSTANCE;
	}
}
