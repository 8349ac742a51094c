/*
 * Records a received fix as JSON through LocationPrefs, then forwards the fix to onLocation.
 */
package app.location.easy;

import android.content.Context;
import android.location.Location;

import org.json.JSONObject;

import app.prefs.LocationPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationSaver extends Lambda implements Function1 {
   public final Function1 onLocation;

   @Override
   public Object invoke(Object value) {
      try {
         Location location = (Location) value;
         // A null location skips the write but is still forwarded to onLocation as null.
         if(location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String provider = location.getProvider();
            // For example, a "gps" fix at 52.5, 13.4 becomes
            // {"lat":52.5,"lng":13.4,"provider":"gps"}.
            JSONObject object = new JSONObject();
            object.put("lat", latitude);
            object.put("lng", longitude);
            object.put("provider", provider);
            String json = object.toString();
            LocationPrefs prefs = LocationPrefs.instance;
            // Puts the JSON string under last_location_json in the editor returned by
            // LocationPrefs.editor().
            LocationPrefs.editor().putString("last_location_json", json);
         }

         this.onLocation.invoke(location);
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Any failure, such as a JSONException from put, propagates unwrapped, and onLocation is
         // then not called.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Of its arguments only onLocation is kept.
    */
   public LocationSaver(boolean shouldRequest, Function1 onLocation, boolean unusedFlag1, boolean unusedFlag2, Function1 canRequest, Context appContext, String requestTag) {
      super(1);
      this.onLocation = onLocation;
   }

   // Lets checked exceptions such as JSONException leave invoke unchanged.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
