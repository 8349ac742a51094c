package app.chat.page

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import android.view.MotionEvent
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import pb.Conversation
import pb.Default
import pb.Session

// Chat: C2 image, voice and location messages in the one-to-one chat (openChatTab, rowOf and texts are in ChatJobsTest.kt).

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
    private fun openSession(): Triple<View, Long, ImServer.ChatState> =
        app.openChatTab().let { tab -> activity = tab.first; app.openBobSession(tab) }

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

    /** Taps the chat page's voice button; the microphone is asked for: gives the request. */
    private fun tapVoiceAsksForMicrophone(root: View): ShadowActivity.PermissionsRequest {
        root.findViewById<View>(ViewIds.voiceTrigger)!!.performClick()
        assertTrue(app.runUntil(5) { shadowOf(activity).lastRequestedPermission != null })
        return shadowOf(activity).lastRequestedPermission.also { assertEquals(listOf(Manifest.permission.RECORD_AUDIO), it.requestedPermissions.toList()) }
    }

    /**
     * C2: the voice button asks for the microphone; once allowed, the voice panel opens; a take held on its record
     * button and handed in is uploaded and reaches Bob as a voice message with its length, and the panel closes.
     */
    @Test
    fun c2_recordedVoiceIsSentAsVoiceMessage() {
        val (root, peerId, chat) = openSession()
        val asked = tapVoiceAsksForMicrophone(root)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val panel = root.findViewById<ViewGroup>(ViewIds.voicePanel)!!
        assertTrue(app.runUntil(5) { panel.visibility == View.VISIBLE })
        val record = panel.getChildAt(1)
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        app.runUntil(3) { false }
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // The recorder stand-in writes no audio: the test puts the bytes the microphone would have.
        val page = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<Chat2SessionPage>().single()
        page.voiceFile!!.writeBytes(ByteArray(2048) { it.toByte() })
        ((panel.getChildAt(2) as ViewGroup).getChildAt(2)).performClick()
        assertEquals(View.GONE, panel.visibility)
        assertTrue(app.runUntil(15) { chat.messages.any { it.senderId != peerId && it.content.voice.duration >= 3L && it.content.voice.url.isNotEmpty() } })
    }

    /** C2: the microphone refused, the voice button says why and the voice panel stays shut. */
    @Test
    fun c2_voiceWithoutMicrophoneIsRefused() {
        val (root, _, _) = openSession()
        val asked = tapVoiceAsksForMicrophone(root)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(app.runUntil(5) { ShadowToast.getTextOfLatestToast() == "没有麦克风权限，无法录制语音" })
        assertEquals(View.GONE, root.findViewById<View>(ViewIds.voicePanel)!!.visibility)
    }

    /** Allows the location and puts the device at West Lake when [on], else turns location off; taps the chat page's location button. */
    private fun tapSendLocation(root: View, on: Boolean) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(activity.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(on)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 30.25; longitude = 120.15 })
        root.findViewById<View>(ViewIds.sendLocation)!!.performClick()
    }

    /** C2: the location button sends where the user is: Bob gets a location message with its coordinates. */
    @Test
    fun c2_locationIsSentAsLocationMessage() {
        val (root, peerId, chat) = openSession()
        tapSendLocation(root, true)
        assertTrue(app.runUntil(15) { chat.messages.any { it.senderId != peerId && it.content.location.coords == "30.25,120.15" } })
    }

    /** C2: with location off no fix comes: the user is told it timed out and nothing is sent. */
    @Test
    fun c2_locationOffSendsNothing() {
        val (root, peerId, chat) = openSession()
        tapSendLocation(root, false)
        assertTrue(app.runUntil(5) { ShadowToast.getTextOfLatestToast() == "获取位置超时，请稍后重试" })
        assertTrue(chat.messages.none { it.senderId != peerId && it.content.hasLocation() })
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
        // the list follows its newest message: the place, under the picture; the voice is above
        assertTrue(texts(root).toString(), app.runUntil(10) { "West Lake" in texts(root) })
        assertTrue(root.all().any { it is ImageView && it.layoutParams.width > 100 && it.layoutParams.width == 2 * it.layoutParams.height })
        val list = root.all().filterIsInstance<RecyclerView>().first { it.childCount > 0 }
        list.scrollToPosition(list.adapter!!.itemCount - 3)
        assertTrue(texts(root).toString(), app.runUntil(10) { "\u25B6 5\" \u2022" in texts(root) })
    }

    private fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
}
