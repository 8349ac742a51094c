/*
 * Function that, for a given UserInfo, launches a LikeFetchContinuation holding this action and
 * the user. The launch goes through AppUtilsKt.launchWithDefaults, scoped to MatchLikeFragment.
 * invoke returns Unit once the launch call returns.
 */
package app.match;

import android.content.Context;

import app.model.UserInfo;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchLaunchAction extends Lambda<Unit> implements Function1<UserInfo, Unit> {

    public final MatchLikeFragment fragment;

    @Override
    public Unit invoke(UserInfo userInfo) {
        UserInfo userInfo2 = userInfo;
        Intrinsics.checkNotNullParameter(userInfo2, "$receiver");
        AppUtilsKt.launchWithDefaults(this.fragment, new LikeFetchContinuation(this, userInfo2));
        return Unit.INSTANCE;
    }

    public MatchLaunchAction(MatchLikeFragment matchLikeFragment, Context context) {
        super(1);
        this.fragment = matchLikeFragment;
    }
}
