/*
 * Runs when getting a location times out: it logs the timeout and passes the captured location to
 * the callback given as onLocation.
 */
package app.location.easy;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationTimeoutAction extends Lambda implements Function0 {
   public final Location location;
   public final Function1 onTimeout;

   @Override
   public Object invoke() {
      Log.i("EasyLocation", "Location get time out");
      this.onTimeout.invoke(this.location);
      return Unit.INSTANCE;
   }

   /**
    * Keeps only location and onLocation, the latter stored as onTimeout.
    */
   public LocationTimeoutAction(Location location, boolean shouldRequest, Function1 onLocation, boolean unusedFlag1, boolean unusedFlag2, Function1 canRequest, Context appContext, String requestTag) {
      super(0);
      this.location = location;
      this.onTimeout = onLocation;
   }
}
