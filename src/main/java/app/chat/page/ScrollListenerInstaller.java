/*
 * Attaches a HostScrollListener to a RecyclerView, so that changes in scroll state show or hide
 * the floating buttons of the owning Chat2ListPage.
 */
package app.chat.page;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollListenerInstaller extends Lambda implements Function1 {
    public final Chat2ListPage owner;

    public ScrollListenerInstaller(Chat2ListPage owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object var1) {
        invoke((RecyclerView) var1);
        return Unit.INSTANCE;
    }

    public final void invoke(RecyclerView $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // A new listener is added on every call, so running this twice on the same list registers
        // two listeners.
        $receiver.addOnScrollListener(new HostScrollListener(this));
    }
}
