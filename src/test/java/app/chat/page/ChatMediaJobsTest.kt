package app.chat.page

import android.Manifest
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.image.local.GallerySelectorPage
import app.testing.AppRun
import app.testing.OneOfEachMediaStore
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import imserver.ImServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pb.Conversation
import pb.Default
import pb.Session
import java.io.File

// Issue 12, chat: C2 image, voice and location messages in the one-to-one chat (openChatTab, rowOf and texts are in ChatJobsTest.kt).

@RunWith(RobolectricTestRunner::class)
class ChatMediaJobsTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    private lateinit var activity: MainActivity

    /** Puts one picture on the device (the media store stand-in of MyPageJobsTest). */
    private fun onePictureOnTheDevice() {
        OneOfEachMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** Taps the chat page's photo button and picks the device's one picture in "gallerySelector". */
    private fun pickPhoto(root: View) {
        root.findViewById<View>(ViewIds.sendPhoto)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "gallerySelector" })
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<GallerySelectorPage>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.gallerySelectorList)!!
        assertTrue(app.runUntil(10) { list.adapter!!.itemCount > 0 })
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
    }

    /** Opens the chat with Bob from the chat tab ("session2"); gives the page's root, Bob's id and the IM server's chat. */
    private fun openSession(): Triple<View, Long, ImServer.ChatState> {
        val (activity, peerId) = app.openChatTab()
        this.activity = activity
        val root = activity.window.decorView
        rowOf(root, "Bob")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" })
        return Triple(root, peerId, app.im.chats.values.single { chat -> chat.messages.any { it.senderId == peerId } })
    }

    /** C2: the photo button opens "gallerySelector"; the picked picture is uploaded and reaches Bob as an image message. */
    @Test
    fun c2_pickedImageIsSentAsImageMessage() {
        onePictureOnTheDevice()
        val (root, peerId, chat) = openSession()
        pickPhoto(root)
        assertTrue(app.runUntil(15) { chat.messages.any { it.senderId != peerId && it.content.image.url.isNotEmpty() } })
    }

    /**
     * C2 "session" (the banner's chat page): once open, Bob's messages show no banner over it; a picture picked
     * there is uploaded and sent, and the page lists it by its uploaded address.
     */
    @Test
    fun c2_sessionSendsPickedImage() {
        onePictureOnTheDevice()
        val me = app.signIn { vip = false }
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1 }
        activity = app.launch()
        val root = activity.window.decorView
        ShadowChoreographer.setPaused(true) // frames follow the clock, so the banner stays its 3 s
        fun pushFromBob() = app.im.pushTo(me.id, Default.PackageType.ChatMessagePush, Conversation.ChatMessage.newBuilder()
            .setSenderId(bob.id).setReceiverId(me.id).setUser(app.im.profile(bob.id)).build())
        pushFromBob()
        val banner = activity.findViewById<View>(R.id.notice)!!
        assertTrue(app.runUntil(10) { banner.visibility == View.VISIBLE })
        banner.performClick()
        assertTrue(app.runUntil(10) { app.route()?.endsWith("session") == true })
        // Bob's chat is now the one on screen: his next message shows no banner over it.
        assertTrue(app.runUntil(10) { banner.visibility == View.GONE })
        pushFromBob()
        assertTrue(!app.runUntil(2) { banner.visibility == View.VISIBLE })
        ShadowChoreographer.setPaused(false)
        pickPhoto(root)
        assertTrue(texts(root).toString(), app.runUntil(15) { texts(root).any { it.startsWith(app.backend.baseUrl()) && it.endsWith(".png") } })
        assertTrue(app.im.log.contains("ChatMessageSend from ${me.id}"))
    }

    /**
     * C2: a finished voice recording (the page's onVoiceRecorded, which the voice panel calls; the layout has no
     * voice panel yet) is uploaded and reaches Bob as a voice message with its length.
     */
    @Test
    fun c2_recordedVoiceIsSentAsVoiceMessage() {
        val (_, peerId, chat) = openSession()
        val page = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<Chat2SessionPage>().single()
        // The recorder stand-in writes no audio: the test puts the bytes the microphone would have.
        val file = File(page.audioDir, "rec.aac").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        page.onVoiceRecorded(activity, file.path, 5)
        assertTrue(app.runUntil(15) { chat.messages.any { it.senderId != peerId && it.content.voice.duration == 5L && it.content.voice.url.isNotEmpty() } })
    }

    /** C2: the open chat is the one on screen (ChatSessionTracker): a push from Bob shows no banner over it, one from Carol does. */
    @Test
    fun c2_openChatSkipsItsOwnBanner() {
        val (_, peerId, chat) = openSession()
        val me = chat.peerOf(peerId)
        val carol = app.backend.store.createUser().also { it.nickname = "Carol"; it.sex = 1 }
        val banner = activity.findViewById<View>(R.id.notice)!!
        ShadowChoreographer.setPaused(true) // frames follow the clock, so a banner stays its 3 s
        fun push(from: Long) = app.im.pushTo(me, Default.PackageType.ChatMessagePush, Conversation.ChatMessage.newBuilder()
            .setSenderId(from).setReceiverId(me).setUser(app.im.profile(from)).build())
        assertTrue(push(peerId))
        assertTrue(!app.runUntil(3) { banner.visibility == View.VISIBLE })
        assertTrue(push(carol.id))
        assertTrue(app.runUntil(10) { banner.visibility == View.VISIBLE && "Carol" in texts(banner) })
    }

    /** C2: Bob's voice, image and location messages show as their bubbles: the voice's length with its unread dot, the picture, the place. */
    @Test
    fun c2_peerVoiceImageAndLocationShowAsBubbles() {
        val (root, peerId, chat) = openSession()
        fun receive(content: Session.Chat2MessageContent.Builder) =
            app.im.sendMessage(peerId, Session.Chat2MessageSendRequest.newBuilder().setChatId(chat.chatId).setContent(content).build())
        receive(Session.Chat2MessageContent.newBuilder().setVoice(Session.Chat2CT_Voice.newBuilder().setUrl("http://x/v.aac").setDuration(5)))
        receive(Session.Chat2MessageContent.newBuilder().setImage(Session.Chat2CT_Image.newBuilder().setUrl("http://x/p.png").setThumbnailUrl("http://x/p.png").setWidth(64).setHeight(32)))
        receive(Session.Chat2MessageContent.newBuilder().setLocation(Session.Chat2CT_Location.newBuilder().setDesc("West Lake").setCoords("30.25,120.15")))
        assertTrue(texts(root).toString(), app.runUntil(10) { "\u25B6 5\" \u2022" in texts(root) })
        assertTrue(root.all().any { it is ImageView && it.layoutParams.width > 100 && it.layoutParams.width == 2 * it.layoutParams.height })
        val list = root.all().filterIsInstance<RecyclerView>().first { it.childCount > 0 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(texts(root).toString(), app.runUntil(10) { "West Lake" in texts(root) })
    }

    private fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
}
