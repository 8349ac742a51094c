package app.call.ui

/** The call as its views show it: ringing or joining, talking, ended by a failure, hung up. */
enum class Status {
    INIT,
    CONNECTED,
    DISCONNECTED,
    HUNG_UP
}
