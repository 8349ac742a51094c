package com.alreria.android.pages.home

import android.app.Instrumentation
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.WebView
import android.widget.TextView
import app.core.ViewIds
import app.login.LoginManager
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.dialogView
import app.testing.shownTexts
import app.ui.NotFoundPage
import app.ui.home.BroadcastQueue
import app.web.WebModalPage
import backend.Store
import com.alreria.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import pb.Conversation
import pb.Default
import pb.Notice
import java.lang.reflect.Proxy
import java.time.LocalDate

/** Signs in a male user, starts the app and waits until the IM server has the user online. */
private fun AppRun.start(setup: Store.User.() -> Unit = {}): Pair<MainActivity, Long> {
    val me = signIn { vip = false; sex = 1; setup() }
    val activity = launch()
    assertTrue(runUntil(10) { im.isOnline(me.id) })
    return activity to me.id
}

private fun notifications(activity: MainActivity) =
    shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

/** A notice notification's tap as the system delivers it: type "notice" and the router. */
private fun tapNotice(activity: MainActivity, router: String) {
    val intent = Intent(activity, MainActivity::class.java).putExtra("router", router).putExtra("type", "notice")
    Instrumentation().callActivityOnNewIntent(activity, intent)
}

// S4 deep links and web pages, S6 IM pushes handled by MainActivity, for a signed-in user. The IM
// client connects once per process, so each job has its own class (surefire: own JVM).

@RunWith(RobolectricTestRunner::class)
class NoticePushJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** S6: a notice push shows a system notification with the text; its tap opens the pushed route. */
    @Test
    fun s6_noticePushShowsANotificationThatOpensItsRoute() {
        val (activity, me) = app.start()
        assertTrue(app.im.pushNotice(me, Notice.NoticePushType.Notice, "You have a new like", "notice"))
        assertTrue(app.runUntil(10) { notifications(activity).isNotEmpty() })
        val n = notifications(activity).single()
        assertEquals("You have a new like", shadowOf(n).contentText)
        Instrumentation().callActivityOnNewIntent(activity, shadowOf(n.contentIntent).savedIntent)
        assertTrue(app.route(), app.runUntil(10) { app.route() == "notice" })
    }
}

@RunWith(RobolectricTestRunner::class)
class TwoNoticesPushJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** S6: two notice pushes with different routes; the earlier notification's tap still opens its own route. */
    @Test
    fun s6_eachNoticeNotificationOpensItsOwnRoute() {
        val (activity, me) = app.start()
        assertTrue(app.im.pushNotice(me, Notice.NoticePushType.Notice, "You have a new like", "notice"))
        assertTrue(app.runUntil(10) { notifications(activity).isNotEmpty() })
        val first = notifications(activity).single()
        assertTrue(app.im.pushNotice(me, Notice.NoticePushType.Notice, "Your feed was liked", "feedThumbUp"))
        assertTrue(app.runUntil(10) { notifications(activity).any { shadowOf(it).contentText == "Your feed was liked" } })
        Instrumentation().callActivityOnNewIntent(activity, shadowOf(first.contentIntent).savedIntent)
        assertTrue(app.route(), app.runUntil(10) { app.route() == "notice" })
    }
}

@RunWith(RobolectricTestRunner::class)
class KickOutPushJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** S6: kick-out: the toast, and once the server refuses the session the user is signed out to register. */
    @Test
    fun s6_kickOutSignsTheUserOut() {
        val (_, me) = app.start()
        assertTrue(app.im.pushNotice(me, Notice.NoticePushType.KickOut, "", ""))
        assertTrue(app.runUntil(10) { ShadowToast.showedToast("\u5f53\u524d\u5e10\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55") })
        app.backend.store.sessions.clear()
        app.im.dropConnections(me)
        assertTrue(app.route(), app.runUntil(20) { app.route() == "register" })
        assertEquals(null, LoginManager.instance.getSid())
    }
}

