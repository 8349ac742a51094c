/*
 * Declares a single callback that takes an Intent to handle.
 */
package app.realname.auth;

import android.content.Intent;

public interface IntentCallback {
    void handleIntent(Intent intent);
}
