/*
 * Function reference bound to a page; it runs when location permission is insufficient and tells
 * the user with a toast.
 */
package app.chat.session.clean;

import app.res.R;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LocationPermissionDeniedRef extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        // The bound page is not used; the only effect is the location_permission_denied toast.
        AppUtilsKt.toastResource(R.string.location_permission_denied);
        return Unit.INSTANCE;
    }

    public LocationPermissionDeniedRef(final BaseSessionPanelPage o) {
        // The arguments record arity 0, the bound page, and the name and signature of the
        // referenced method.
        super(0, o, BaseSessionPanelPage.class, "onLocationPermissionInsufficient", "onLocationPermissionInsufficient()V", 0);
    }
}
