/*
 * Singleton function applied to a SmartRefreshLayout. It calls G(false) and then turns
 * pull-to-refresh off with setEnableRefresh(false). i casts its argument and returns kotlin.Unit.
 */
package app.chat.list;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshLayoutReset extends l0.t.d.k implements l0.t.c.l {
    public static final RefreshLayoutReset INSTANCE = new RefreshLayoutReset();

    public RefreshLayoutReset() {
        super(1);
    }

    @java.lang.Override
    public Object i(Object p1) {
        this.invoke((SmartRefreshLayout) p1);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(SmartRefreshLayout layout) {
        l0.t.d.j.e(layout, "$receiver");
        layout.G(false);
        layout.setEnableRefresh(false);
    }
}
