/*
 * Answers the app-wide queries of IntentProvider. It builds the launcher intent for the home
 * screen activity and reports the app id from the registered client info. Session questions (sid,
 * uid, gender) go straight to LoginManager, and the test and VIP flags are fixed to false.
 */
package app.util;

import android.content.Intent;

import com.alreria.android.pages.home.MainActivity;

import app.location.client.ClientHolder;
import app.location.client.ClientInfo;
import app.login.LoginManager;
import app.core.provider.IntentProvider;
import kotlin.jvm.internal.Intrinsics;

public final class AppInfoProvider implements IntentProvider {
    public static final AppInfoProvider instance = new AppInfoProvider();

    @Override
    public Intent getLaunchIntent() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClass(c0.w.z.P(), MainActivity.class);
        // The flag value is the one named in the check message, FLAG_ACTIVITY_NEW_TASK. It lets
        // the intent be started from a context that is not an activity.
        Intent launchIntent = intent.addFlags(268435456);
        Intrinsics.checkExpressionValueIsNotNull(launchIntent, "intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)");
        return launchIntent;
    }

    @Override
    public boolean isTest() {
        return false;
    }

    @Override
    public String getAppId() {
        // Falls back to an empty string when no client info is registered or it has no id, so this
        // method never returns null.
        ClientInfo clientInfo = ClientHolder.clientInfo;
        if (clientInfo != null) {
            String id = clientInfo.getId();
            if (id != null) {
                return id;
            }
        }
        return "";
    }

    @Override
    public String getSid() {
        return LoginManager.getSid();
    }

    @Override
    public Long getUid() {
        return LoginManager.getUid();
    }

    @Override
    public boolean isFemale() {
        return LoginManager.isFemale();
    }

    @Override
    public boolean isMale() {
        return LoginManager.isMale();
    }

    @Override
    public boolean isVip() {
        return false;
    }
}
