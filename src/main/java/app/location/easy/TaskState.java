/*
 * Keeps at most one location request alive in static fields. startUpdates ends any earlier
 * request, registers a listener for the provider, posts a timeout on the main thread and passes
 * any last known fix to the callback at once. stopUpdates, run by that timeout or by LocationFetch
 * on cancellation, removes the listener and the pending timeout and is harmless to repeat.
 */
package app.location.easy;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * The one running location request: its manager, its listener and its timeout. stopUpdates ends
 * the updates and drops the pending timeout.
 */
public final class TaskState {
   public static final TaskState instance = new TaskState();

   /**
    * Main-looper handler, so the timeout runs on the same thread as the location updates
    * registered below.
    */
   private static final Handler handler = new Handler(Looper.getMainLooper());
   private static LocationManager locationManager;
   private static LocationListener listener;
   private static Runnable timeoutTask;

   private TaskState() {
   }

   @SuppressLint("MissingPermission")
   public static void startUpdates(LocationManager manager, String provider, final LocationCallback callback, long timeoutMillis, final Function0 onTimeout) {
      // Ending the earlier request here also drops its timeout, so its onTimeout never runs once a
      // new request starts.
      stopUpdates();
      locationManager = manager;
      listener = new LocationListener() {
         @Override
         public void onLocationChanged(Location location) {
            callback.onLocationChanged(location);
         }

         @Override
         public void onStatusChanged(String provider, int status, Bundle extras) {
            callback.onStatusChanged(provider, status, extras);
         }

         @Override
         public void onProviderEnabled(String provider) {
         }

         @Override
         public void onProviderDisabled(String provider) {
         }
      };
      timeoutTask = new Runnable() {
         @Override
         public void run() {
            stopUpdates();
            onTimeout.invoke();
         }
      };
      handler.postDelayed(timeoutTask, timeoutMillis);
      // Asks for updates at most every 1000 ms with no distance threshold, delivered on the main
      // looper.
      manager.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
      Location last = manager.getLastKnownLocation(provider);
      if(last != null) {
         callback.onLastKnownLocation(last);
      }
   }

   public static void stopUpdates() {
      if(timeoutTask != null) {
         handler.removeCallbacks(timeoutTask);
         timeoutTask = null;
      }

      if(locationManager != null && listener != null) {
         locationManager.removeUpdates(listener);
      }

      locationManager = null;
      listener = null;
   }
}
