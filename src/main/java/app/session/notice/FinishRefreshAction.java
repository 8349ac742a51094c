/*
 * Single shared callback that NoticeListFragment.updateEmptyState passes to withRefreshLayout
 * whenever notices or an error arrive; it calls w() and then j(true) on the SmartRefreshLayout and
 * returns Unit.
 */
package app.session.notice;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import l0.t.d.j;

public final class FinishRefreshAction extends l0.t.d.k implements l0.t.c.l {
    public static final FinishRefreshAction INSTANCE = new FinishRefreshAction();

    @Override
    public Object i(Object o) {
        SmartRefreshLayout it = (SmartRefreshLayout) o;
        j.e(it, "$receiver");
        it.w();
        it.j(true);
        return kotlin.Unit.INSTANCE;
    }

    public FinishRefreshAction() {
        super(1);
    }
}
