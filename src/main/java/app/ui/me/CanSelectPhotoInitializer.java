/*
 * A shared, stateless callback that takes a mutable map and puts canSelectPhoto = true into it,
 * replacing any earlier value for that key.
 */
package app.ui.me;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CanSelectPhotoInitializer extends Lambda implements Function1 {
    public static final CanSelectPhotoInitializer INSTANCE = new CanSelectPhotoInitializer();

    public CanSelectPhotoInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Map map = (Map) obj;
        // A null map fails here, before anything is put.
        Intrinsics.checkNotNullParameter(map, "$receiver");
        map.put("canSelectPhoto", Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
