/*
 * Takes a Location and launches a LocationUpdateTask on DiscoverRecommendPage with default launch
 * settings, passing itself along with the location. The context, user info and location source it
 * holds are fields the task can read through this handler. The handler does no work beyond the
 * launch.
 */
package app.discover.feed;

import android.content.Context;
import android.location.Location;

import app.home.coroutine.LocationSource;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model.UserInfo;

public final class LocationUpdateHandler2 extends Lambda implements Function1 {
    public final Context $context;
    public final UserInfo $feedSession;
    public final LocationSource $locationSource;
    public final DiscoverRecommendPage this$0;

    public LocationUpdateHandler2(DiscoverRecommendPage discoverRecommendPage, Context context, UserInfo userInfo, LocationSource locationSource) {
        super(1);
        this.this$0 = discoverRecommendPage;
        this.$context = context;
        this.$feedSession = userInfo;
        this.$locationSource = locationSource;
    }

    @Override
    public Object invoke(Object obj) {
        Location location = (Location) obj;
        AppUtilsKt.launchWithDefaults(this.this$0, new LocationUpdateTask(this, location, null));
        return Unit.INSTANCE;
    }
}
