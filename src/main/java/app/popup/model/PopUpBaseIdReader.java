package app.popup.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A single shared one-argument function that returns a PopUpBase's id. It casts first, so other
 * types fail, and it checks the receiver for null before reading the id.
 */
public final class PopUpBaseIdReader extends Lambda implements Function1 {
    public static final PopUpBaseIdReader INSTANCE = new PopUpBaseIdReader();

    @Override
    public Object invoke(Object receiver) {
        PopUpBase popUp = (PopUpBase) receiver;
        Intrinsics.checkNotNullParameter(popUp, "$receiver");
        return popUp.id;
    }

    public PopUpBaseIdReader() {
        super(1);
    }
}
