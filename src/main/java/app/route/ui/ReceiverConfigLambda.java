/*
 * Singleton inset block that PodalConfigLambda passes to InsetterDsl.type. It calls padding with
 * all seven of its flags false.
 */
package app.route.ui;

import dev.chrisbanes.insetter.InsetterApplyTypeDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Inner inset spec block passed by PodalConfigLambda.
public final class ReceiverConfigLambda extends Lambda<Unit> implements Function1<InsetterApplyTypeDsl, Unit> {
    public static final ReceiverConfigLambda INSTANCE = new ReceiverConfigLambda();

    public ReceiverConfigLambda() {
        // Arity 1, matching Function1.
        super(1);
    }

    @Override
    public Unit invoke(InsetterApplyTypeDsl receiver) {
        l0.t.d.j.e(receiver, "$receiver");
        receiver.padding(false, false, false, false, false, false, false);
        return Unit.INSTANCE;
    }
}
