package app.route.ui;

import dev.chrisbanes.insetter.InsetterDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Inset configuration applied to the podal container.
public final class PodalConfigLambda extends Lambda<Unit> implements Function1<InsetterDsl, Unit> {
    /**
     * Stateless, so a single shared INSTANCE serves every call.
     */
    public static final PodalConfigLambda INSTANCE = new PodalConfigLambda();

    public PodalConfigLambda() {
        super(1);
    }

    @Override
    public Unit invoke(InsetterDsl receiver) {
        l0.t.d.j.e(receiver, "$receiver");
        // Only the third flag (status bars) is true, and ReceiverConfigLambda.INSTANCE is passed
        // as the nested block.
        receiver.type(false, false, true, false, false, false, false, false, ReceiverConfigLambda.INSTANCE);
        return Unit.INSTANCE;
    }
}
