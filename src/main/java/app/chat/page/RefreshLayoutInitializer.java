/*
 * Stateless setup, shared through INSTANCE, for a SmartRefreshLayout: it turns on over-scroll
 * bounce, calls G with true and turns off refresh.
 */
package app.chat.page;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshLayoutInitializer extends Lambda implements Function1 {
    public static final RefreshLayoutInitializer INSTANCE = new RefreshLayoutInitializer();

    public Object invoke(Object $receiver) {
        invoke((SmartRefreshLayout) $receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(SmartRefreshLayout $receiver) {
        // Each call applies the same three settings, so calling it twice leaves the layout in the
        // same state.
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.setEnableOverScrollBounce(true);
        $receiver.G(true);
        $receiver.setEnableRefresh(false);
    }

    public RefreshLayoutInitializer() {
        super(1);
    }
}
