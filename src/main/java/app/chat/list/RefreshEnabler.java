package app.chat.list;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Turns the layout's overscroll bounce on unless disabled.
 */
public final class RefreshEnabler extends l0.t.d.k implements l0.t.c.l {
    public RefreshEnabler(boolean disabled) {
        super(1);
        this.disabled = disabled;
    }

    @java.lang.Override
    public Object i(Object p1) {
        this.invoke((SmartRefreshLayout) p1);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(SmartRefreshLayout layout) {
        l0.t.d.j.e(layout, "$receiver");
        // Example: disabled true turns it off, and disabled false turns it on.
        layout.setEnableOverScrollBounce(!this.disabled);
    }

    public final boolean disabled;
}
