/*
 * Second step of the location flow: receives the Location from the permission dialog and launches
 * ILikeLocationSync on the FriendListPage held by the LocationPermissionAction that created this
 * step.
 */
package app.me.relationship;

import android.location.Location;

import app.model.UserInfo;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationUpdateAction extends Lambda implements Function1 {
    public final LocationPermissionAction permissionAction;
    public final UserInfo userInfo;

    public LocationUpdateAction(LocationPermissionAction locationPermissionAction, UserInfo userInfo) {
        super(1);
        this.permissionAction = locationPermissionAction;
        this.userInfo = userInfo;
    }

    @Override
    public Object invoke(Object obj) {
        // The value is cast without a null check, so a null Location is passed on unchanged.
        Location location = (Location) obj;
        // The user captured here reaches ILikeLocationSync through this instance.
        AppUtilsKt.launchWithDefaults(this.permissionAction.page, new ILikeLocationSync(this, location));
        return Unit.INSTANCE;
    }
}
