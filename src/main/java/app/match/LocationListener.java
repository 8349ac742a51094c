/*
 * One-argument callback that receives a Location and passes it to the view model's launchCoroutine
 * as a new LocationUpdateAction. The action also receives this listener, so the stored context,
 * user info and location source travel with it.
 */
package app.match;

import android.content.Context;
import android.location.Location;

import app.home.coroutine.LocationSource;
import app.model.UserInfo;

public final class LocationListener extends l0.t.d.k implements l0.t.c.l {
   public final Context context;
   public final LocationSource locationHandler;
   public final BillingSession viewModel;
   public final UserInfo userPrefs;

   public LocationListener(BillingSession viewModel, Context context, UserInfo userPrefs, LocationSource locationHandler) {
      super(1);
      this.viewModel = viewModel;
      this.context = context;
      this.userPrefs = userPrefs;
      this.locationHandler = locationHandler;
   }

   @Override
   public Object i(Object value) {
      Location location = (Location)value;
      // Each incoming location launches its own action, so rapid updates are not merged here.
      this.viewModel.launchCoroutine(new LocationUpdateAction(this, location, null));
      return kotlin.Unit.INSTANCE;
   }
}
