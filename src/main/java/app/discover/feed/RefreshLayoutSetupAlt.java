/*
 * Stateless function with the same body as RefreshLayoutSetup. A null SmartRefreshLayout receiver
 * is rejected, then j(true) and w() run on it in that order and Unit is returned. Callers share
 * its single INSTANCE.
 */
package app.discover.feed;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshLayoutSetupAlt extends Lambda implements Function1 {
    public static final RefreshLayoutSetupAlt INSTANCE = new RefreshLayoutSetupAlt();

    public RefreshLayoutSetupAlt() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "$receiver");
        smartRefreshLayout.j(true);
        smartRefreshLayout.w();
        return Unit.INSTANCE;
    }
}
