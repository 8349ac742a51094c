/*
 * A shared stateless one-argument callback whose invoke ignores its argument and returns Unit,
 * installed where a tap must do nothing.
 */
package app.session.msg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewLongClickNoop extends Lambda implements Function1 {

	public static final ViewLongClickNoop INSTANCE = new ViewLongClickNoop();

	public ViewLongClickNoop() {
		super(1);
	}

	@Override
	public Object invoke(final Object p0) {
		return Unit.INSTANCE;
	}
}
