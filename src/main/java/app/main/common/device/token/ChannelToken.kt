package app.main.common.device.token

/**
 * The install channel the app came from (the attribution "media_channel") and the token the
 * channel gave for this install, if any; handed to the reporting backends (app.crash.Tracker).
 */
data class ChannelToken(val channel: String, val token: String?)
