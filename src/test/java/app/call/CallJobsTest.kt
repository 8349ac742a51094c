package app.call

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.toUserModel
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.shownTexts
import backend.Store
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import io.agora.rtc.RtcEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pub.fury.im.features.conversation.session.call.service.RtcFGService

/** The user has granted the call permissions; Android binds the call service the app asks for (Robolectric is told which). */
fun hostCallService() {
    val context = RuntimeEnvironment.getApplication()
    shadowOf(context).grantPermissions(RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)
    val service = Robolectric.buildService(RtcFGService::class.java).create().get()
    shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, RtcFGService::class.java), service.onBind(Intent(context, RtcFGService::class.java)))
}

/**
 * K1, K2: outgoing and incoming voice / video calls, signed in. The app signs in to the IM server
 * once per process, so each job that needs it has its own class (surefire forks one JVM a class).
 */
abstract class CallRun {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    lateinit var activity: MainActivity
    lateinit var me: Store.User
    lateinit var bea: Store.User

    fun start(coins: Int = 100) {
        app.signInManWithBea(coins).let { (man, woman) -> me = man; bea = woman }
        activity = app.launch()
        hostCallService()
    }

    fun find(v: View = activity.window.decorView, p: (View) -> Boolean): View? {
        if (v.visibility != View.VISIBLE) return null
        if (p(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), p)?.let { return it }
        return null
    }

    fun text(s: String) = find { it is TextView && it.text.toString() == s }
    fun view(id: Int) = find { it.id == id }

    fun openBea() {
        assertTrue(app.runUntil(10) { text("Bea") != null })
        var row: View = text("Bea")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" && (view(R.id.nickname) as TextView?)?.text == "Bea" })
    }

    /** From Bea's page the video call button opens "ttCall" and places the call: the call the IM server holds. */
    fun videoCallBea(): pb.Session.Chat2Message {
        openBea()
        view(R.id.vipBarVideoBtn)!!.performClick()
        assertTrue("route ${app.route()}", app.runUntil(10) { app.route() == "ttCall" && serverCall() != null })
        return serverCall()!!
    }

    /** Bea's app answers [call] and joins its RTC room. */
    fun beaAnswers(call: pb.Session.Chat2Message) {
        val answered = app.im.updateCall(bea.id, call.chatId, call.messageId, pb.Session.Chat2CallStatus.Chat2CallStatus_Received)!!
        RtcEngine.joinRemoteUser(answered.content.call.roomId, bea.id.toInt())
    }

    /** The call message of me and Bea the IM server holds. */
    fun serverCall(): pb.Session.Chat2Message? =
        app.im.chats.values.firstOrNull { it.userA == me.id && it.userB == bea.id || it.userA == bea.id && it.userB == me.id }
            ?.messages?.lastOrNull { it.content.hasCall() }

    /** The call responses my app sent to the IM server, as status numbers. */
    fun responses() = app.im.chats.values.filter { it.userA == me.id || it.userB == me.id }.flatMap { it.messages }
        .filter { it.content.hasCallResponse() }.map { it.content.callResponse.status.number }.sorted()

    /** Bea calls me (video): the IM server delivers the call, the app opens the call page with answer and refuse. */
    fun beaCalls(): pb.Session.Chat2Message {
        val call = app.im.placeCall(bea.id, me.id, true)
        assertTrue("route ${app.route()}", app.runUntil(10) { app.route() == "ttCall" && view(R.id.videoAnswer) != null })
        return call
    }

}

