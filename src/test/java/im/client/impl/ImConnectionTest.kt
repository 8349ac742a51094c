/*
 * Drives RpcClientImpl against a local backend and IM server: setUp starts both, registers a
 * listener that records pushes and auth-invalid callbacks, and runs the hello request so
 * HostManager learns the IM address. Each test creates users and sids in the backend store, starts
 * clients with those sids, polls until they are authorised, then sends typed requests and checks
 * answers, pushes or the chats the server stored. The order matters: hello must have succeeded
 * before any client starts, and tearDown stops every tracked client before removing the listener
 * and stopping the servers.
 */
package im.client.impl

import android.os.Looper
import app.acl.HostManager
import app.api.ApiHolder
import app.chat.im.rpc.RpcResponse
import app.net.RetrofitFactory
import app.result.Result
import backend.BackendServer
import com.google.protobuf.MessageLite
import im.client.ConnectionListener
import im.client.RequestBuilder
import imserver.ImServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pb.Default
import pb.Session
import java.util.concurrent.CopyOnWriteArrayList

/** C6: the IM connection, from hello's address through authorisation, relay and reconnect. */
@RunWith(RobolectricTestRunner::class)
class ImConnectionTest {
    private lateinit var backend: BackendServer
    private lateinit var im: ImServer
    private val clients = mutableListOf<RpcClientImpl>()
    /**
     * The listener appends while the polling test thread iterates, so a copy-on-write list lets
     * both go ahead without locking.
     */
    private val pushes = CopyOnWriteArrayList<RpcResponse<MessageLite>>()
    private var authInvalid = 0
    private val listener = object : ConnectionListener {
        override fun onMessagePush(message: RpcResponse<MessageLite>) {
            pushes += message
        }

        override fun onAuthInvalidate() {
            authInvalid++
        }
    }

    @Before
    fun setUp() {
        backend = BackendServer.start()
        im = ImServer.forBackend(backend)
        // The registration is made on the type, not on this instance, so it stays in place until
        // tearDown removes it.
        ConnectionListener.addConnectionStateListener(listener)
        // hello hands out the IM address, as the start-up's host bootstrap does
        val hello = runBlocking { HostManager.initHostRequest(RetrofitFactory.retrofit(RuntimeEnvironment.getApplication(), backend.baseUrl())) }
        // The tests read HostManager.tcpPort and ApiHolder.apiHost, which this hello sets.
        assertTrue(hello is Result.Success)
    }

    @After
    fun tearDown() {
        // Clients go first so none is still connected when the servers stop.
        clients.forEach { it.stop() }
        ConnectionListener.removeConnectionStateListener(listener)
        im.stop()
        backend.stop()
    }

    private fun session(): Pair<Long, String> {
        val user = backend.store.createUser()
        return user.id to backend.store.newSession(user)
    }

    /**
     * Every client made here is added to clients for teardown and started at once, with a provider
     * that always returns the same sid.
     */
    private fun client(sid: String) = RpcClientImpl(object : RpcClientImpl.AuthInfoProvider {
        override fun sid() = sid
    }).also { clients += it; it.start() }

    private fun waitFor(what: String, check: () -> Boolean) {
        // A 10 s wall-clock deadline; each round idles the main looper so callbacks posted there
        // run, then sleeps 20 ms, and a timeout fails with the name of what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun <T : MessageLite> RpcClientImpl.call(type: Default.PackageType, body: T): RpcResponse<MessageLite> {
        var answer: Result<RpcResponse<MessageLite>>? = null
        // The PackageType is sent as its number; the callback only stores the result, and the wait
        // below polls for it.
        send(RequestBuilder<T>().apply { this.body = body; this.type = type.number }.build()) { answer = it }
        waitFor("answer to $type") { answer != null }
        val result = answer
        assertTrue("$type failed: $result", result is Result.Success)
        return (result as Result.Success).value
    }

    /** Alice and Bob signed in, then the server drops Alice's socket; gives Alice's client and Bob's id. */
    private fun aliceOffline(): Pair<RpcClientImpl, Long> {
        val (_, aliceSid) = session()
        val (bobId, bobSid) = session()
        val alice = client(aliceSid)
        client(bobSid)
        // Authorised first, so the drop hits a live connection.
        waitFor("alice authorised") { alice.authorized }

        im.dropConnections(alice.userId)
        // Returns only once the client has noticed the drop, so a request sent next is made while
        // offline.
        waitFor("alice offline") { !alice.authorized }
        return alice to bobId
    }

    private fun text(to: Long, text: String) = Session.Chat2MessageSendRequest.newBuilder().setReceiverId(to).setRand(System.nanoTime())
        .setContent(Session.Chat2MessageContent.newBuilder().setText(Session.Chat2CT_Text.newBuilder().setText(text))).build()

