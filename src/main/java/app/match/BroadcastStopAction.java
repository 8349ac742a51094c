/*
 * Wraps one BroadcastListView in a no-argument Kotlin function; each invoke calls stop() on that
 * same view and returns Unit.
 */
package app.match;

import com.alreria.android.widget.broadcast.BroadcastListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BroadcastStopAction extends Lambda implements Function0 {
    public final BroadcastListView broadcastView;

    public BroadcastStopAction(BroadcastListView broadcastListView) {
        super(0);
        this.broadcastView = broadcastListView;
    }

    @Override
    public Object invoke() {
        broadcastView.stop();
        return Unit.INSTANCE;
    }
}