@RunWith(RobolectricTestRunner::class)
class ProfilePushJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** S6: a profile-update push reloads the signed-in user's profile from the server, as does a refresh push. */
    @Test
    fun s6_profileUpdatePushReloadsTheProfile() {
        val (activity, me) = app.start()
        app.backend.store.users[me]!!.nickname = "Annie"
        assertTrue(app.im.pushNotice(me, Notice.NoticePushType.ProfileInfoUpdate, "", ""))
        assertTrue(app.runUntil(10) { LoginManager.getUserProfile()?.nickname == "Annie" })
        // A refresh push reloads the profile the home pages show.
        app.backend.store.users[me]!!.nickname = "Anna"
        assertTrue(app.im.pushRefresh(me))
        assertTrue(app.runUntil(10) { activity.messageViewModel.userProfile.value?.nickname == "Anna" })
    }
}

@RunWith(RobolectricTestRunner::class)
class LedPushJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** S6: an LED broadcast is queued (lock time 0 shows 15 times) and plays on the local tab's strip with its showings left. */
    @Test
    fun s6_ledBroadcastPlaysOnTheLocalTab() {
        val (activity, _) = app.start()
        val led = Default.LedBroadcastMessage.newBuilder().setContent("Bob sent Ann a rose").setLockTime(0).build()
        assertTrue(app.im.broadcastLed(led) > 0)
        assertTrue(app.runUntil(10) { BroadcastQueue.messages.any { it.headerImageContent == "Bob sent Ann a rose" } })
        assertEquals(15, BroadcastQueue.messages.last().headerImageMaxShowTimes)
        assertTrue(shownTexts(activity.window.decorView).toString(),
            app.runUntil(10) { "Bob sent Ann a rose" in shownTexts(activity.window.decorView) })
        // the line shown carries its showings left
        assertTrue(shownTexts(activity.window.decorView).toString(),
            app.runUntil(5) { "锁屏${BroadcastQueue.messages.last().broadcastShowLeftTime}s" in shownTexts(activity.window.decorView) })
    }

    /** S6: after the app's activity is destroyed and the app is opened again, an LED broadcast is queued once, not by the old activity too. */
    @Test
    fun s6_ledBroadcastIsQueuedOnceAfterTheAppIsReopened() {
        app.start()
        app.stop()
        app.start()
        val led = Default.LedBroadcastMessage.newBuilder().setContent("Cid sent Ann a rose").build()
        assertTrue(app.im.broadcastLed(led) > 0)
        assertTrue(app.runUntil(10) { BroadcastQueue.messages.any { it.headerImageContent == "Cid sent Ann a rose" } })
        app.runUntil(1) { false }
        assertEquals(1, BroadcastQueue.messages.count { it.headerImageContent == "Cid sent Ann a rose" })
    }
}

@RunWith(RobolectricTestRunner::class)
class PopWindowPushJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** S6: a pop-window push shows its text in "commonAlert"; the button opens the pushed route. */
    @Test
    fun s6_popWindowPushShowsAnAlertWhoseButtonOpensItsRoute() {
        val (_, me) = app.start()
        val push = Default.PopWindowPushResponse.newBuilder().setDesc("Your weekly reward is ready")
            .setBottomBtnText("Open").setBottomBtnRouter("notice").build()
        assertTrue(app.im.pushTo(me, Default.PackageType.PopWindowPush, push))
        assertTrue(app.route(), app.runUntil(10) { app.route() == "commonAlert" && dialogView(R.id.alertButton)?.isShown == true })
        assertEquals("Your weekly reward is ready", (dialogView(R.id.alertContent) as TextView).text.toString())
        dialogView(R.id.alertButton)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "notice" })
    }
}

