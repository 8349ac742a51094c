package sdk.kit.im.host

import android.app.Notification
import androidx.core.app.NotificationChannelCompat

/** Settings the host gives the IM SDK before IMSdk.start. */
object IMConfig {
    /** Run IMFGService as a foreground service (with the notification below). */
    @JvmStatic
    var foregroundService = false

    /** Reconnect by itself after the socket drops. */
    @JvmStatic
    var keepAlive = true

    /** Makes the foreground service's notification on the given channel. */
    @JvmStatic
    var notificationFactory: ((NotificationChannelCompat) -> Notification?)? = null

    @JvmStatic
    var notificationChannel: NotificationChannelCompat? = null

    /** How many messages of a chat are kept loaded at most. */
    @JvmStatic
    var messageLimit = 50
}
