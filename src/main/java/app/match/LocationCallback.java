/*
 * Receives a Location and launches LikeLocationCoroutine on the MatchLikeFragment held by the
 * LocationPermissionAction that created this callback. It passes itself, so the coroutine can
 * reach the stored userInfo and liked flag along with the location.
 */
package app.match;

import android.location.Location;

import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationCallback extends Lambda implements Function1 {
    public final LocationPermissionAction viewModel;
    public final UserInfo userInfo;
    public final boolean liked;

    public LocationCallback(LocationPermissionAction locationPermissionAction, UserInfo userInfo, boolean z) {
        super(1);
        this.viewModel = locationPermissionAction;
        this.userInfo = userInfo;
        this.liked = z;
    }

    @Override
    public Object invoke(Object obj) {
        Location location = (Location) obj;
        viewModel.fragment.launch(new LikeLocationCoroutine(this, location));
        return Unit.INSTANCE;
    }
}
