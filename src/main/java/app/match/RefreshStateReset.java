/*
 * Calls j(true) then w() on the SmartRefreshLayout it receives, through one shared INSTANCE. The
 * steps match RefreshCompleter and RefreshResetter exactly.
 */
package app.match;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshStateReset extends l0.t.d.k<kotlin.Unit> implements l0.t.c.l<SmartRefreshLayout, kotlin.Unit> {
    public static final RefreshStateReset INSTANCE = new RefreshStateReset();

    public RefreshStateReset() {
        super(1);
    }

    @Override // l0.t.c.l
    public kotlin.Unit i(SmartRefreshLayout smartRefreshLayout) {
        SmartRefreshLayout smartRefreshLayout2 = smartRefreshLayout;
        l0.t.d.j.e(smartRefreshLayout2, "$receiver");
        smartRefreshLayout2.j(true);
        smartRefreshLayout2.w();
        return kotlin.Unit.INSTANCE;
    }
}