@RunWith(RobolectricTestRunner::class)
class BannerPushJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** S6: a chat message pushed while its chat is closed shows in the banner; a tap opens the chat, as does its notification's tap. */
    @Test
    fun s6_messageBannerTapOpensTheChat() {
        val (activity, me) = app.start()
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 2 }
        val message = Conversation.ChatMessage.newBuilder().setSenderId(bob.id).setReceiverId(me)
            .setUser(app.im.profile(bob.id)).build()
        ShadowChoreographer.setPaused(true) // frames follow the clock, so the banner stays its 3 s
        assertTrue(app.im.pushTo(me, Default.PackageType.ChatMessagePush, message))
        val banner = activity.findViewById<View>(R.id.notice)!!
        assertTrue(app.runUntil(10) { banner.visibility == View.VISIBLE })
        assertTrue(shownTexts(banner).toString(), "Bob" in shownTexts(banner))
        banner.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route()?.endsWith("session") == true })
        assertTrue(app.runUntil(10) { "Bob" in shownTexts(activity.window.decorView) })
        // The tap on a chat message's system notification (the message's bytes) opens that chat too.
        val carol = app.backend.store.createUser().also { it.nickname = "Carol"; it.sex = 2 }
        val fromCarol = message.toBuilder().setSenderId(carol.id).setUser(app.im.profile(carol.id)).build()
        Instrumentation().callActivityOnNewIntent(activity,
            Intent(activity, MainActivity::class.java).putExtra("message", fromCarol.toByteArray()))
        assertTrue(shownTexts(activity.window.decorView).toString(),
            app.runUntil(10) { "Carol" in shownTexts(activity.window.decorView) && app.route()?.endsWith("session") == true })
    }
}

@RunWith(RobolectricTestRunner::class)
class Chat2BannerPushJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** S6: a peer's message as the app sends them (Chat2) shows in the banner with its sender and text; a tap opens the chat. */
    @Test
    fun s6_chat2MessageShowsInTheBanner() {
        val (activity, me) = app.start()
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 2 }
        ShadowChoreographer.setPaused(true) // frames follow the clock, so the banner stays its 3 s
        app.backend.chatSink.sendText(bob.id, me, "hello Ann")
        val banner = activity.findViewById<View>(R.id.notice)!!
        assertTrue(app.runUntil(10) { banner.visibility == View.VISIBLE })
        assertEquals(listOf("Bob", "hello Ann"), shownTexts(banner))
        banner.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route()?.endsWith("session") == true })
    }
}

@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** S4: deep links: https -> "web" with the session filled in, harden:// -> its route or the user page, "pop" back, failures and unknown paths -> "page404". */
    @Test
    fun s4_deepLinksReachTheirPages() {
        val (activity, _) = app.start()
        tapNotice(activity, "https://h5.example/task?sid=[sid]")
        assertTrue(app.route(), app.runUntil(10) { app.route() == "web" })
        val web = activity.findViewById<android.webkit.WebView>(R.id.webView)
        assertEquals("https://h5.example/task?sid=" + LoginManager.instance.getSid(), shadowOf(web).lastLoadedUrl)
        tapNotice(activity, "pop")
        assertTrue(app.route(), app.runUntil(10) { app.route() == "home" })
        tapNotice(activity, "harden://?url=notice")
        assertTrue(app.route(), app.runUntil(10) { app.route() == "notice" })
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 2 }
        tapNotice(activity, "harden://?url=user&params=userId%3D" + bob.id)
        assertTrue(app.route(), app.runUntil(10) { app.route() == "user" })
        // A party link without its party id fails and opens the not-found page instead.
        tapNotice(activity, "harden://?url=sessionParty&params=")
        assertTrue(app.route(), app.runUntil(10) { RouterHolder.getInstance().current is NotFoundPage })
        tapNotice(activity, "pop")
        assertTrue(app.route(), app.runUntil(10) { app.route() == "user" })
        tapNotice(activity, "noSuchPage")
        assertTrue(app.route(), app.runUntil(10) { RouterHolder.getInstance().current is NotFoundPage })
    }
}

/** A JsPromptResult as the WebView hands it to onJsPrompt; answer() is what the page's prompt() returns. */
private class Prompt {
    var answer: String? = null
    val result: JsPromptResult = run {
        val receiverType = Class.forName("android.webkit.JsResult\$ResultReceiver")
        val receiver = Proxy.newProxyInstance(receiverType.classLoader, arrayOf(receiverType)) { _, _, args ->
            answer = JsPromptResult::class.java.getMethod("getStringResult").invoke(args!![0]) as String?
            null
        }
        JsPromptResult::class.java.getConstructor(receiverType).newInstance(receiver)
    }
}

