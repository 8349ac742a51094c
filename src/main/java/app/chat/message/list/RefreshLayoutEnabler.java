/*
 * Turns both pull-to-refresh and load-more on for a SmartRefreshLayout, without consulting page
 * state as RefreshLayoutConfigurator does; INSTANCE is a shared singleton.
 */
package app.chat.message.list;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshLayoutEnabler extends Lambda implements Function1 {
	public static final RefreshLayoutEnabler INSTANCE = new RefreshLayoutEnabler();

	public RefreshLayoutEnabler() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		SmartRefreshLayout layout = (SmartRefreshLayout) o;
		layout.setEnableLoadMore(true);
		layout.setEnableRefresh(true);
		return Unit.INSTANCE;
	}
}
