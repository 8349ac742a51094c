/*
 * Runs a location request in order. It checks both location permissions and asks for them through
 * PermissionUtils when they are missing. Then it picks an enabled provider and starts updates with
 * a 15 second time-out. Each outcome (fix, rationale, denial, location off, time-out) goes to an
 * action object built with the same shouldRequest, canRequest, tag and LocationSaver.
 */
package app.location.easy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import com.alreria.android.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Gets one location fix: asks for the location permission (with a rationale dialog when the user
 * refused before), then takes the first fix from GPS or the network. The fix is stored by
 * LocationSaver and handed to onLocation; refusal, location turned off and time-out hand on null.
 */
public final class DialogHelper {
   /**
    * The shared instance that show uses; the permission callbacks reach it through
    * DialogHelper.this.
    */
   public static final DialogHelper instance = new DialogHelper();

   /**
    * If no fix arrives within 15000 ms after updates start, the time-out action runs.
    */
   private static final long TIMEOUT_MILLIS = 15000L;

   /**
    * Both permissions must be granted to skip the permission request.
    */
   private static final String[] PERMISSIONS = {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION
   };

   private DialogHelper() {
   }

   public static void show(Context context, String requestTag, Function1<? super Location, Unit> onLocation) {
      // show always asks for the permission and passes no canRequest gate.
      instance.request(context, requestTag, true, null, onLocation);
   }

   public void request(Context context, final String requestTag, final boolean shouldRequest, final Function1 canRequest, Function1 onLocation) {
      // Only the application context is kept, so pending callbacks hold no activity.
      final Context appContext = context.getApplicationContext();
      // The saver wraps onLocation and is handed to the location listener and to every outcome
      // action.
      final Function1 saver = new LocationSaver(shouldRequest, onLocation, false, false, canRequest, appContext, requestTag);
      if(PermissionUtils.isGranted(PERMISSIONS)) {
         this.startLocating(appContext, shouldRequest, saver, canRequest, requestTag);
         return;
      }

      PermissionUtils.permission(PERMISSIONS).rationale(new PermissionUtils.OnRationaleListener() {
         @Override
         public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
            // This runs when the user refused before; LocationDispatcher gets the request to
            // decide whether to ask again.
            new LocationDispatcher(null, shouldRequest, saver, false, false, canRequest, appContext, requestTag).invoke(request);
         }
      }).callback(new PermissionUtils.FullCallback() {
         @Override
         public void onGranted(List<String> granted) {
            DialogHelper.this.startLocating(appContext, shouldRequest, saver, canRequest, requestTag);
         }

         @Override
         public void onDenied(List<String> deniedForever, List<String> denied) {
            // A permanent refusal also offers the settings dialog, and the denial action still
            // runs with both lists.
            if(!deniedForever.isEmpty()) {
               DialogHelper.this.showSettingsDialog(appContext);
            }

            new PermissionDeniedAction(null, shouldRequest, saver, false, false, canRequest, appContext, requestTag).invoke(deniedForever, denied);
         }
      }).request();
   }

   /**
    * Asks again after the user refused once: the positive button requests the permission again,
    * the negative one gives up (the denial callback then runs).
    */
   public void showRequestDialog(Context context, String requestTag, final PermissionUtils.OnRationaleListener.ShouldRequest request) {
      Activity activity = ActivityUtils.getTopActivity();
      // A dialog needs an activity window, so the top activity is preferred and the given context
      // is the fallback.
      Context dialogContext = activity != null ? activity : context;
      // A non-empty requestTag doubles as the dialog text; a null or empty tag gives the default
      // rationale.
      String message = TextUtils.isEmpty(requestTag) ? dialogContext.getString(R.string.location_permission_rationale) : requestTag;
      new AlertDialog.Builder(dialogContext)
         .setMessage(message)
         .setCancelable(false)
         .setPositiveButton(R.string.location_permission_retry, new RetryDialogListener(message, new Function0() {
            @Override
            public Object invoke() {
               // Requests the permission once more.
               request.again(true);
               return Unit.INSTANCE;
            }
         }))
         .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               request.again(false);
            }
         })
         .show();
   }

   /** Permission refused for good: offers the app's settings page. */
   public void showSettingsDialog(Context context) {
      Activity activity = ActivityUtils.getTopActivity();
      // With no activity, only a log line is written; the denial action still runs in onDenied.
      if(activity == null) {
         Log.i("EasyLocation", "no activity for the settings dialog");
         return;
      }

      new AlertDialog.Builder(activity)
         .setMessage(R.string.location_permission_denied_forever)
         .setPositiveButton(R.string.location_permission_settings, SettingsDialogListener.instance)
         .setNegativeButton(android.R.string.cancel, null)
         .show();
   }

   private void startLocating(Context appContext, boolean shouldRequest, Function1 saver, Function1 canRequest, String requestTag) {
      LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
      String provider = null;
      if(manager != null) {
         // Network is checked before GPS, so when both are on, network is used.
         if(manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
         } else if(manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
         }
      }

      // Neither provider on, or no LocationManager, ends in LocationOffAction.
      if(provider == null) {
         new LocationOffAction(null, shouldRequest, saver, false, false, canRequest, appContext, requestTag).invoke();
         return;
      }

      try {
         // Updates from the chosen provider reach the saver through LocationListenerImpl, and the
         // time-out action gets the same saver.
         TaskState.startUpdates(manager, provider, new LocationListenerImpl(true, saver), TIMEOUT_MILLIS,
            new LocationTimeoutAction(null, shouldRequest, saver, false, false, canRequest, appContext, requestTag));
      } catch (SecurityException e) {
         Log.w("EasyLocation", "location permission missing", e);
         // Permission lost between the check and this call is handled as a denial with null lists.
         new PermissionDeniedAction(null, shouldRequest, saver, false, false, canRequest, appContext, requestTag).invoke(null, null);
      }
   }
}
