/*
 * One shared callback that closes the pull-to-refresh state of a SmartRefreshLayout and turns
 * loading more back on.
 */
package app.me.relationship;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshLayoutRestart extends Lambda implements Function1 {
    /**
     * Holds no state, so this single instance serves every caller.
     */
    public static final RefreshLayoutRestart instance = new RefreshLayoutRestart();

    public RefreshLayoutRestart() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "$receiver");
        smartRefreshLayout.finishRefresh();
        // Load-more is enabled only after the refresh is marked finished.
        smartRefreshLayout.setEnableLoadMore(true);
        return Unit.INSTANCE;
    }
}
