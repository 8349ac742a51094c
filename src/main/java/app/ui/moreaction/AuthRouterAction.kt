package app.ui.moreaction

import app.router.Router

/**
 * Queued with Router.runWhenIdle once a request shown under the "loading" modal is done (success
 * or failure alike): takes the loading modal away.
 */
class AuthRouterAction(private val router: Router) : () -> Unit {
    override fun invoke() {
        Analytics.dismiss(router)
    }
}
