/*
 * Single shared callback that NoticeListFragment passes to withRefreshLayout once its view is set
 * up; it turns pull-to-refresh on for the given SmartRefreshLayout, calls G(true) on it and
 * returns Unit.
 */
package app.session.notice;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import l0.t.d.j;

public final class EnableRefreshAction extends l0.t.d.k implements l0.t.c.l {
    public static final EnableRefreshAction INSTANCE = new EnableRefreshAction();

    @Override
    public Object i(Object o) {
        SmartRefreshLayout it = (SmartRefreshLayout) o;
        j.e(it, "$receiver");
        it.setEnableRefresh(true);
        it.G(true);
        return kotlin.Unit.INSTANCE;
    }

    public EnableRefreshAction() {
        super(1);

    }
}