    @Test
    fun helloGivesTheImAddressAndAMessageReachesTheOtherUser() {
        assertEquals(im.port(), HostManager.tcpPort)
        assertEquals(backend.baseUrl(), ApiHolder.apiHost.trimEnd('/'))
        val (aliceId, aliceSid) = session()
        val (bobId, bobSid) = session()
        val alice = client(aliceSid)
        val bob = client(bobSid)
        waitFor("both authorised") { alice.authorized && bob.authorized }
        assertEquals(aliceId, alice.userId)

        val sent = alice.call(Default.PackageType.Chat2MessageSend, text(bobId, "hello bob")).payload as Session.Chat2MessageSendResponse
        // The listener is shared by every client, so any Chat2MessagePush counts here; the message
        // id check below ties it to Alice's send.
        waitFor("the push to bob") { pushes.any { it.command() == Default.PackageType.Chat2MessagePush } }
        val push = pushes.first { it.command() == Default.PackageType.Chat2MessagePush }.payload as Session.Chat2MessagePush
        assertEquals(sent.messageId, push.messageId)

        // Bob's own message list must also hold Alice's text with her as sender.
        val list = bob.call(Default.PackageType.Chat2MessageList, Session.Chat2MessageListRequest.newBuilder().setNum(20).build())
            .payload as Session.Chat2MessageListResponse
        assertTrue(list.listList.any { it.content.text.text == "hello bob" && it.senderId == aliceId })
    }

    @Test
    fun aDroppedSocketReconnectsAndFlushesTheRequestsMadeOffline() {
        val (alice, bobId) = aliceOffline()
        var answer: Result<RpcResponse<MessageLite>>? = null
        alice.send(RequestBuilder<Session.Chat2MessageSendRequest>().apply {
            body = text(bobId, "sent while offline"); type = Default.PackageType.Chat2MessageSend.number
        }.build()) { answer = it }

        // The callback fires only after the client has reconnected and the held request has gone
        // out.
        waitFor("the offline request answered after the reconnect") { answer != null }
        assertTrue(alice.authorized)
        assertTrue(answer is Result.Success)
        // The offline queue is empty once it has been flushed.
        assertTrue(alice.offlineRequests.isEmpty())
        assertTrue(im.chatBetween(alice.userId, bobId).messages.any { it.content.text.text == "sent while offline" })
    }

    @Test
    fun manyRequestsMadeOfflineAreAllAnsweredAfterTheReconnect() {
        val (alice, bobId) = aliceOffline()
        val answers = CopyOnWriteArrayList<Result<RpcResponse<MessageLite>>>()
        // A hundred requests are held at once; every one must be answered, and each answer must be
        // a success.
        repeat(100) { i ->
            alice.send(RequestBuilder<Session.Chat2MessageSendRequest>().apply {
                body = text(bobId, "offline $i"); type = Default.PackageType.Chat2MessageSend.number
            }.build()) { answers += it }
        }

        waitFor("all 100 offline requests answered after the reconnect") { answers.size == 100 }
        assertTrue(answers.all { it is Result.Success })
    }

    @Test
    fun aRequestHeldWhenTheClientStopsIsNotSentInTheNextSession() {
        val (_, aliceSid) = session()
        val (bobId, _) = session()
        val (carolId, carolSid) = session()
        // The provider reads this var on each call, so changing it between stop and start makes
        // the same client sign in as Carol.
        var sid = aliceSid
        val client = RpcClientImpl(object : RpcClientImpl.AuthInfoProvider {
            override fun sid() = sid
        }).also { clients += it; it.start() }
        waitFor("alice authorised") { client.authorized }

        im.dropConnections(client.userId)
        waitFor("alice offline") { !client.authorized }
        client.send(RequestBuilder<Session.Chat2MessageSendRequest>().apply {
            body = text(bobId, "held at sign-out"); type = Default.PackageType.Chat2MessageSend.number
        }.build()) {}
        // Alice signs out and Carol signs in on the same client.
        client.stop()
        sid = carolSid
        client.start()
        waitFor("carol authorised") { client.authorized && client.userId == carolId }

        client.call(Default.PackageType.Chat2MessageSend, text(bobId, "carol's own"))
        // Only Carol's message may be in the chat between Carol and Bob; Alice's held request, if
        // sent in this session, would show up here too.
        val texts = im.chatBetween(carolId, bobId).messages.map { it.content.text.text }
        assertEquals(listOf("carol's own"), texts)
    }

    @Test
    fun signingOutWhileTheSocketOpensLeavesItClosed() {
        val client = client(session().second)
        // Stopped right after start, while the "im-connect" thread may still be opening the
        // socket.
        client.stop()
        // The wait polls the names of every live thread until none is called "im-connect".
        waitFor("the connect thread to end") { Thread.getAllStackTraces().keys.none { it.name == "im-connect" } }
        assertFalse(client.imClient.isConnected)
    }

    @Test
    fun aSidTheServerDoesNotKnowIsReportedAsAuthInvalid() {
        // The sid exists in no store session, so the server rejects it and the listener's
        // onAuthInvalidate runs.
        val client = client("not-a-session")
        waitFor("auth invalid") { authInvalid > 0 }
        assertTrue(!client.authorized)
    }
}
