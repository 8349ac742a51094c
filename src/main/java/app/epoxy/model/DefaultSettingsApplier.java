package app.epoxy.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so the single INSTANCE is shared. invoke only forwards the receiver with every flag
 * set to false.
 */
public final class DefaultSettingsApplier extends Lambda implements Function1<f0.a.a.e_2, Unit> {
    public static final DefaultSettingsApplier INSTANCE = new DefaultSettingsApplier();

    public DefaultSettingsApplier() {
        super(1);
    }

    @Override
    public Unit invoke(f0.a.a.e_2 receiver) {
        f0.a.a.e_2.a(receiver, false, false, false, false, false, false, false, 125);
        return Unit.INSTANCE;
    }
}
