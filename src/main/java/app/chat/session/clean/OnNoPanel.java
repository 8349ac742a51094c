package app.chat.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Neither the keyboard nor a panel is shown: the input bar keeps its state, so nothing changes.
 */
public final class OnNoPanel implements Function0<Unit> {
    public static final OnNoPanel INSTANCE = new OnNoPanel();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
