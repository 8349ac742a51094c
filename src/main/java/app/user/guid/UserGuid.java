package app.user.guid;

import app.util.AppUtilsKt;
import kotlin.Lazy;

public final class UserGuid {
    /**
     * INSTANCE is always null; use the static members directly.
     */
    public static final UserGuid INSTANCE = null;
    // Store for the user guid, opened on first access.
    public static final Lazy guid$delegate = AppUtilsKt.lazyValue(UserGuidInitializer.INSTANCE);
}
