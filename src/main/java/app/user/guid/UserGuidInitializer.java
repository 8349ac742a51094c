/*
 * Builds the preferences store named "ml_user_guid_info" when called; UserGuid's lazy
 * guid$delegate uses this shared INSTANCE as its initializer.
 */
package app.user.guid;

import app.prefs.LocationPrefs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserGuidInitializer extends Lambda implements Function0 {
    public static final UserGuidInitializer INSTANCE = new UserGuidInitializer();

    @Override
    public final Object invoke() {
        LocationPrefs locationPrefs = LocationPrefs.INSTANCE;
        return LocationPrefs.of("ml_user_guid_info");
    }

    public UserGuidInitializer() {
        super(0);
    }
}
