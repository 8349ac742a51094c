package app.home.coroutine

/**
 * Where a greeting (say-hi) comes from; [label] is the source the server records with it.
 */
enum class LocationSource(val label: String) {
    RECOMMEND("recommend"),
    SAME_CITY("same_city"),
}
