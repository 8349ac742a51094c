/*
 * Handles the outcome of a location fetch for a page. A success passes the fix's latitude and
 * longitude, with the stored context, to the page's onLocationPicked. A failure becomes a toast: a
 * DelayException shows the get_location_timeout text, and any other error shows its own message.
 */
package app.chat.session.clean;

import android.content.Context;
import android.location.Location;

import app.error.DelayException;
import app.res.R;
import core.error.ApiError;
import app.result.Result;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationResultHandler extends Lambda implements Function1 {
    public final BaseSessionPanelPage session;
    public final Context context;

    @Override
    public Object invoke(Object f) {
        Result receiver = (Result)f;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        if (receiver instanceof Result.Success) {
            // The success value is cast to an android Location; any other value fails the cast.
            Location location = (Location)((Result.Success)receiver).getValue();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            this.session.onLocationPicked(this.context, latitude, longitude);
        }

        // The two checks are independent, so a result that is neither Success nor Failure does
        // nothing.
        if (receiver instanceof Result.Failure) {
            ApiError error = ((Result.Failure)receiver).getError();
            if (error instanceof DelayException) {
                AppUtilsKt.toastResource(R.string.get_location_timeout);
            } else {
                AppUtilsKt.toastMessage(error.getMessage());
            }
        }

        return Unit.INSTANCE;
    }

    public LocationResultHandler(final BaseSessionPanelPage session, final Context context) {
        super(1);
        this.session = session;
        this.context = context;
    }
}
