package app.popup.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A single shared function object that maps a PopUpBase to its id; any other argument fails the
 * cast.
 */
public final class PopUpBaseIdMapper extends Lambda implements Function1 {
    public static final PopUpBaseIdMapper INSTANCE = new PopUpBaseIdMapper();

    @Override
    public Object invoke(Object it) {
        return ((PopUpBase) it).id;
    }

    public PopUpBaseIdMapper() {
        super(1);
    }
}
