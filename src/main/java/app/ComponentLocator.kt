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
import app.login.UserSession
import com.blankj.utilcode.util.Utils
import im.client.ConnectionListener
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

        /** Lets listener hear the IM connection (pushes, heartbeats, state). */
        @JvmStatic
        fun register(listener: ConnectionListener) {
            ConnectionListener.addConnectionStateListener(listener)
        }
    }
}
