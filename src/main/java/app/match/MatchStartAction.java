/*
 * Function that, for a given UserInfo, launches a RecommendFetchContinuation holding this action
 * and the user. The launch goes through AppUtilsKt.launchWithDefaults, scoped to
 * MatchRecommendFemaleFragment. invoke returns Unit once the launch call returns.
 */
package app.match;

import android.content.Context;

import app.model.UserInfo;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchStartAction extends Lambda<Unit> implements l0.t.c.l<UserInfo, Unit> {

    public final MatchRecommendFemaleFragment fragment;

    @Override
    public Unit i(UserInfo userInfo) {
        UserInfo userInfo2 = userInfo;
        Intrinsics.checkNotNullParameter(userInfo2, "$receiver");
        AppUtilsKt.launchWithDefaults(this.fragment, new RecommendFetchContinuation(this, userInfo2));
        return Unit.INSTANCE;
    }

    public MatchStartAction(MatchRecommendFemaleFragment matchRecommendFemaleFragment, Context context) {
        super(1);
        this.fragment = matchRecommendFemaleFragment;
    }
}
