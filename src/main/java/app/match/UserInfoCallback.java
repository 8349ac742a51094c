/*
 * Two-argument function that takes a UserInfo and a Boolean flag. It unboxes the flag, then
 * launches a LikeSayHiContinuation with this callback, the user and the flag. The launch goes
 * through AppUtilsKt.launchWithDefaults, scoped to MatchLikeFragment. The flag is unboxed before
 * the user is checked for null.
 */
package app.match;

import android.content.Context;

import app.model.UserInfo;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserInfoCallback extends Lambda<Unit> implements Function2<UserInfo, Boolean, Unit> {

    public final MatchLikeFragment fragment;

    @Override
    public Unit invoke(UserInfo userInfo, Boolean bool) {
        UserInfo userInfo2 = userInfo;
        boolean booleanValue = bool.booleanValue();
        Intrinsics.checkNotNullParameter(userInfo2, "userInfo");
        AppUtilsKt.launchWithDefaults(this.fragment, new LikeSayHiContinuation(this, userInfo2, booleanValue));
        return Unit.INSTANCE;
    }

    public UserInfoCallback(MatchLikeFragment matchLikeFragment, Context context) {
        super(2);
        this.fragment = matchLikeFragment;
    }
}
