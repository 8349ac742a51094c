/*
 * Shared stateless function object: i casts its argument to a SmartRefreshLayout, calls G(true) on
 * it and then enables refresh; IntegralFragment applies INSTANCE while setting up its view.
 */
package app.profit.withdraw;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class EnableRefreshConfigurator extends l0.t.d.k implements l0.t.c.l {
    public static final EnableRefreshConfigurator INSTANCE = new EnableRefreshConfigurator();

    public EnableRefreshConfigurator() {
        super(1);
    }

    @Override
    public Object i(Object obj) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
        l0.t.d.j.e(smartRefreshLayout, "$receiver");
        smartRefreshLayout.G(true);
        smartRefreshLayout.setEnableRefresh(true);
        return kotlin.Unit.INSTANCE;
    }
}
