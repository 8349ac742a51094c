/*
 * Applies j(true) then w() to the given SmartRefreshLayout. MatchLikeFragment.updateEmptyState
 * runs it before each show or hide of the empty view.
 */
package app.match;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshResetter extends l0.t.d.k<kotlin.Unit> implements l0.t.c.l<SmartRefreshLayout, kotlin.Unit> {
    public static final RefreshResetter INSTANCE = new RefreshResetter();

    public RefreshResetter() {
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
