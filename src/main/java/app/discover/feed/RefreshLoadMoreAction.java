/*
 * Shared single-instance function object. Given a SmartRefreshLayout, it calls j with true, then
 * w, and returns Unit.
 */
package app.discover.feed;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshLoadMoreAction extends l0.t.d.k implements l0.t.c.l {
    public static final RefreshLoadMoreAction INSTANCE = new RefreshLoadMoreAction();

    @Override
    public Object i(Object obj) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
        l0.t.d.j.e(smartRefreshLayout, "$receiver");
        smartRefreshLayout.j(true);
        smartRefreshLayout.w();
        return kotlin.Unit.INSTANCE;
    }

    public RefreshLoadMoreAction() {
        super(1);
    }
}
