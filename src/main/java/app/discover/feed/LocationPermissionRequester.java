/*
 * First step of the location flow on the thumb-up page. For a given user, it shows a dialog
 * through DialogHelper with the location-permission message from the page's resources. It hands
 * the dialog a LocationCallback holding this requester and the user, and that callback then
 * launches the coroutine that uses the location.
 */
package app.discover.feed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.UserInfo;
import app.location.easy.DialogHelper;

public final class LocationPermissionRequester extends Lambda implements Function1 {
    public final Context $context;
    public final FeedThumbUpPage this$0;

    public LocationPermissionRequester(FeedThumbUpPage feedThumbUpPage, Context context) {
        super(1);
        this.this$0 = feedThumbUpPage;
        this.$context = context;
    }

    @Override
    public Object invoke(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        Intrinsics.checkNotNullParameter(userInfo, "$receiver");
        Context context = this.$context;
        String message = this.this$0.getString(2131886801);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permission_location_match)");
        DialogHelper.show(context, message, new LocationCallback(this, userInfo));
        return Unit.INSTANCE;
    }
}
