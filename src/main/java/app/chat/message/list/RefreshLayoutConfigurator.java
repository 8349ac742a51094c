/*
 * Applied to the SmartRefreshLayout after each list notification; it enables or disables
 * pull-to-refresh and load-more from the observer's current pageParams, so both switches follow
 * the latest state.
 */
package app.chat.message.list;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshLayoutConfigurator extends Lambda implements Function1 {
	public final MessageListObserver owner;

	public RefreshLayoutConfigurator(MessageListObserver messageListObserver) {
		super(1);
		owner = messageListObserver;
	}

	@Override
	public Object invoke(Object o) {
		SmartRefreshLayout layout = (SmartRefreshLayout) o;
		layout.setEnableRefresh(owner.viewModel.pageParams.enableRefresh());
		layout.setEnableLoadMore(owner.viewModel.pageParams.enableLoadMore());
		return Unit.INSTANCE;
	}
}
