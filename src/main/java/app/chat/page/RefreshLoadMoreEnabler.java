/*
 * A stateless extension, shared through INSTANCE, that calls j with true on a SmartRefreshLayout;
 * PageResultHandler schedules it after a result arrives.
 */
package app.chat.page;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshLoadMoreEnabler extends Lambda implements Function1 {
    public static final RefreshLoadMoreEnabler INSTANCE = new RefreshLoadMoreEnabler();

    public RefreshLoadMoreEnabler() {
        super(1);
    }

    @Override
    public Object invoke(Object var1) {
        invoke((SmartRefreshLayout) var1);
        return Unit.INSTANCE;
    }

    public final void invoke(SmartRefreshLayout $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.j(true);
    }
}
