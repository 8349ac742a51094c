/*
 * Function applied to a UserInfo on behalf of MatchRecommendFemaleFragment. It asks DialogHelper
 * to make a request in the given context, using the fragment's location-permission message. It
 * passes a LocationUpdateCallback that carries this handler and the user. Any further work for the
 * user happens in that callback, not here.
 */
package app.match;

import android.content.Context;

import app.location.easy.DialogHelper;
import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationPermissionHandler extends Lambda<Unit> implements l0.t.c.l<UserInfo, Unit> {

    public final MatchRecommendFemaleFragment fragment;
    public final Context context;

    @Override
    public Unit i(UserInfo userInfo) {
        UserInfo userInfo2 = userInfo;
        Intrinsics.checkNotNullParameter(userInfo2, "$receiver");
        DialogHelper dialogHelper = DialogHelper.instance;
        Context context = this.context;
        String message = this.fragment.t0(2131886801);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permission_location_match)");
        // The callback keeps this handler, so it can reach the fragment and context stored here.
        dialogHelper.request(context, message, true, null, new LocationUpdateCallback(this, userInfo2));
        return Unit.INSTANCE;
    }

    public LocationPermissionHandler(MatchRecommendFemaleFragment matchRecommendFemaleFragment, Context context) {
        super(1);
        this.fragment = matchRecommendFemaleFragment;
        this.context = context;
    }
}
