/*
 * Receives the last known fix, each new fix, and provider status changes.
 */
package app.location.easy;

import android.location.Location;
import android.os.Bundle;

public interface LocationCallback {
   void onLastKnownLocation(Location location);

   void onLocationChanged(Location location);

   void onStatusChanged(String provider, int status, Bundle extras);
}
