/*
 * Applies j(true) followed by w() to the SmartRefreshLayout it is given, through a single
 * stateless instance. The body is identical to RefreshResetter and RefreshStateReset.
 */
package app.match;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshCompleter extends l0.t.d.k<kotlin.Unit> implements l0.t.c.l<SmartRefreshLayout, kotlin.Unit> {
    public static final RefreshCompleter INSTANCE = new RefreshCompleter();

    public RefreshCompleter() {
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
