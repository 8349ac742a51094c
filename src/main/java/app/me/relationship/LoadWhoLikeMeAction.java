/*
 * Callback on a UserInfo that starts FriendUserInfoTask for the FriendListPage through
 * AppUtilsKt.launchWithDefaults.
 */
package app.me.relationship;

import android.content.Context;

import app.model.UserInfo;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadWhoLikeMeAction extends Lambda implements Function1 {
    public final FriendListPage page;

    public LoadWhoLikeMeAction(FriendListPage model, Context context) {
        super(1);
        this.page = model;
    }

    @Override
    public Object invoke(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        // Rejects a null user before launching; the task receives this callback and the user, and
        // reaches the page through this callback.
        Intrinsics.checkNotNullParameter(userInfo, "$receiver");
        AppUtilsKt.launchWithDefaults(this.page, new FriendUserInfoTask(this, userInfo));
        return Unit.INSTANCE;
    }
}
