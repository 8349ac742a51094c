package app.session.msg;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The bubble tap of a location exchange answer: the map and address are already shown, so a tap
 * does nothing. One shared instance serves every model.
 */
public final class ExchangeLocationRespNoop implements Function1<View, Unit> {

	public static final ExchangeLocationRespNoop INSTANCE = new ExchangeLocationRespNoop();

	private ExchangeLocationRespNoop() {
	}

	@Override
	public Unit invoke(final View view) {
		return Unit.INSTANCE;
	}
}
