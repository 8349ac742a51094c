/*
 * Adapts a one-argument Kotlin function. Given a UserInfo, it starts a FriendAddTask for that user
 * through launchWithDefaults on the stored FriendListPage, then returns Unit.
 */
package app.me.relationship;

import android.content.Context;

import app.model.UserInfo;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigureLambda extends Lambda implements Function1 {
    public final FriendListPage controller;

    @Override
    public Object invoke(Object obj) {
        // The argument must be a UserInfo; any other type throws ClassCastException here.
        UserInfo userInfo = (UserInfo) obj;
        AppUtilsKt.launchWithDefaults(this.controller, new FriendAddTask(this, userInfo));
        return Unit.INSTANCE;
    }

    public ConfigureLambda(FriendListPage chatPageHost, Context context) {
        super(1);
        this.controller = chatPageHost;
    }
}