@RunWith(RobolectricTestRunner::class)
class CallJobsTest : CallRun() {
    /** K1: the user page's video call button places a video call; back while it rings minimizes it to the call button and back; Bea answers, the call connects and is charged by the minute, minimizes to the call button and back; hang-up ends it. */
    @Test
    fun k1VideoCallFromTheUserPage() {
        start()
        bea.profile["video_price"] = 10
        val call = videoCallBea()
        assertTrue(call.content.call.isVideo)
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(app.runUntil(5) { app.route() == "user" && view(R.id.callFab) != null })
        // another call while this one rings behind the button is refused: no second call message
        view(R.id.vipBarVideoBtn)!!.performClick()
        assertTrue(app.runUntil(5) { ShadowToast.getTextOfLatestToast() == "通话中，请稍后再试" })
        assertEquals(call.messageId, serverCall()!!.messageId)
        view(R.id.callFab)!!.performClick()
        assertTrue(app.runUntil(5) { app.route() == "ttCall" && view(R.id.videoInviterBtns) != null })
        beaAnswers(call)
        assertTrue(app.runUntil(10) { view(R.id.videoConnectedBtns) != null })
        assertTrue("coin ${me.coin}", app.runUntil(10) { me.coin == 90 })
        // the call goes on behind the floating call button, whose tap brings the call page back
        view(R.id.toggleFab)!!.performClick()
        assertTrue(app.runUntil(5) { app.route() == "user" && view(R.id.callFab) != null })
        view(R.id.callFab)!!.performClick()
        assertTrue(app.runUntil(5) { app.route() == "ttCall" && view(R.id.videoConnectedBtns) != null })
        view(R.id.cancel)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() != "ttCall" })
        assertEquals(listOf(3), responses())
    }
}

@RunWith(RobolectricTestRunner::class)
class SecondCallTest : CallRun() {
    /** K1: a second call from Bea's page in the same run connects, is charged and ends like the first. */
    @Test
    fun k1SecondCallConnectsAndEnds() {
        start()
        bea.profile["video_price"] = 10
        openBea()
        repeat(2) { i ->
            val before = serverCall()?.messageId
            view(R.id.vipBarVideoBtn)!!.performClick()
            assertTrue("route ${app.route()}", app.runUntil(10) { app.route() == "ttCall" && serverCall()?.messageId != before })
            beaAnswers(serverCall()!!)
            assertTrue(app.runUntil(10) { view(R.id.videoConnectedBtns) != null })
            assertTrue("coin ${me.coin}", app.runUntil(10) { me.coin == 90 - 10 * i })
            view(R.id.cancel)!!.performClick()
            assertTrue(app.runUntil(10) { app.route() == "user" })
        }
        assertEquals(listOf(3, 3), responses())
    }
}

@RunWith(RobolectricTestRunner::class)
class CallRecordTest : CallRun() {
    /** K1: a two-minute call is charged minute by minute as one call: the Me tab's 通话记录 ("callRecord") shows it once, with its length. */
    @Test
    fun k1TwoMinuteCallIsOneRecord() {
        start()
        bea.profile["video_price"] = 10
        beaAnswers(videoCallBea())
        assertTrue("coin ${me.coin}", app.runUntil(75) { me.coin == 80 })
        view(R.id.cancel)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" })
        RouterHolder.getInstance().popCurrent(null)
        assertTrue(app.runUntil(5) { app.route() == "home" })
        app.homeTab(activity, "me")
        assertTrue(app.tap(activity, "通话记录"))
        assertTrue(app.runUntil(10) { text("交友时长：2分钟") != null })
        assertEquals(listOf("交友时长：2分钟"), shownTexts(activity.window.decorView).filter { it.startsWith("交友时长") })
    }
}

@RunWith(RobolectricTestRunner::class)
class VoiceCallConnectedTest : CallRun() {
    /** K1: once Bea answers a voice call and billing starts, the page shows the call connected, no longer waiting, also when her profile comes in again. */
    @Test
    fun k1AnsweredVoiceCallShowsConnected() {
        start()
        bea.profile["voice_price"] = 10
        openBea()
        view(R.id.vipBarCallBtn)!!.performClick()
        assertTrue(app.runUntil(5) { app.route() == "callTypeSelect" })
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.callTypeVoice)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "ttCall" && serverCall() != null && text("等待对方接听…") != null })
        beaAnswers(serverCall()!!)
        assertTrue(app.runUntil(10) { view(R.id.voiceConnectedBtns) != null })
        // a message of hers brings her profile in again
        app.backend.chatSink.sendText(bea.id, me.id, "hi")
        assertTrue("coin ${me.coin}", app.runUntil(10) { me.coin == 90 })
        app.runUntil(2) { false }
        assertEquals(null, text("等待对方接听…"))
    }
}

