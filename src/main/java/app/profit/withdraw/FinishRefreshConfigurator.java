/*
 * Shared stateless function object: i casts its argument to a SmartRefreshLayout and calls w() and
 * then j(true) on it; IntegralFragment applies INSTANCE each time it updates the empty state.
 */
package app.profit.withdraw;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FinishRefreshConfigurator extends l0.t.d.k implements l0.t.c.l {
    public static final FinishRefreshConfigurator INSTANCE = new FinishRefreshConfigurator();

    public FinishRefreshConfigurator() {
        super(1);
    }

    @Override
    public Object i(Object obj) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
        l0.t.d.j.e(smartRefreshLayout, "$receiver");
        smartRefreshLayout.w();
        smartRefreshLayout.j(true);
        return kotlin.Unit.INSTANCE;
    }
}
