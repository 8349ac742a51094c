/*
 * Supplies the LocationPrefs store named "ml_login_info" each time it is invoked, through one
 * shared instance usable wherever a Function0 is expected.
 */
package app.util;

import app.prefs.LocationPrefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginStorageFactory extends Lambda implements Function0 {
    public static final LoginStorageFactory instance = new LoginStorageFactory();

    public LoginStorageFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        LocationPrefs prefs = LocationPrefs.instance;
        return LocationPrefs.getStore("ml_login_info");
    }
}