@RunWith(RobolectricTestRunner::class)
class WebBridgeJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** A page's window.prompt("action?query") as the WebView passes it to the page's chrome client. */
    private fun WebView.prompt(message: String): Prompt = Prompt().also {
        assertTrue(shadowOf(this).webChromeClient!!.onJsPrompt(this, url, message, "", it.result))
    }

    /** S4: the Me tab's 开通会员 opens the VIP page in "web"; its JS bridge: clock-in, phone credit, unknown actions, product purchase (unpaid), coin top-up whose WeChat checkout ("webModal") the checkout page closes as failed, invite. */
    @Test
    fun s4_webPageBridgeReachesItsActions() {
        // Today's clock-in done, so the start's pop-ups leave it alone; then a new day begins.
        val (activity, me) = app.start { lastClockInDay = LocalDate.now().toEpochDay(); newbieGiftFetched = true }
        app.backend.store.users[me]!!.lastClockInDay -= 1
        app.homeTab(activity, "me")
        val vip = { activity.findViewById<View>(ViewIds.openVip)?.takeIf { it.isShown } }
        assertTrue(app.runUntil(10) { vip() != null })
        vip()!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "web" })
        val web = activity.findViewById<WebView>(R.id.webView)!!
        val user = app.backend.store.users[me]!!

        val clockIn = web.prompt("clockin")
        assertTrue(app.runUntil(10) { clockIn.answer != null })
        assertTrue(clockIn.answer!!, clockIn.answer!!.contains("\"resultCode\":0"))
        assertEquals(LocalDate.now().toEpochDay(), user.lastClockInDay)

        // S4 phone credit: signed today and fetched, for the user's bound phone.
        val sign = web.prompt("phone_recharge_sign")
        assertTrue(app.runUntil(10) { sign.answer?.contains("\"resultCode\":0") == true })
        assertEquals(LocalDate.now().toEpochDay(), user.phoneRechargeSignDay)
        val recharge = web.prompt("phone_recharge")
        assertTrue(app.runUntil(10) { recharge.answer?.contains("\"resultCode\":0") == true })
        assertTrue(user.phoneRechargeFetched)

        val unknown = web.prompt("no_such_action")
        assertTrue(app.runUntil(10) { unknown.answer?.contains("\"resultCode\":1") == true })

        web.prompt("buy_product?sn=vip_1m&pay_type=alipay&type=vip")
        assertTrue(app.runUntil(10) { app.backend.store.orders.values.any { it.productSn == "vip_1m" && it.userId == me } })
        // its "loading" goes once the pay SDK has answered (a page pushed before would go with it)
        assertTrue(app.route(), app.runUntil(10) { app.route() == "web" })
        assertEquals(false, user.vip)

        web.prompt("charge_coin")
        assertTrue(app.route(), app.runUntil(10) { app.route() == "chargeCoins" && dialogView(ViewIds.wechatPay)?.isShown == true })
        // its WeChat checkout ("webModal") over the page: the checkout page closes it through the bridge as failed.
        dialogView(ViewIds.wechatPay)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "webModal" })
        val modal = RouterHolder.getInstance().current as WebModalPage
        modal.requireView().findViewById<WebView>(R.id.webView)!!.prompt("pay_result?code=2")
        assertTrue(app.route(), app.runUntil(10) { app.route() == "web" })
        assertTrue(app.backend.store.orders.values.any { it.userId == me && it.paymentMethod == "wxpayh5" && it.status == 0 })

        // Inviting needs a verified user: the prompt explains it, and its dismissal answers false.
        val invite = web.prompt("invite?content=Join me")
        assertTrue(app.route(), app.runUntil(10) { app.route() == "confirm" && dialogView(ViewIds.negative)?.isShown == true })
        dialogView(ViewIds.negative)!!.performClick()
        assertTrue(app.runUntil(10) { invite.answer == "false" })
    }
}
