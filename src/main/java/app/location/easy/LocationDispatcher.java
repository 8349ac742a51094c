/*
 * Handles the permission-rationale step of a location request. When shouldRequest is set, it
 * consults canRequest with the ShouldRequest handle and otherwise shows the request dialog. When
 * shouldRequest is clear, it hands the captured location straight to onLocation.
 */
package app.location.easy;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationDispatcher extends Lambda implements Function1 {
   public final Location location;
   public final boolean shouldRequest;
   public final Function1 onLocation;
   public final Function1 canRequest;
   public final Context appContext;
   public final String requestTag;

   @Override
   public Object invoke(Object value) {
      // The argument must be a ShouldRequest; any other type throws ClassCastException.
      com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest request = (com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest) value;
      if(this.shouldRequest) {
         Log.i("EasyLocation", "shouldRequest?");
         Function1 canRequest = this.canRequest;
         // Without a handler, or when the handler yields null, the request dialog is shown.
         if(canRequest == null || canRequest.invoke(request) == null) {
            DialogHelper.instance.showRequestDialog(this.appContext, this.requestTag, request);
         }
      } else {
         // No permission request is pending, so the captured location goes to the caller as is.
         this.onLocation.invoke(this.location);
      }

      return Unit.INSTANCE;
   }

   /**
    * Of its arguments only location, shouldRequest, onLocation, canRequest, appContext and
    * requestTag are kept; the two boolean flags are not stored.
    */
   public LocationDispatcher(Location location, boolean shouldRequest, Function1 onLocation, boolean unusedFlag1, boolean unusedFlag2, Function1 canRequest, Context appContext, String requestTag) {
      super(1);
      this.location = location;
      this.shouldRequest = shouldRequest;
      this.onLocation = onLocation;
      this.canRequest = canRequest;
      this.appContext = appContext;
      this.requestTag = requestTag;
   }
}
