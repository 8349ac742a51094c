package app.ui.home

/**
 * Set as the account's profile listener by MainActivity: each profile the server returns for the
 * signed-in user fills the activity's profile view model (ActivityEventForwarder does it).
 */
typealias HomeProfileListener = app.home.coroutine.ActivityEventForwarder
