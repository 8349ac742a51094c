/*
 * Stateless function that MatchListFragment applies to its SmartRefreshLayout when the view is
 * created. It makes one further call on the layout and turns refresh on. A single shared INSTANCE
 * serves every use.
 */
package app.lorsafen.ui;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshEnabler extends Lambda<Unit> implements Function1<SmartRefreshLayout, Unit> {
    public static final RefreshEnabler INSTANCE;

    static {
        RefreshEnabler refreshEnabler = new RefreshEnabler();
        INSTANCE = refreshEnabler;
    }

    public RefreshEnabler() {
        super(1);
    }

    @Override
    public Unit invoke(SmartRefreshLayout layout) {
        SmartRefreshLayout refreshLayout = layout;
        Intrinsics.checkNotNullParameter(refreshLayout, "$receiver");
        refreshLayout.G(true);
        refreshLayout.setEnableRefresh(true);
        return Unit.INSTANCE;
    }
}
