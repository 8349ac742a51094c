/*
 * Stateless function that MatchListFragment.onLoadFinished applies to the SmartRefreshLayout after
 * each list update or error. It makes two calls on the layout before the empty view is toggled. A
 * single shared INSTANCE serves every call.
 */
package app.lorsafen.ui;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshResetter extends Lambda<Unit> implements Function1<SmartRefreshLayout, Unit> {
    public static final RefreshResetter INSTANCE;

    static {
        RefreshResetter refreshResetter = new RefreshResetter();
        INSTANCE = refreshResetter;
    }

    public RefreshResetter() {
        super(1);
    }

    @Override
    public Unit invoke(SmartRefreshLayout layout) {
        SmartRefreshLayout refreshLayout = layout;
        Intrinsics.checkNotNullParameter(refreshLayout, "$receiver");
        refreshLayout.w();
        refreshLayout.j(true);
        return Unit.INSTANCE;
    }
}