@RunWith(RobolectricTestRunner::class)
class IncomingCallAnsweredTest : CallRun() {
    /** K2: an incoming video call shows its price and is answered: the answer reaches the server, both join the room; Bea's hang-up closes the page. */
    @Test
    fun k2IncomingCallAnswered() {
        start()
        bea.profile["video_price"] = 10
        val call = beaCalls()
        // the page tells what a minute of Bea's call costs
        assertTrue(app.runUntil(5) { text("10金币/分钟") != null })
        val room = call.content.call.roomId
        RtcEngine.joinRemoteUser(room, bea.id.toInt())
        view(R.id.videoAnswer)!!.performClick()
        assertTrue(app.runUntil(10) { responses() == listOf(2) && view(R.id.videoConnectedBtns) != null })
        app.im.updateCall(bea.id, call.chatId, call.messageId, pb.Session.Chat2CallStatus.Chat2CallStatus_Cancel)
        RtcEngine.leaveRemoteUser(room, bea.id.toInt(), RtcEngine.USER_OFFLINE_QUIT)
        assertTrue(app.runUntil(10) { app.route() == "home" })
    }
}

@RunWith(RobolectricTestRunner::class)
class IncomingCallRefusedTest : CallRun() {
    /** K2: refusing an incoming call tells the server (refused) and closes the page; a call while one rings is answered busy. */
    @Test
    fun k2IncomingCallRefusedAndBusyWhileRinging() {
        start()
        beaCalls()
        val cleo = app.backend.store.createUser().also { it.registerStepStatus = 1; it.nickname = "Cleo"; it.sex = 2 }
        app.im.placeCall(cleo.id, me.id, false)
        assertTrue(app.runUntil(10) { responses() == listOf(6) })
        assertEquals("ttCall", app.route())
        view(R.id.videoRefuse)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "home" })
        assertEquals(listOf(4, 6), responses())
    }
}

@RunWith(RobolectricTestRunner::class)
class FakeCallTest : CallRun() {
    /** K2 "fakeCall": the pretend incoming call shows the user; answering opens the user's page. */
    @Test
    fun k2FakeCallAnswerOpensTheUserPage() {
        start()
        RouterHolder.getInstance().navigate("fakeCall", mapOf("userInfo" to app.im.profile(bea.id).toUserModel()))
        assertTrue(app.runUntil(5) { app.route() == "fakeCall" && text("Bea") != null })
        view(R.id.fakeCallAccept)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" && (view(R.id.nickname) as TextView?)?.text == "Bea" })
    }
}

@RunWith(RobolectricTestRunner::class)
class CallCoinsShortTest : CallRun() {
    /** K1: a voice call chosen in "callTypeSelect" connects; the server refuses the first minute (coins short) and the call ends as arrears. */
    @Test
    fun k1VoiceCallEndsWhenTheCoinsRunOut() {
        start()
        bea.profile["voice_price"] = 10
        me.coin = 5 // spent elsewhere after the app read its balance, which the call check trusts
        openBea()
        view(R.id.vipBarCallBtn)!!.performClick()
        assertTrue(app.runUntil(5) { app.route() == "callTypeSelect" })
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.callTypeVoice)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "ttCall" && serverCall() != null })
        val call = serverCall()!!
        assertFalse(call.content.call.isVideo)
        beaAnswers(call)
        assertTrue(app.runUntil(10) { view(R.id.voiceConnectedBtns) != null })
        assertTrue(app.runUntil(15) { app.route() != "ttCall" })
        assertEquals(listOf(7), responses())
        assertEquals(5, me.coin)
    }
}

@RunWith(RobolectricTestRunner::class)
class RemoteVideoCallTest : CallRun() {
    /** K2 "ttCallUIFu": the other build's call page (RemoteVideoCallFragment) in place of "ttCall" takes the ringing call; answering connects it. */
    @Test
    fun k2RemoteVideoCallPageAnswers() {
        start()
        val call = beaCalls()
        RouterHolder.getInstance().removeStacks { it.path.trimStart('/') == "ttCall" }
        RouterHolder.getInstance().navigate("ttCallUIFu", mapOf("message" to call.toByteArray()))
        assertTrue(app.runUntil(5) { app.route() == "ttCallUIFu" && view(R.id.videoAnswer) != null })
        RtcEngine.joinRemoteUser(call.content.call.roomId, bea.id.toInt())
        view(R.id.videoAnswer)!!.performClick()
        assertTrue(app.runUntil(10) { responses() == listOf(2) && view(R.id.videoConnectedBtns) != null })
    }
}
