/*
 * Single shared Insetter configuration lambda that applies window insets as padding, with only the
 * second of its seven flags set.
 */
package app.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import dev.chrisbanes.insetter.InsetterApplyTypeDsl;

public final class RecorderConfigurer extends Lambda implements Function1 {
	public static final RecorderConfigurer INSTANCE = new RecorderConfigurer();

	public RecorderConfigurer() {
		super(1);
	}

	@Override
	public Object invoke(Object object) {
		InsetterApplyTypeDsl receiver = (InsetterApplyTypeDsl) object;
		receiver.padding(false, true, false, false, false, false, false);
		return Unit.INSTANCE;
	}
}
