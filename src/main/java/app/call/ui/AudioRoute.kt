package app.call.ui

/** Where a call's sound goes. */
enum class AudioRoute {
    Speaker,
    Earpiece
}
