package app.profile.edit

import app.chat.message.navigate
import app.util.showFeaturePrompt

public class UserVideoEditCoroutine(
	public val clickHandler: UserVideoFragment.AddClickHandler,
) {
	/**
	 * Opens the valvoTorEdit page once the feature check (code 51) lets it through.
	 */
	public suspend fun run(): Unit {
		val router = UserVideoFragment.getBaseDelegate(clickHandler.fragment)
		showFeaturePrompt(clickHandler.fragment.requireActivity(), 51, router) {
			navigate(router, "valvoTorEdit")
		}
	}
}
