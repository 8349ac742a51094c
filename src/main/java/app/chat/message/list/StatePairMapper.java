/*
 * Joins a (state, hasHistory) pair with the last message id into the Triple that
 * MessageListObserver consumes. A null pair or a null element falls back to the page's pageParams
 * or hasHistory, while the id passes through as given, including null.
 */
package app.chat.message.list;

import app.chat.session.MessageListState;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StatePairMapper extends Lambda implements Function2 {
	public final PartyMsgListPage viewModel;

	public StatePairMapper(PartyMsgListPage p_viewModel) {
		super(2);
		viewModel = p_viewModel;
	}

	@Override
	public Object invoke(Object first, Object localExtList) {
		Pair pair = (Pair) first;
		String lastMessageId = (String) localExtList;
		MessageListState state;
		if (pair == null || (state = (MessageListState) pair.getFirst()) == null) {
			state = viewModel.pageParams;
		}
		Boolean second;
		boolean hasHistory;
		if (pair != null && (second = (Boolean) pair.getSecond()) != null) {
			hasHistory = second;
		} else {
			hasHistory = viewModel.hasHistory;
		}
		return new Triple<>(state, hasHistory, lastMessageId);
	}
}
