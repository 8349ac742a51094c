package app

import android.content.Context
import app.chat.message.ImDatabaseManager
import app.chat.repo.ChatRepoImpl
import app.connection.ConnectionManager
import app.chat.repo.ImDataLayer
import app.chat.repo.MessageRepoImpl
import app.chat.repo.UserRepoImpl
import app.db.service.ChatService
import app.db.service.MessageService
import app.db.service.UserService
import app.chat.im.rpc.RequestKind
import app.chat.im.rpc.RpcRequest
import app.login.UserSession
import com.blankj.utilcode.util.Utils
import im.client.ConnectionListener
import im.client.RequestBuilder
import im.client.RpcClient
import com.google.protobuf.MessageLite
import pb.Default
import pub.fury.im.db.IMDB

/**
 * Where the app finds the IM data layer (ImDataLayer: the user, chat and message repositories over
 * the local IM store). It is made on first use for the signed-in user, whose store (im_<uid>.db)
 * it opens; with nobody signed in there is none.
 */
object ComponentLocator {
    @Volatile
    private var dataLayer: ImDataLayer? = null

    /** The data layer of the signed-in user, made and opened on first use; null when signed out. */
    @JvmStatic
    fun getGlobalComponent(): ImDataLayer? {
        val uid = UserSession.currentUid() ?: return dataLayer
        synchronized(this) {
            val layer = dataLayer ?: ImDataLayer(Utils.getApp()).also { dataLayer = it }
            openStore(layer, uid)
            return layer
        }
    }

    /** Makes the data layer on context (the application) when there is none yet. */
    @JvmStatic
    fun init(context: Context): ImDataLayer = synchronized(this) {
        dataLayer ?: ImDataLayer(context.applicationContext ?: context).also { dataLayer = it }
    }

    private fun requireLayer(): ImDataLayer =
        getGlobalComponent() ?: throw IllegalStateException("IM data layer: nobody is signed in")

    @JvmStatic
    fun getUserRepo(): UserRepoImpl = requireLayer().userModule

    @JvmStatic
    fun userRepo(): UserRepoImpl = getUserRepo()

    @JvmStatic
    fun chatRepo(): ChatRepoImpl = AppComponents.chatRepo()

    /**
     * Opens the store of userId under the layer (closing another user's first): its database and
     * services are made and the repositories hear that the services are ready.
     */
    @JvmStatic
    fun openStore(layer: ImDataLayer, userId: Long) {
        val store = layer.store
        if (store.database != null && store.userId == userId) return
        if (store.database != null) store.releaseResources()
        val db = IMDB(layer.context, userId)
        val users = UserService()
        val messages = MessageService(users)
        val chats = ChatService(users, messages)
        users.onCreate(db)
        messages.onCreate(db)
        chats.onCreate(db)
        store.database = db
        store.userId = userId
        store.activeSession = users
        store.messageService = messages
        store.chatService = chats
        store.messageHandler?.invoke(users, chats, messages)
    }

    /** The signed-in user leaves: the store of the data layer is released (opened again on next use). */
    @JvmStatic
    fun signOut() {
        ConnectionManager.notifyDestroy()
    }

    /**
     * A notice or feed thumb-up list hosted in MainActivity was left. Their counts (notice,
     * feedsThumbup on the message tab, the discover notice badge) come from the IM heartbeat's
     * counters, so a heartbeat is asked for at once and its answer goes to the listeners like a
     * timed one: the badges show what is left unread without waiting for the next beat. With no IM
     * client started nothing is sent.
     */
    @JvmStatic
    fun onPageBack() {
        if (!RpcClient.isInstalled()) return
        val request = RequestBuilder<Default.HeartBeatRequest>().run {
            body = Default.HeartBeatRequest.getDefaultInstance()
            type = Default.PackageType.HeartBeat.number
            kind = RequestKind.Flow
            build()
        }
        @Suppress("UNCHECKED_CAST")
        RpcClient.instance().send(request as RpcRequest<MessageLite>) { result ->
            val beat = (result as? app.result.Result.Success)?.value?.payload as? Default.HeartBeatResponse
            if (beat != null) ConnectionListener.dispatch { it.onHeartBeat(beat) }
        }
    }

    /** The repositories of the data layer, as the chat and call code asks for them. */
    object AppComponents {
        @JvmStatic
        fun chatRepo(): ChatRepoImpl = requireLayer().messageModule

        /** The message repository (calls are stored as messages). */
        @JvmStatic
        fun callDataSource(): MessageRepoImpl = requireLayer().chatModule

        @JvmStatic
        fun messageRepo(): MessageRepoImpl = callDataSource()

        /** The store hears the session: its end (sign-out) releases it. */
        @JvmStatic
        fun inject(store: ImDatabaseManager) {
            ConnectionManager.addListener(store)
        }

        /** A notice list was left: the same step as onPageBack (the counts are asked for again). */
        @JvmStatic
        fun notifyBackPressed() = onPageBack()

        /** Lets listener hear the IM connection (pushes, heartbeats, state). */
        @JvmStatic
        fun register(listener: ConnectionListener) {
            ConnectionListener.addConnectionStateListener(listener)
        }
    }
}
