package app.callkit

import app.call.ui2.CallUI
import app.router.Route
import app.router.RouteBuilder
import app.router.Router
import app.router.modalAnimations

/**
 * The call module as the route table and the settings page reach it: the route of its call page,
 * and its beauty (camera filter) service.
 */
object CallModule {

    fun get(): CallModule = this

    /** "call": the call page, opened with the call message (the IM's Chat2Message bytes). */
    fun callRoute(): Pair<String, Route<*>> {
        val route = RouteBuilder<CallUI>(CallUI::class.java, true, false, modalAnimations, null, 16)
        route.withArgument("message", ByteArray::class.java)
        return "call" to route.build()
    }

    fun beautyApi(): BeautyApi = NoBeauty

    /** The camera beauty filter of video calls: its switch, its settings page and their routes. */
    interface BeautyApi {
        fun isEnabled(): Boolean

        fun openSettings(navigator: Router)

        fun routes(): Array<Pair<String, Route<*>>>
    }

    /**
     * This build carries no beauty engine: the filter is off, so callers show it as not opened and
     * ask for no camera permission for it; there is no settings page to open.
     */
    private object NoBeauty : BeautyApi {
        override fun isEnabled(): Boolean = false

        override fun openSettings(navigator: Router) {
            navigator.push("page404", null)
        }

        override fun routes(): Array<Pair<String, Route<*>>> = emptyArray()
    }
}
