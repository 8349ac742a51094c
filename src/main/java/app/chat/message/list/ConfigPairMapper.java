/*
 * Combines a list state and a history flag into a Pair, replacing a null state with the page's
 * stored pageParams and a null flag with its stored hasHistory value.
 */
package app.chat.message.list;

import app.chat.session.MessageListState;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConfigPairMapper extends Lambda implements Function2 {
	public final PartyMsgListPage viewModel;

	public ConfigPairMapper(PartyMsgListPage p_viewModel) {
		super(2);
		viewModel = p_viewModel;
	}

	@Override
	public Object invoke(Object first, Object second) {
		MessageListState configBase = (MessageListState) first;
		Boolean bool = (Boolean) second;
		boolean hasHistory = bool != null ? bool.booleanValue() : viewModel.hasHistory;
		return new Pair<>(configBase != null ? configBase : viewModel.pageParams, hasHistory);
	}
}
