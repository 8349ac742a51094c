package app.route.ui;

import kotlin.Unit;

// Inset configuration applied to the podal container.
public final class PodalConfigLambda extends l0.t.d.k implements l0.t.c.l {
    /**
     * Stateless, so a single shared INSTANCE serves every call.
     */
    public static final PodalConfigLambda INSTANCE = new PodalConfigLambda();

    public PodalConfigLambda() {
        super(1);
    }

    @Override
    public Object i(Object o) {
        f0.a.a.f receiver = (f0.a.a.f) o;
        l0.t.d.j.e(receiver, "$receiver");
        // Only the third flag is true, and ReceiverConfigLambda.INSTANCE is passed as the nested
        // block.
        f0.a.a.f.a(receiver, false, false, true, false, false, false, false, false, ReceiverConfigLambda.INSTANCE, 251);
        return Unit.INSTANCE;
    }
}
