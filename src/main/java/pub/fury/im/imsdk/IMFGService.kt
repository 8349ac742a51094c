/*
 * Hosts the IM client in an Android service. onCreate may move the service to the foreground and
 * start the client, each start command reconnects a dropped socket, binding hands out the service
 * itself, and onDestroy notifies the client's listeners. The client steps do nothing while
 * IMSdk.client is null.
 */
package pub.fury.im.imsdk

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.debug.DebugFlags
import sdk.kit.im.IMSdk
import sdk.kit.im.host.IMConfig

/**
 * Keeps the IM connection alive with the app in the background: started (and bound) by the host's
 * initImSdk, it runs in the foreground when IMConfig.foregroundService is set and starts the IM
 * client.
 */
class IMFGService : Service() {

    inner class LocalBinder : Binder() {
        val service: IMFGService get() = this@IMFGService
    }

    private val binder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        if (IMConfig.foregroundService) goForeground()
        if (IMSdk.client != null) IMSdk.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (IMSdk.client != null) IMSdk.ensureConnected()
        // With IMConfig.keepAlive set, START_STICKY asks the system to recreate the service after
        // it kills it.
        return if (IMConfig.keepAlive) START_STICKY else START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    private fun goForeground() {
        // Without a channel or a notification, the service stays in the background.
        val channel = IMConfig.notificationChannel ?: return
        NotificationManagerCompat.from(this).createNotificationChannel(channel)
        val notification = IMConfig.notificationFactory?.invoke(channel) ?: return
        startForeground(NOTIFICATION_ID, notification)
        if (DebugFlags.infoEnabled) Log.i("OKIM/SVC", "im service in foreground")
    }

    override fun onDestroy() {
        // Each listener hears onServiceDestroyed before super.onDestroy runs.
        IMSdk.client?.let { client ->
            synchronized(client.listeners) { client.listeners.forEach { it.onServiceDestroyed(client) } }
        }
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 0x1D
    }
}
