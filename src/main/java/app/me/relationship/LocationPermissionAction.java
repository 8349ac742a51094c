/*
 * Callback on a UserInfo that shows a location permission dialog with the page's permission text.
 * It passes the user on to a LocationUpdateAction, which continues the flow once a Location is
 * delivered.
 */
package app.me.relationship;

import android.content.Context;

import app.location.easy.DialogHelper;

import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationPermissionAction extends Lambda implements Function1 {
    public final FriendListPage page;
    public final Context context;

    public LocationPermissionAction(FriendListPage model, Context context) {
        super(1);
        this.page = model;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        Intrinsics.checkNotNullParameter(userInfo, "$receiver");
        DialogHelper dialogHelper = DialogHelper.instance;
        Context context = this.context;
        String string = this.page.getString(2131886801);
        // Fails at once if the string resource lookup returned null, before any dialog is shown.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_location_match)");
        // The last callback receives the Location.
        DialogHelper.show(context, string, new LocationUpdateAction(this, userInfo));
        // The dialog runs on its own; this callback finishes without waiting for the user's
        // choice.
        return Unit.INSTANCE;
    }
}
