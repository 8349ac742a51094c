/*
 * A single shared network callback that reports connectivity to a static listener: onAvailable
 * passes true and onLost passes false, while capability changes are only logged. The listener is
 * read once per event, so it can be swapped or cleared at any time, and with no listener set,
 * events are dropped.
 */
package im.client.impl;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import app.debug.DebugFlags;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    /**
     * Static, so one listener serves the whole process and the last assignment wins.
     */
    public static Function1<? super Boolean, Unit> listener;
    public static final NetworkMonitor INSTANCE;

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        Function1<? super Boolean, Unit> callback = listener;
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }

    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // The transport is logged only when capability 16 is present. Transport 1 is checked
        // before transport 0, so a network reporting both is logged under the first branch.
        if (networkCapabilities.hasCapability(16)) {
            if (networkCapabilities.hasTransport(1)) {
                if (DebugFlags.verboseEnabled) Log.v("OKIM", "onCapabilitiesChanged: 网络类型为wifi".toString());
            } else if (networkCapabilities.hasTransport(0)) {
                if (DebugFlags.verboseEnabled) Log.v("OKIM", "onCapabilitiesChanged: 蜂窝网络".toString());
            } else {
                if (DebugFlags.verboseEnabled) Log.v("OKIM", "onCapabilitiesChanged: 其他网络".toString());
            }
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        Function1<? super Boolean, Unit> callback = listener;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }

    }

    static {
        INSTANCE = new NetworkMonitor();
        new AtomicBoolean(true);
    }
}
