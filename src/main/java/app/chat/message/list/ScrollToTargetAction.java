/*
 * Posted by MessageListObserver to scroll to a message id. Its argument is ignored, and it hands
 * the stored targetId to ScrollToTargetBlock through the page's withAdapter.
 */
package app.chat.message.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollToTargetAction extends Lambda implements Function1 {
	public final long targetId;
	public final PartyMsgListPage owner;

	public ScrollToTargetAction(PartyMsgListPage partyMsgListPage, long j) {
		super(1);
		owner = partyMsgListPage;
		targetId = j;
	}

	@Override
	public Object invoke(Object unit) {
		owner.withAdapter(new ScrollToTargetBlock(this));
		return Unit.INSTANCE;
	}
}
