/*
 * Zero-argument callback that opens the webModal route on the given router with the url as its
 * only argument. It does nothing when the router is null, and it always returns Unit.
 */
package app.util;

import android.content.Context;

import app.chat.message.MessageUtilsKt;
import app.router.Router;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebModalAction extends Lambda implements Function0 {
    public final Router host;
    public final String url;

    @Override
    public Object invoke() {
        Router host = this.host;
        if (host != null) {
            // Tag and transition stay at their defaults.
            MessageUtilsKt.pushRoute(host, "webModal", MapsKt.mapOf(new Pair<>("url", url)));
        }
        return Unit.INSTANCE;
    }

    public WebModalAction(Context context, int index, Router host, String url, String label, String icon) {
        // Arity 0 matches Function0.
        super(0);
        this.host = host;
        this.url = url;
    }
}
