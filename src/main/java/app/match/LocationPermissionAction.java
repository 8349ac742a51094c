/*
 * Two-argument function taking a UserInfo and a Boolean. It builds a message from a fragment
 * string resource and calls DialogHelper.instance.request with the stored context, that message,
 * true, null and a new LocationCallback. The callback captures this action, the user and the flag,
 * so its later Location handling can launch work on the same fragment.
 */
package app.match;

import android.content.Context;

import app.location.easy.DialogHelper;
import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LocationPermissionAction extends Lambda implements Function2 {
    public final MatchLikeFragment fragment;
    public final Context context;

    public LocationPermissionAction(MatchLikeFragment matchLikeFragment, Context context) {
        super(2);
        this.fragment = matchLikeFragment;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        UserInfo userInfo = (UserInfo) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        l0.t.d.j.e(userInfo, "userInfo");
        DialogHelper dialogHelper = DialogHelper.instance;
        Context context = this.context;
        String message = this.fragment.getString(2131886801);
        l0.t.d.j.d(message, "getString(R.string.permission_location_match)");
        dialogHelper.request(context, message, true, null, new LocationCallback(this, userInfo, booleanValue));
        return Unit.INSTANCE;
    }
}
