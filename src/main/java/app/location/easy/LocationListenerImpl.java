/*
 * Implements LocationCallback by logging each event and forwarding both the last known fix and
 * each new fix to an optional listener. With stopOnFix set, it stops location updates through
 * TaskState before forwarding, so the first fix of either kind ends the updates.
 */
package app.location.easy;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.functions.Function1;

public final class LocationListenerImpl implements LocationCallback {
   public final boolean stopOnFix;
   public final Function1 listener;

   @Override
   public void onLastKnownLocation(Location location) {
      Log.i("EasyLocation", "getLastKnownLocation " + location);
      if(this.stopOnFix) {
         TaskState taskState = TaskState.instance;
         TaskState.stopUpdates();
      }

      // With a null listener the fix is only logged.
      Function1 listener = this.listener;
      if(listener != null) {
         listener.invoke(location);
      }

   }

   @Override
   public void onLocationChanged(Location location) {
      Log.d("EasyLocation", "onLocationChanged " + location);
      if(this.stopOnFix) {
         TaskState taskState = TaskState.instance;
         TaskState.stopUpdates();
      }

      Function1 listener = this.listener;
      if(listener != null) {
         listener.invoke(location);
      }

   }

   /**
    * Status changes are only logged and never reach the listener.
    */
   @Override
   public void onStatusChanged(String provider, int status, Bundle extras) {
      Log.i("EasyLocation", "onLocationStatusChanged " + provider + ' ' + status + ' ' + extras);
   }

   public LocationListenerImpl(boolean stopOnFix, Function1 listener) {
      this.stopOnFix = stopOnFix;
      this.listener = listener;
   }
}
