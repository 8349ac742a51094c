/*
 * Singleton insetter lambda that calls padding on the receiver with every flag set to false and
 * returns Unit.
 */
package app.epoxy.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultSettingsApplier extends Lambda<Unit> implements Function1<dev.chrisbanes.insetter.InsetterApplyTypeDsl, Unit> {
    public static final DefaultSettingsApplier INSTANCE = new DefaultSettingsApplier();

    public DefaultSettingsApplier() {
        // The arity of 1 matches the single receiver argument.
        super(1);
    }

    @Override
    public Unit invoke(dev.chrisbanes.insetter.InsetterApplyTypeDsl receiver) {
        receiver.padding(false, false, false, false, false, false, false);
        return Unit.INSTANCE;
    }
}
