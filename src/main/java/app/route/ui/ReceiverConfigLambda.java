package app.route.ui;

import kotlin.Unit;

// Inner inset spec block passed by PodalConfigLambda.
public final class ReceiverConfigLambda extends l0.t.d.k implements l0.t.c.l {
    /**
     * Stateless, so a single shared INSTANCE serves every call.
     */
    public static final ReceiverConfigLambda INSTANCE = new ReceiverConfigLambda();

    public ReceiverConfigLambda() {
        super(1);
    }

    @Override
    public Object i(Object o) {
        f0.a.a.e_2 receiver = (f0.a.a.e_2) o;
        l0.t.d.j.e(receiver, "$receiver");
        f0.a.a.e_2.a(receiver, false, false, false, false, false, false, false, 125);
        return Unit.INSTANCE;
    }
}
