/*
 * Edits one hobby's item list: it finds the hobby matching hobbySn, sends its title and item
 * titles to the editOneProperty route, and saves the list that comes back.
 */
package app.profile.edit

import app.R
import app.chat.message.pushAndAwait
import app.util.showToast

class HobbyListUpdateJob(
    private val page: PropertyItemLambda,
    private val hobbySn: String
) : Job<Unit?> {
    override suspend fun run() {
        val vm = ProfileEditPage.readProfileViewModel(page.host)
        var options: List<String>? = null
        var title = ""
        vm.hobbies?.firstOrNull {
            it.sn == hobbySn
        }?.let { hobby ->
            options = hobby.hobbyItems?.map { it.title }
            title = hobby.title ?: ""
        }
        // Shows a toast and stops when no hobby matches or the hobby has no items, so the route
        // never opens with nothing to choose.
        if (options.isNullOrEmpty()) {
            var resId = R.string.zzy_250101_a000
            page.host.Y().showToast(resId)
            return

        }
        // Suspends until the route returns, and a null result saves nothing.
        page.host.getRouterHost()
            .pushAndAwait<List<String>?>("editOneProperty") {
                it.put("title", title)
                it.put("data", options)
            }?.let { result ->
                val vm = ProfileEditPage.readProfileViewModel(page.host)
                vm.updateHobbyList(hobbySn, result)
            }
    }
}
