/*
 * Receives the location delivered after the permission dialog and launches a
 * ThumbUpLocationCoroutine on the page held by its requester. It passes itself along with the
 * location, so the coroutine can reach the stored user info.
 */
package app.discover.feed;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model.UserInfo;

public final class LocationCallback extends Lambda implements Function1 {
    public final UserInfo $feedSession;
    public final LocationPermissionRequester this_requestLocationPermission;

    public LocationCallback(LocationPermissionRequester locationPermissionRequester, UserInfo userInfo) {
        super(1);
        this.this_requestLocationPermission = locationPermissionRequester;
        this.$feedSession = userInfo;
    }

    @Override
    public Object invoke(Object obj) {
        Location location = (Location) obj;
        this.this_requestLocationPermission.this$0.launchOnView(new ThumbUpLocationCoroutine(this, location));
        return Unit.INSTANCE;
    }
}
