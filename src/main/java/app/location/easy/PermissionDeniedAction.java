/*
 * Runs when location permission is denied: it logs the denial and passes the captured location to
 * the callback given as onLocation. Both invoke arguments are ignored.
 */
package app.location.easy;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PermissionDeniedAction extends Lambda implements Function2 {
   public final Location location;
   public final Function1 onDenied;

   @Override
   public Object invoke(Object deniedForever, Object denied) {
      Log.i("EasyLocation", "Location permission denied!");
      this.onDenied.invoke(this.location);
      return Unit.INSTANCE;
   }

   /**
    * Keeps only location and onLocation, the latter stored as onDenied.
    */
   public PermissionDeniedAction(Location location, boolean shouldRequest, Function1 onLocation, boolean unusedFlag1, boolean unusedFlag2, Function1 canRequest, Context appContext, String requestTag) {
      super(2);
      this.location = location;
      this.onDenied = onLocation;
   }
}
