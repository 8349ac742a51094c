/*
 * Function that, for a given UserInfo, launches a RecommendSayHiContinuation through
 * AppUtilsKt.launchWithDefaults, scoped to MatchRecommendFemaleFragment. It passes this action and
 * the same user twice. invoke returns Unit once the launch call returns.
 */
package app.match;

import android.content.Context;

import app.model.UserInfo;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchSessionAction extends Lambda<Unit> implements l0.t.c.l<UserInfo, Unit> {

    public final MatchRecommendFemaleFragment fragment;

    @Override
    public Unit i(UserInfo userInfo) {
        UserInfo userInfo2 = userInfo;
        Intrinsics.checkNotNullParameter(userInfo2, "$receiver");
        AppUtilsKt.launchWithDefaults(this.fragment, new RecommendSayHiContinuation(this, userInfo2, userInfo2));
        return Unit.INSTANCE;
    }

    public MatchSessionAction(MatchRecommendFemaleFragment matchRecommendFemaleFragment, Context context) {
        super(1);
        this.fragment = matchRecommendFemaleFragment;
    }
}
