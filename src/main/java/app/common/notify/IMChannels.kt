package app.common.notify

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.alreria.android.R
import com.blankj.utilcode.util.Utils

/**
 * The app's notification channels: chat messages and notices, the IM foreground service, and
 * calls. Each is created with the system the first time it is asked for; its id is
 * "<package>.<name>".
 */
object IMChannels {

    private val message by lazy {
        create("message", R.string.channel_message, NotificationManagerCompat.IMPORTANCE_HIGH)
    }
    private val service by lazy {
        create("service", R.string.channel_service, NotificationManagerCompat.IMPORTANCE_LOW)
    }
    private val call by lazy {
        create("call", R.string.channel_call, NotificationManagerCompat.IMPORTANCE_HIGH)
    }

    fun message(): NotificationChannelCompat = message

    fun service(): NotificationChannelCompat = service

    fun call(): NotificationChannelCompat = call

    private fun create(name: String, label: Int, importance: Int): NotificationChannelCompat {
        val app = Utils.getApp()
        val channel = NotificationChannelCompat.Builder("${app.packageName}.$name", importance)
            .setName(app.getString(label))
            .build()
        NotificationManagerCompat.from(app).createNotificationChannel(channel)
        return channel
    }
}
