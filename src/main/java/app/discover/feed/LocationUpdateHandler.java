/*
 * Handles a location update by casting its argument to Location, wrapping itself and that location
 * in a SayHiCoroutine, passing that to the host's launchLocationTask, and then returning
 * kotlin.Unit.
 */
package app.discover.feed;

import android.content.Context;
import android.location.Location;

public final class LocationUpdateHandler extends l0.t.d.k implements l0.t.c.l {
    public final FeedsHost viewModel;
    public final Context context;

    @Override
    public Object i(Object obj) {
        Location location = (Location) obj;
        this.viewModel.launchLocationTask(new SayHiCoroutine(this, location, null));
        return kotlin.Unit.INSTANCE;
    }

    public LocationUpdateHandler(FeedsHost viewModel, Context context) {
        super(1);
        this.viewModel = viewModel;
        this.context = context;
    }
}
