package sdk.kit.im.service

import android.content.Context
import app.util.LoginStorage
import im.client.RpcClient
import im.client.impl.RpcClientImpl

/**
 * The IM service of the process: owns the RpcClientImpl (socket, authorisation, offline queue),
 * authorised with the signed-in user's session id. listeners hear when the service is torn down
 * and made anew.
 */
class IMClient(val context: Context) {

    fun interface Listener {
        fun onServiceDestroyed(client: IMClient)
    }

    val listeners: MutableList<Listener> = ArrayList()

    /**
     * Where the session id comes from: by default the "sid" LoginManager stores in the login store
     * at sign-in.
     */
    var sidProvider: () -> String? = { LoginStorage.getLoginStore().getString("sid", null) }

    val rpc = RpcClientImpl(object : RpcClientImpl.AuthInfoProvider {
        override fun sid(): String? = sidProvider()?.takeIf { it.isNotEmpty() }
    })

    fun start() {
        RpcClient.install(rpc)
        rpc.start()
    }

    fun stop() {
        rpc.stop()
    }

    fun isStarted(): Boolean = rpc.started
}
