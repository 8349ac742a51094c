package app.home.coroutine

/**
 * The arguments of the "upgrade" prompt (UpgradeDialog reads "force"): given to the router as the
 * builder of the route's arguments.
 */
class LikePageContext(val isForced: Boolean) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(args: MutableMap<String, Any?>) {
        args["force"] = isForced
    }
}
