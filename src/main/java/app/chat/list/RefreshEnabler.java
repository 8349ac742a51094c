package app.chat.list;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Sets the layout's A flag to the opposite of disabled.
 */
public final class RefreshEnabler extends l0.t.d.k implements l0.t.c.l {
    public RefreshEnabler(boolean disabled) {
        super(1);
        this.disabled = disabled;
    }

    @java.lang.Override
    public Object i(Object p1) {
        this.invoke((SmartRefreshLayout) p1);
        return l0.n.a;
    }

    public final void invoke(SmartRefreshLayout layout) {
        l0.t.d.j.e(layout, "$receiver");
        // Example: disabled true writes false, and disabled false writes true.
        layout.A = !this.disabled;
    }

    public final boolean disabled;
}
