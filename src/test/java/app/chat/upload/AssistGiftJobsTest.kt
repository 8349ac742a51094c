package app.chat.upload

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.R as AppR
import app.core.ViewIds
import app.media.AudioPlayer
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.dialogRoot
import app.testing.find
import app.testing.idTexts
import app.testing.shownTexts
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Message assistant (C4), gifts and paid actions (P3, P4), against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class AssistGiftJobsTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** Opens "messageAssistant" from the Me tab's 设置, then the settings page's say-hi entry; the window's root. */
    private fun openAssistant(activity: Activity): View {
        val root = activity.window.decorView
        assertTrue(app.route(), app.openFromMe(activity, "设置", "settings"))
        root.findViewById<View>(ViewIds.sayHiMessage)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "messageAssistant" })
        return root
    }

    /** C4: settings -> "messageAssistant" -> "sayHiMessageEdit"; a slot's text is written in "uploadText" and stored; 编辑 shows each row's edit button, which asks for the kind too; back and open again. */
    @Test
    fun c4SayHiTextIsStoredThroughTheAssistant() {
        val me = app.signIn()
        val activity = app.launch()
        val root = openAssistant(activity)
        root.findViewById<View>(AppR.id.sayHiEntry)!!.performClick()
        val row = { i: Int -> root.findViewById<RecyclerView>(ViewIds.sayHiMsgRecyclerView)!!.getChildAt(i) }
        assertTrue(app.runUntil(10) { app.route() == "sayHiMessageEdit" && idTexts(root).contains("timeTitle=08:00-12:00") })
        // a text row is drawn by HelloMessageViewHolder, its text in contentTextView
        assertEquals(listOf("timeTitle=12:00-18:00", "numberOrderTextView=2", "contentTextView=点击编辑"), idTexts(row(1)))
        row(1).findViewById<View>(AppR.id.contentTextView)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "uploadReplySelection" })
        dialogRoot().findViewById<View>(AppR.id.uploadTextContainer)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "uploadText" })
        root.findViewById<TextView>(ViewIds.contentEditText)!!.text = "你好，很高兴认识你"
        root.findViewById<View>(ViewIds.upload)!!.performClick()
        assertTrue(app.runUntil(12) { app.route() == "sayHiMessageEdit" && idTexts(root).contains("contentTextView=你好，很高兴认识你") })
        assertEquals("你好，很高兴认识你", me.hiItems[2]!!["content"])
        assertEquals("text", me.hiItems[2]!!["msg_type"])
        assertTrue(app.tap(activity, "编辑") && app.runUntil(5) { row(0).findViewById<View>(AppR.id.edit)!!.isShown })
        row(0).findViewById<View>(AppR.id.edit)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "uploadReplySelection" })
        dialogRoot().findViewById<View>(AppR.id.cancel)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "sayHiMessageEdit" })
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "messageAssistant" })
        root.findViewById<View>(AppR.id.sayHiEntry)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "sayHiMessageEdit" && idTexts(row(1)) == listOf("timeTitle=12:00-18:00", "numberOrderTextView=2", "auditing=审核中", "contentTextView=你好，很高兴认识你") })
    }

    /** C4: the assistant's switch shows the user's setting and a change is stored; "sayHiReplyEdit" -> "uploadVoice": the demo text shows, a recording of 5 s or more is uploaded as the slot's voice reply; a row's edit button asks for the kind too; back and open again. */
    @Test
    fun c4SwitchAndVoiceReplyAreStored() {
        val me = app.signIn { profile["messenger_switch"] = "open" }
        val activity = app.launch() as FragmentActivity
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val root = openAssistant(activity)
        val switch = root.findViewById<CompoundButton>(AppR.id.messengerSwitch)!!
        // the switch shows the user's setting
        assertTrue(switch.isChecked)
        switch.performClick()
        // the "loading" page covers the assistant until the answer lands and the switch is enabled again
        assertTrue(app.runUntil(10) { me.profile["messenger_switch"] == "close" && switch.isEnabled && app.route() == "messageAssistant" })
        root.findViewById<View>(AppR.id.replyEntry)!!.performClick()
        val row = { i: Int -> root.findViewById<RecyclerView>(AppR.id.replyList)!!.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }.getChildAt(i) }
        assertTrue(app.runUntil(15) { app.route() == "sayHiReplyEdit" && root.findViewById<RecyclerView>(AppR.id.replyList)!!.adapter?.itemCount == 4 })
        // ReplyListController's greeting heads the rows; each row has its number and edit button
        assertEquals(listOf("item_text=你好"), idTexts(row(0)))
        assertEquals(listOf("numberOrderTextView=1", "contentTextView=点击编辑"), idTexts(row(1)))
        row(1).findViewById<View>(ViewIds.contentTextView)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "uploadReplySelection" })
        dialogRoot().findViewById<View>(AppR.id.uploadVoiceContainer)!!.performClick()
        assertTrue(app.runUntil(12) { app.route() == "uploadVoice" && root.findViewById<TextView>(ViewIds.contentTextView)!!.text.length > 5 })
        val record = root.findViewById<View>(AppR.id.voiceRecordBtn)!!
        record.performClick()
        app.runUntil(6) { false }
        record.performClick()
        // The recorder stand-in writes no audio: the test puts the bytes the microphone would have.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<UploadTextEditPage>().single()
        page.voiceFile!!.writeBytes(ByteArray(2048) { it.toByte() })
        root.findViewById<View>(AppR.id.voiceUploadBtn)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "sayHiReplyEdit" })
        assertEquals("voice", me.replyItems[1]!!["msg_type"])
        assertTrue(me.replyItems[1]!!["voice_time"] as Int >= 5)
        val voiceRow = listOf("numberOrderTextView=1", "auditing=审核中", "voiceTimeLength=${me.replyItems[1]!!["voice_time"]}")
        assertTrue(app.runUntil(10) { idTexts(row(1)) == voiceRow })
        row(2).findViewById<View>(ViewIds.edit)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "uploadReplySelection" })
        dialogRoot().findViewById<View>(AppR.id.cancel)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "sayHiReplyEdit" })
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "messageAssistant" })
        // the page made again shows the setting chosen and sends nothing (its "loading" took the next page away with it)
        root.findViewById<CompoundButton>(AppR.id.messengerSwitch)!!.let { assertTrue(!it.isChecked && it.isEnabled) }
        root.findViewById<View>(AppR.id.replyEntry)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "sayHiReplyEdit" && root.findViewById<RecyclerView>(AppR.id.replyList)!!.adapter?.itemCount == 4 && idTexts(row(1)) == voiceRow })
    }

    /** C4: the local tab's (MatchPage) mission button opens "mission", whose button opens the first task left, "wantChat": it lists the VIP men. A row opens the man's "user" page and plays his voice slogan; its say-hi greets him with the location, and his row's chat button then opens the chat. Opened again, it lists the men not greeted; greeting them all goes through "editSayHiAlert" and "editOneClickSayHiMsg": the text is stored and every listed man greeted. */
    @Test
    fun c4WantChatGreetsAllWithTheOneClickText() {
        val voice = "http://127.0.0.1/vip2.mp3"
        val men = (1..2).map { n -> app.backend.store.createUser().apply { sex = 1; vip = true; registerStepStatus = 1; nickname = "Vip$n"; age = 30 } }
        men[1].profile.putAll(mapOf("voice_slogan_url" to voice, "voice_slogan_time" to 5))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(voice)), ShadowMediaPlayer.MediaInfo(5000, 0))
        val me = app.signIn { sex = 2; coin = 10 }
        val activity = app.launch()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(lm()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val root = activity.window.decorView
        val list = { root.findViewById<RecyclerView>(AppR.id.wantChatList)!! }
        val button = { id: Int -> list().getChildAt(0).findViewById<View>(id)!! }
        val open = { rows: Int ->
            assertTrue(app.runUntil(10) { app.route() == "home" })
            app.homeTab(activity, "local")
            assertTrue(app.runUntil(10) { root.findViewById<View>(ViewIds.missionFab)?.hasOnClickListeners() == true })
            root.findViewById<View>(ViewIds.missionFab)!!.performClick()
            assertTrue(app.runUntil(10) { app.route() == "mission" })
            dialogRoot().findViewById<View>(ViewIds.bottomBtn)!!.performClick()
            assertTrue(app.runUntil(12) { app.route() == "wantChat" && list().childCount == rows && root.findViewById<View>(AppR.id.sayHiAllBtn)!!.isEnabled })
        }
        open(2)
        assertEquals("Vip2", (button(AppR.id.matchNickname) as TextView).text.toString())
        list().getChildAt(0).performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" })
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "wantChat" && list().childCount == 2 })
        button(AppR.id.matchVoice).performClick()
        assertEquals(men[1].id.toString(), AudioPlayer.currentKey)
        button(AppR.id.matchSayHi).performClick()
        app.runUntil(1) { false }
        locate()
        assertTrue(app.runUntil(10) { me.greeted.keys == setOf(men[1].id) && button(AppR.id.matchChat).isShown && !button(AppR.id.matchSayHi).isShown })
        button(AppR.id.matchChat).performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" })
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "wantChat" })
        activity.onBackPressed()
        open(1)
        root.findViewById<View>(AppR.id.sayHiAllBtn)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "editSayHiAlert" })
        dialogRoot().findViewById<View>(ViewIds.confirm)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "editOneClickSayHiMsg" })
        root.findViewById<TextView>(ViewIds.editText)!!.text = "晚上好，交个朋友吧"
        root.findViewById<View>(ViewIds.saveAndSendBtn)!!.performClick()
        assertTrue(app.runUntil(12) { app.route() == "wantChat" && me.greeted.keys == men.map { it.id }.toSet() })
        assertEquals("晚上好，交个朋友吧", me.quickSayHi)
        assertTrue(app.runUntil(10) { list().childCount == 0 && !root.findViewById<View>(AppR.id.sayHiAllBtn)!!.isEnabled })
    }

    /** A woman the match tab recommends to the signed-in man; her page is opened from her row, as a user does. */
    private fun openUserPage(activity: Activity, name: String) {
        val root = activity.window.decorView
        assertTrue(app.runUntil(10) { find(root) { it is TextView && it.text.toString() == name } != null })
        var row = find(root) { it is TextView && it.text.toString() == name }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" && root.findViewById<View>(ViewIds.giftFab)?.isShown == true })
    }

    private fun woman(name: String) = app.backend.store.createUser().apply { sex = 2; age = 22; registerStepStatus = 1; nickname = name }

    /** P3: the user page's gift button opens "giftModal" with the shop's gifts and the coins; sending the first one takes its coins and the woman receives it. */
    @Test
    fun p3GiftFromTheUserPageIsPaidWithCoins() {
        val gia = woman("Gia")
        val me = app.signIn { sex = 1; coin = 100 }
        val activity = app.launch()
        openUserPage(activity, "Gia")
        activity.window.decorView.findViewById<View>(ViewIds.giftFab)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "giftModal" && shownTexts(dialogRoot()).containsAll(listOf("玫瑰", "爱心")) })
        dialogRoot().findViewById<View>(ViewIds.send)!!.performClick()
        assertTrue(app.runUntil(12) { gia.giftsReceived.isNotEmpty() })
        assertEquals(listOf(mapOf("gift_id" to "rose", "sender" to me.id, "num" to 1)), gia.giftsReceived)
        assertEquals(90, me.coin)
        assertTrue(app.runUntil(10) { app.route() == "user" })
    }

    /** P3: the backpack tab lists the held gifts (wealth/items/gift_list) and sends one without coins (send_gift_from_items). */
    @Test
    fun p3TheBackpackSendsAHeldGift() {
        val hana = woman("Hana")
        val me = app.signIn { sex = 1; coin = 0 }
        me.giftItems["heart"] = 2
        val activity = app.launch()
        openUserPage(activity, "Hana")
        activity.window.decorView.findViewById<View>(ViewIds.giftFab)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "giftModal" && shownTexts(dialogRoot()).contains("玫瑰") })
        val panel = dialogRoot()
        panel.findViewById<TabLayout>(ViewIds.giftTopLayout)!!.getTabAt(1)!!.select()
        assertTrue(app.runUntil(10) { shownTexts(panel).containsAll(listOf("爱心", "x2")) })
        panel.findViewById<View>(ViewIds.send)!!.performClick()
        assertTrue(app.runUntil(12) { hana.giftsReceived.isNotEmpty() })
        assertEquals(listOf(mapOf("gift_id" to "heart", "sender" to me.id, "num" to 1)), hana.giftsReceived)
        assertEquals(1, me.giftItems["heart"])
        assertEquals(0, me.coin)
        assertTrue(app.runUntil(10) { app.route() == "user" })
    }

    /** P3, P2: short of coins the gift panel's send opens the app's "chargeCoins" dialog with its specs; paying through the SDK leaves the order unpaid and nothing is sent. */
    @Test
    fun p3NoCoinsPromptsACharge() {
        val kim = woman("Kim")
        val me = app.signIn { sex = 1; coin = 0 }
        val activity = app.launch()
        openUserPage(activity, "Kim")
        activity.window.decorView.findViewById<View>(ViewIds.giftFab)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "giftModal" && shownTexts(dialogRoot()).contains("玫瑰") })
        dialogRoot().findViewById<View>(ViewIds.send)!!.performClick()
        assertTrue(app.runUntil(12) { app.route() == "chargeCoins" && idTexts(dialogRoot()).contains("diamondCountTitleTextView=60金币") })
        dialogRoot().findViewById<View>(ViewIds.alipayNative)!!.performClick()
        assertTrue(app.runUntil(10) { app.backend.store.orders.values.any { it.userId == me.id } })
        assertEquals(listOf("coin_60/alipay/0"), app.backend.store.orders.values.filter { it.userId == me.id }.map { "${it.productSn}/${it.paymentMethod}/${it.status}" })
        assertTrue(kim.giftsReceived.isEmpty())
        assertEquals(0, me.coin)
    }

    /** The network gives a position fix to whoever waits for one. */
    private fun locate() {
        shadowOf(lm()).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 31.2; longitude = 121.5; time = System.currentTimeMillis() })
    }

    private fun lm() = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * P4: the user page's say-hi button, short of coins, shows the app's charge prompt; closing it
     * greets nobody and asks no more. With the stand-in's 10 coins the greeting is sent and paid.
     */
    @Test
    fun p4SayHiPromptsAChargeOrTakesCoins() {
        val ivy = woman("Ivy")
        val me = app.signIn { sex = 1; coin = 0 }
        val activity = app.launch()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(lm()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        openUserPage(activity, "Ivy")
        val hello = activity.window.decorView.findViewById<View>(AppR.id.bottomVipHello)!!
        hello.performClick()
        app.runUntil(1) { false }
        locate()
        assertTrue(app.runUntil(10) { app.route() == "chargeCoins" })
        RouterHolder.getInstance().popCurrent(null)
        assertTrue(app.runUntil(10) { app.route() == "user" })
        app.runUntil(3) { false }
        assertEquals("user", app.route())
        assertTrue(me.greeted.isEmpty())
        me.coin = 10
        hello.performClick()
        app.runUntil(1) { false }
        locate()
        assertTrue(app.runUntil(10) { me.greeted.containsKey(ivy.id) })
        assertEquals(0, me.coin)
        assertEquals("user", app.route())
    }
}
