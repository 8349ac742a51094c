/*
 * Supplies this app's client identity as a ClientInfo: fixed name and version strings, and an id
 * taken from a kotlin.Lazy built over the channel reader.
 */
package app.util;

import app.location.client.ClientInfo;

import kotlin.Lazy;

public final class AppIdentity implements ClientInfo {
    public static final AppIdentity instance = new AppIdentity();
    /**
     * Built when the class loads; getId reads its value on each call.
     */
    public static final Lazy appId = AppUtilsKt.lazyValue(ChannelInfoReader.channelReader);

    static {
        // The app name is wrapped lazily but never kept.
        AppUtilsKt.lazyValue(ChannelInfoReader.appNameReader);
    }

    @Override
    public String getVersion() {
        return "1.0.3";
    }

    @Override
    public String getName() {
        return "odin2";
    }

    @Override
    public String getId() {
        return (String) appId.getValue();
    }
}
