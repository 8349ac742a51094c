/*
 * A shared one-argument callback that ignores its input and returns Unit; i forwards to invoke, so
 * both entry points do nothing.
 */
package app.session.msg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewClickNoop extends Lambda implements Function1, l0.t.c.l {

	public static final ViewClickNoop INSTANCE = new ViewClickNoop();

	public ViewClickNoop() {
		super(1);
	}

	@Override
	public Object invoke(final Object p0) {
		return Unit.INSTANCE;
	}

	@Override
	public Object i(final Object p0) {
		return invoke(p0);
	}
}
