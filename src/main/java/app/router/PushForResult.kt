package app.router

/**
 * Opens path with the arguments build writes into the route's argument map, and waits for the
 * result the page or dialog closes with.
 */
suspend fun <T> Router.push(path: String, build: (MutableMap<String, Any?>) -> Any?): T =
    awaitResult(path) { args -> build(args) }
