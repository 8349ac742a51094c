package app.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import lib.config.flags.FlagConfig;

/**
 * Holds no state, so a single INSTANCE is reused.
 */
public final class RecorderConfigurer extends Lambda implements Function1 {
	public static final RecorderConfigurer INSTANCE = new RecorderConfigurer();

	public RecorderConfigurer() {
		super(1);
	}

	@Override
	public Object invoke(Object object) {
		FlagConfig receiver = (FlagConfig) object;
		// Only the second flag is set to true.
		FlagConfig.setFlags(receiver, false, true, false, false, false, false, false, 125);
		return Unit.INSTANCE;
	}
}
