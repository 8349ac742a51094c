/*
 * Scrolls the RecyclerView down by Integer.MAX_VALUE pixels, which stops at the end of its
 * content. It then clears isRequesting so the observer sees that the delayed bottom scroll has
 * finished.
 */
package app.chat.message.list;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollToBottomAction extends Lambda implements Function1 {
	public final ScrollBottomRunnable owner;

	public ScrollToBottomAction(ScrollBottomRunnable scrollBottomRunnable) {
		super(1);
		owner = scrollBottomRunnable;
	}

	@Override
	public Object invoke(Object o) {
		RecyclerView rv = (RecyclerView) o;
		rv.scrollBy(0, Integer.MAX_VALUE);
		owner.owner.viewModel.isRequesting = false;
		return Unit.INSTANCE;
	}
}
