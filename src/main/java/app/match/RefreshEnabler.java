/*
 * Calls G(true) on the SmartRefreshLayout passed in. MatchLikeFragment applies it once the list
 * observers are in place.
 */
package app.match;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshEnabler extends l0.t.d.k<kotlin.Unit> implements l0.t.c.l<SmartRefreshLayout, kotlin.Unit> {
    public static final RefreshEnabler INSTANCE = new RefreshEnabler();

    public RefreshEnabler() {
        super(1);
    }

    @Override // l0.t.c.l
    public kotlin.Unit i(SmartRefreshLayout smartRefreshLayout) {
        SmartRefreshLayout smartRefreshLayout2 = smartRefreshLayout;
        l0.t.d.j.e(smartRefreshLayout2, "$receiver");
        smartRefreshLayout2.G(true);
        return kotlin.Unit.INSTANCE;
    }
}
