package app.call

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import app.core.ViewIds
import app.testing.dialogRoot
import app.testing.shownTexts
import com.alreria.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/*
 * K1 from the call page: the callee answers busy, the call permissions are refused, a gift sent
 * during the call. (The in-call top-up test waits on the chat layer giving call messages their
 * users' stored profiles: see the part-B report.)
 */
@RunWith(RobolectricTestRunner::class)
class CalleeBusyTest : CallRun() {
    /** K1: Bea's app answers the video call busy: the call page tells so and closes. */
    @Test
    fun k1CalleeBusyEndsTheCall() {
        start()
        val call = videoCallBea()
        app.im.updateCall(bea.id, call.chatId, call.messageId, pb.Session.Chat2CallStatus.Chat2CallStatus_Busy)
        assertTrue(app.runUntil(10) { app.route() == "user" })
        assertEquals("对方忙线中", ShadowToast.getTextOfLatestToast())
    }
}

@RunWith(RobolectricTestRunner::class)
class CallPermissionRefusedTest : CallRun() {
    /** K1: the user refuses the microphone and camera the video call page asks for: the call is hung up (canceled on the server) and the page closes. */
    @Test
    fun k1RefusedPermissionsHangUp() {
        start()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(RECORD_AUDIO, CAMERA)
        openBea()
        view(R.id.vipBarVideoBtn)!!.performClick()
        assertTrue("route ${app.route()}", app.runUntil(10) { app.route() == "ttCall" && serverCall() != null && shadowOf(activity).lastRequestedPermission != null })
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.toList().containsAll(listOf(RECORD_AUDIO, CAMERA)))
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue("route ${app.route()}", app.runUntil(10) { app.route() == "user" && responses() == listOf(3) })
    }
}

@RunWith(RobolectricTestRunner::class)
class InCallGiftTest : CallRun() {
    /** K1 / P3: the connected video call's gift button opens "giftModal" for Bea; sending a rose pays it with coins and Bea receives it. */
    @Test
    fun k1GiftFromTheCallPage() {
        start()
        val call = videoCallBea()
        beaAnswers(call)
        assertTrue(app.runUntil(10) { view(R.id.videoConnectedBtns) != null })
        view(R.id.btnGiftIcon)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "giftModal" && shownTexts(dialogRoot()).contains("玫瑰") })
        dialogRoot().findViewById<View>(R.id.send)!!.performClick()
        assertTrue(app.runUntil(12) { bea.giftsReceived.isNotEmpty() })
        assertEquals(listOf(mapOf("gift_id" to "rose", "sender" to me.id, "num" to 1)), bea.giftsReceived)
        assertEquals(90, me.coin)
        assertTrue(app.runUntil(10) { app.route() == "ttCall" })
    }
}

@RunWith(RobolectricTestRunner::class)
class InCallTopUpTest : CallRun() {
    /** K1 in-call top-up: Bea's video price reaches the app; the charged minute leaves fewer coins than the next one costs, so the call page offers the top-up. */
    @Test
    fun k1InCallTopUpWhenTheCoinsRunLow() {
        start(coins = 15)
        bea.profile["video_price"] = 10
        val call = videoCallBea()
        beaAnswers(call)
        assertTrue(app.runUntil(15) { app.route() == "chargeCoinsInCall" })
        assertEquals(5, me.coin)
        assertEquals("余额不足，充值后可继续通话1分钟", dialogRoot().findViewById<TextView>(ViewIds.descTextView)!!.text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatCallTest : CallRun() {
    /** K1 from the chat: Bea's chat (opened from her page) places a voice call with its call button. */
    @Test
    fun k1CallButtonOfTheChatPlacesACall() {
        start()
        me.greeted[bea.id] = 1
        openBea()
        assertTrue(app.runUntil(5) { view(R.id.bottomChatVip) != null })
        view(R.id.bottomChatVip)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "session2" && view(R.id.callFab) != null })
        view(R.id.callFab)!!.performClick()
        assertTrue(app.runUntil(10) { serverCall()?.let { it.senderId == me.id && !it.content.call.isVideo } == true })
    }
}

@RunWith(RobolectricTestRunner::class)
class CallChargeFirstTest : CallRun() {
    /** K1: coins and free call minutes short of Bea's video price: her page's video button opens the charge flow ("chargeCoins") and places no call. */
    @Test
    fun k1ShortCoinsOpenTheChargeFlowAndNoCall() {
        start(coins = 5)
        bea.profile["video_price"] = 10
        openBea()
        view(R.id.vipBarVideoBtn)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "chargeCoins" })
        assertEquals(null, serverCall())
    }
}
