/*
 * Tracker contract: initialize with a Context, accept a channel token and device id, and report
 * events.
 */
package app.crash;

import android.content.Context;

import app.main.common.device.token.ChannelToken;

import java.util.Map;

public interface Tracker {
    void initialize(Context appContext);

    void handleToken(ChannelToken token, String deviceId);

    void reportEvent(String name, Map<String, Object> params);
}
