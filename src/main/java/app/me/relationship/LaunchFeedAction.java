/*
 * Callback on a UserInfo that starts ILikeListCreateUserAction for the ILikeListPage through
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

public final class LaunchFeedAction extends Lambda implements Function1 {
    public final ILikeListPage page;

    public LaunchFeedAction(ILikeListPage page, Context context) {
        super(1);
        this.page = page;
    }

    @Override
    public Object invoke(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        // Rejects a null user before launching; the started action receives this callback and the
        // user, and reaches the page through this callback.
        Intrinsics.checkNotNullParameter(userInfo, "$receiver");
        AppUtilsKt.launchWithDefaults(this.page, new ILikeListCreateUserAction(this, userInfo));
        return Unit.INSTANCE;
    }
}
