/*
 * Receives a Location and launches RecommendLocationContinuation on the fragment held by the
 * LocationPermissionHandler that created this callback. It passes itself, so the continuation can
 * reach the stored userInfo together with the location.
 */
package app.match;

import android.location.Location;

import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationUpdateCallback extends Lambda implements Function1 {
    public final LocationPermissionHandler viewModel;
    public final UserInfo userInfo;

    public LocationUpdateCallback(LocationPermissionHandler locationPermissionHandler, UserInfo userInfo) {
        super(1);
        this.viewModel = locationPermissionHandler;
        this.userInfo = userInfo;
    }

    @Override
    public Object invoke(Object obj) {
        Location location = (Location) obj;
        viewModel.fragment.launch(new RecommendLocationContinuation(this, location));
        return Unit.INSTANCE;
    }
}
