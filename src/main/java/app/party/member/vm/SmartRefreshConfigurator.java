/*
 * Shared, stateless function object that, given a SmartRefreshLayout, turns on both load-more and
 * refresh and returns Unit. PartyMemberListFragment passes INSTANCE to refreshable in e1.
 */
package app.party.member.vm;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SmartRefreshConfigurator extends l0.t.d.k implements l0.t.c.l {
    public static final SmartRefreshConfigurator INSTANCE = new SmartRefreshConfigurator();

    public SmartRefreshConfigurator() {
        super(1);
    }

    @Override
    public Object i(Object o) {
        SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) o;
        l0.t.d.j.e(smartRefreshLayout2, "$receiver");
        smartRefreshLayout2.setEnableLoadMore(true);
        smartRefreshLayout2.setEnableRefresh(true);
        return kotlin.Unit.INSTANCE;
    }
}
