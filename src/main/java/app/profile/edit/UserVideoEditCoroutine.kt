package app.profile.edit

import app.chat.message.trackEvent
import app.util.withActivity

public class UserVideoEditCoroutine(
	public val clickHandler: UserVideoFragment.VideoAddClickHandler,
) {
	/**
	 * Reports the valvoTorEdit event through the click handler's fragment.
	 */
	public suspend fun run(): Unit {
		withActivity(clickHandler.fragment.activity, 51) {
			clickHandler.fragment.baseDelegate.trackEvent("valvoTorEdit")
		}
	}
}
