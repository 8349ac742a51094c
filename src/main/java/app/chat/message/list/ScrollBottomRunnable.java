/*
 * Runs after the 300 ms delay that MessageListObserver schedules for the first ready snapshot. It
 * logs in debug builds and passes ScrollToBottomAction to the page's withAdapter so that the
 * scroll is performed on the list.
 */
package app.chat.message.list;

import android.util.Log;

import app.debug.DebugFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollBottomRunnable extends Lambda implements Function0 {
	public final MessageListObserver owner;

	public ScrollBottomRunnable(MessageListObserver messageListObserver) {
		super(0);
		owner = messageListObserver;
	}

	@Override
	public Object invoke() {
		if (DebugFlags.debugEnabled) {
			String str = "should scroll to bottom directly";
			Log.d("IMVM/P/MSG", str.toString());
		}
		owner.viewModel.withAdapter(new ScrollToBottomAction(this));
		return Unit.INSTANCE;
	}
}
