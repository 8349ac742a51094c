/*
 * Runs after location permission is granted. It starts a location fetch for the bound page and
 * routes the outcome to a LocationResultHandler. The fetch job is launched in GlobalScope on the
 * main dispatcher, so it is not tied to the page's lifecycle.
 */
package app.chat.session.clean;

import android.content.Context;

import app.location.easy.LocationFetch;
import app.location.easy.LocationFetchJob;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class LocationPermissionGrantRef extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        // receiver is the page that the constructor bound this reference to.
        BaseSessionPanelPage session = (BaseSessionPanelPage) this.receiver;
        Context context = session.getContext();
        // A page without a context skips the fetch entirely, and no message is shown.
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "context ?: return");
            LocationFetch locationFetch = LocationFetch.INSTANCE;
            LocationResultHandler onResult = new LocationResultHandler(session, context);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(onResult, "block");
            // The handler holds this context and page, and receives the result once the job
            // finishes.
            AppUtilsKt.launchInScope(GlobalScope.INSTANCE, Dispatchers.getMain(),
                    new LocationFetchJob(1000L, context, onResult));
        }
        return Unit.INSTANCE;
    }

    public LocationPermissionGrantRef(final BaseSessionPanelPage o) {
        super(0, o, BaseSessionPanelPage.class, "onLocationPermissionGrant", "onLocationPermissionGrant()V", 0);
    }
}
