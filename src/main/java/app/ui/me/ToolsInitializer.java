/*
 * A shared, stateless one-argument callback that configures an Insetter apply-type block by
 * calling padding with seven false flags, then returns Unit.
 */
package app.ui.me;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToolsInitializer extends Lambda implements Function1 {
    /**
     * One shared instance is enough because the callback holds no state.
     */
    public static final ToolsInitializer INSTANCE = new ToolsInitializer();

    public ToolsInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        dev.chrisbanes.insetter.InsetterApplyTypeDsl config = (dev.chrisbanes.insetter.InsetterApplyTypeDsl) obj;
        Intrinsics.checkNotNullParameter(config, "$receiver");
        config.padding(false, false, false, false, false, false, false);
        return Unit.INSTANCE;
    }
}
