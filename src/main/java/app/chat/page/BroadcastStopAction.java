/*
 * Zero-argument Kotlin function that stops the BroadcastListView captured at construction each
 * time it is invoked.
 */
package app.chat.page;

import com.alreria.android.widget.broadcast.BroadcastListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BroadcastStopAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Held for the life of this lambda; a null list view would make invoke throw.
     */
    public final BroadcastListView $listView;

    public BroadcastStopAction(BroadcastListView broadcastListView) {
        super(0);
        this.$listView = broadcastListView;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        this.$listView.stop();
        return Unit.INSTANCE;
    }
}
