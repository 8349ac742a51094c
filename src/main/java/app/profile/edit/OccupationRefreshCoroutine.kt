/*
 * Fetches the occupation list and publishes its groups into the view model's photos value, showing
 * the error when the request fails.
 */
package app.profile.edit

import app.chat.message.runRequest
import app.model.OccupationList
import app.model.ProfileApi
import app.result.Result
import app.util.showError

public class OccupationRefreshCoroutine(
	public val `$viewModel`: PhotoListViewModel,
) {
	public suspend fun run(): Unit {
		val result: Result<*> = runRequest {
			OccupationFetchCoroutine().run(it)
		}
		if (result is Result.Failure) {
			result.error.showError()
		}
		if (result is Result.Success) {
			val data = result.data as OccupationList
			// A missing groups list is published as an empty list rather than null.
			`$viewModel`.photos.value = data.groups ?: emptyList()
		}
	}

	public class OccupationFetchCoroutine() {
		public suspend fun run(param: String) = ProfileApi.loadApi().occupationList(param)
	}
}
