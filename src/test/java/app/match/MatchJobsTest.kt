package app.match

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.find
import app.testing.rowOf
import app.chat.page.openBobSession
import backend.AppEndpoints
import backend.SocialEndpoints
import backend.Store
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import match.bgmatch.BgMatchHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pb.Session
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.call.hostCallService
import io.agora.rtc.RtcEngine

/** U5: voice and video match with their histories, the match tab, human match, astrology match; signed in. */
@RunWith(RobolectricTestRunner::class)
class MatchJobsTest {
    val app = AppRun()

    @After
    fun tearDown() {
        BgMatchHolder.stopMatch()
        app.stop()
    }

    private lateinit var activity: MainActivity
    private lateinit var me: Store.User
    private lateinit var bea: Store.User

    /** A signed-in man and a woman the stand-in can match him with, Bea; home shown. */
    private fun start() {
        app.signInManWithBea().let { (man, woman) -> me = man; bea = woman }
        activity = app.launch()
    }

    private fun find(p: (View) -> Boolean) = find(activity.window.decorView, p)

    private fun view(id: Int) = find { it.id == id }

    /** The text of this id in the dialog on top (a modal route). */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    private fun text(id: Int) = (view(id) as TextView?)?.text?.toString()

    /** A list row (a RecyclerView's child) shows this text. */
    private fun listShows(s: String) = find { it is TextView && it.text.toString() == s && it.parent is View && generateSequence(it.parent) { p -> p.parent }.any { p -> p is RecyclerView } } != null

    /** How many list rows (a RecyclerView's children) show this text. */
    private fun listRows(s: String): Int {
        val rows = mutableListOf<View>()
        find { if (it is TextView && it.text.toString() == s && it.isShown && generateSequence(it.parent) { p -> p.parent }.any { p -> p is RecyclerView }) rows += it; false }
        return rows.size
    }

    /** The stand-in matched me with a Bea (earlier tests of the class left Beas in the store too). */
    private fun matched(type: String) = synchronized(me.matchHistory) { me.matchHistory.any { it["type"] == type && (it["user_info"] as Map<*, *>)["nickname"] == "Bea" } }

    /** The user allows the location the match asks for. */
    private fun allowLocation() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The network gives a position fix to whoever waits for one. */
    private fun locate() {
        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 31.2; longitude = 121.5; time = System.currentTimeMillis() })
    }

    /**
     * U5: the match tab's history shows its empty text before a match; the tab starts the voice
     * match, the stand-in matches Bea, who calls me (over IM), and "lorsaFenSuccess" names her; back
     * from her call on the tab, the history lists her.
     */
    @Test
    fun u5VoiceMatchFromTheMatchTabAndItsHistory() {
        start()
        app.homeTab(activity, "match")
        assertTrue(app.runUntil(10) { view(R.id.lorsaFenHistory) != null })
        view(R.id.lorsaFenHistory)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "lorsaFenHistory" && view(ViewIds.emptyView) != null })
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "home" && view(ViewIds.bgMatchBtn) != null })
        val idle = text(ViewIds.matchStatus)
        allowLocation()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        view(ViewIds.bgMatchBtn)!!.performClick()
        assertTrue(text(ViewIds.matchStatus) != idle)
        assertEquals(1, BgMatchHolder.matchType)
        assertTrue(app.runUntil(40) { locate(); dialogText(ViewIds.lorsaFenTips)?.contains("Bea") == true })
        assertTrue(matched("voice"))
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.positive)!!.performClick()
        // Bea's voice call comes in
        assertTrue(app.runUntil(10) { app.route() == "ttCall" })
        assertTrue(app.im.chats.values.any { chat -> chat.messages.any { it.receiverId == me.id && it.content.hasCall() && !it.content.call.isVideo } })
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "home" && view(R.id.lorsaFenHistory) != null })
        view(R.id.lorsaFenHistory)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "lorsaFenHistory" && listShows("Bea") })
    }

    /** U5 paging: loading more of a voice history shorter than a page lists each match once. */
    @Test
    fun u5LoadingMoreOfAShortHistoryListsEachMatchOnce() {
        start()
        synchronized(me.matchHistory) {
            me.matchHistory.add(0, mutableMapOf("type" to "voice", "add_time" to (System.currentTimeMillis() / 1000).toInt(), "call_time_length" to 0, "time_desc" to "", "user_info" to SocialEndpoints.userInfo(me, bea), "message_id" to 0L))
        }
        app.homeTab(activity, "match")
        assertTrue(app.runUntil(10) { view(R.id.lorsaFenHistory) != null })
        view(R.id.lorsaFenHistory)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "lorsaFenHistory" && listShows("Bea") })
        (find { it is RefreshLayout && it.isShown } as RefreshLayout).autoLoadMore()
        app.runUntil(3) { listRows("Bea") > 1 }
        assertEquals(1, listRows("Bea"))
    }

    /** U5: back on the match tab after another tab, the page shows the voice match still running and stops it. */
    @Test
    fun u5TheMatchTabFollowsTheRunningMatch() {
        start()
        app.homeTab(activity, "match")
        assertTrue(app.runUntil(10) { view(ViewIds.bgMatchBtn) != null })
        val idle = text(ViewIds.matchStatus)
        view(ViewIds.bgMatchBtn)!!.performClick()
        val matching = text(ViewIds.matchStatus)
        app.homeTab(activity, "local")
        assertTrue(app.runUntil(10) { view(ViewIds.bgMatchBtn) == null })
        app.homeTab(activity, "match")
        assertTrue(app.runUntil(10) { text(ViewIds.matchStatus) == matching })
        view(ViewIds.bgMatchBtn)!!.performClick()
        assertEquals(5, BgMatchHolder.matchType)
        assertEquals(idle, text(ViewIds.matchStatus))
    }

    /**
     * U5: the local tab's video-match entry opens the video match, whose menu opens the video history:
     * empty before a match; the stand-in matches Bea, whose video call I answer; after its first
     * billed minute, with the call behind its floating button, the history lists her with the
     * call's length; I leave the match and hang up.
     */
    @Test
    fun u5VideoMatchAndItsHistory() {
        start()
        allowLocation()
        assertTrue(app.tap(activity, "视频速配"))
        assertTrue(app.runUntil(10) { app.route() == "videoMatch" && view(R.id.action_video_match_history) != null })
        view(R.id.action_video_match_history)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "videoMatchHistory" && view(ViewIds.emptyView) != null })
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "videoMatch" })
        // the user allows the call; Android binds the call service the app asks for
        hostCallService()
        assertTrue(app.runUntil(40) { locate(); matched("video") })
        assertEquals(3, BgMatchHolder.matchType)
        // Only a woman may cancel the video match from the page.
        assertTrue(view(ViewIds.bgMatchBtn) == null)
        assertTrue(app.runUntil(10) { app.route() == "ttCall" && view(ViewIds.videoAnswer) != null })
        val call = app.im.chats.values.flatMap { it.messages }.last { it.receiverId == me.id && it.content.hasCall() }
        RtcEngine.joinRemoteUser(call.content.call.roomId, bea.id.toInt())
        view(ViewIds.videoAnswer)!!.performClick()
        assertTrue(app.runUntil(20) { me.calls.isNotEmpty() })
        // the call goes on behind its floating button (no new match meanwhile)
        view(R.id.toggleFab)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "videoMatch" })
        view(R.id.action_video_match_history)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "videoMatchHistory" && listShows("Bea") && listShows("通话时长: 1分钟") })
        assertTrue(!listShows("Ann"))
        // leaving the video match ends it; back on the call by its button, I hang up
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "videoMatch" })
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "home" && view(R.id.callFab) != null })
        view(R.id.callFab)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "ttCall" })
        view(ViewIds.cancel)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "home" && view(R.id.callFab) == null })
    }

    /** U5: human match shows the stand-in's users; a like is stored, a second one takes it back. */
    @Test
    fun u5HumanMatchLikeIsStored() {
        start()
        RouterHolder.getInstance().navigate("humanMatch", mapOf())
        assertTrue(app.runUntil(10) { view(ViewIds.viewPagerMatch)?.let { pager -> find(pager) { it is TextView && it.text.toString() == "Bea" } } != null })
        view(ViewIds.matchLike)!!.performClick()
        assertTrue(app.runUntil(10) { me.likes.containsKey(bea.id) })
        app.runUntil(1) { false }
        view(ViewIds.matchLike)!!.performClick()
        assertTrue(app.runUntil(10) { !me.likes.containsKey(bea.id) })
    }

    /** U5: a tap on an info card in the chat opens "astrologyMatch", which shows the card's sign and details. */
    @Test
    fun u5AstrologyMatchShowsTheCard() {
        val (root, peerId, chat) = app.openBobSession()
        val card = Session.Chat2CT_InfoCard.newBuilder().setAstrology("Leo").setLocation("Shanghai").addTagList("music")
        app.im.sendMessage(peerId, Session.Chat2MessageSendRequest.newBuilder().setChatId(chat.chatId).setContent(Session.Chat2MessageContent.newBuilder().setInfoCard(card)).build())
        assertTrue(app.runUntil(10) { find(root) { it is TextView && it.text.toString() == "Shanghai · Leo · music" } != null })
        var line = find(root) { it is TextView && it.text.toString() == "Shanghai · Leo · music" }!!
        while (!line.hasOnClickListeners()) line = line.parent as View
        line.performClick()
        assertTrue(app.runUntil(10) { app.route() == "astrologyMatch" && dialogText(R.id.astrologyMatchTitle) == "Leo" })
        assertEquals("Shanghai\nmusic", dialogText(R.id.astrologyMatchInfo))
    }

    /** U4: the recommend tab's say-hi, once the location is allowed and fixed, sends the fix with the greeting. */
    @Test
    fun u4RecommendSayHiSendsTheLocation() {
        start()
        allowLocation()
        assertEquals("31.2" to "121.5", sayHiSendsTheFix(1, "Bea"))
    }

    /** U4: a woman's recommend tab say-hi to Bob, once the location is fixed, sends the fix with the greeting. */
    @Test
    fun u4WomansRecommendSayHiSendsTheLocation() {
        app.backend.store.createUser().apply { sex = 1; age = 30; registerStepStatus = 1; nickname = "Bob" }
        app.signIn { sex = 2 }
        activity = app.launch()
        assertEquals("31.2" to "121.5", sayHiSendsTheFix(0, "Bob"))
    }

    /** U4: a woman's like tab say-hi to Bob, whom she likes, once the location is fixed, sends the fix with the greeting. */
    @Test
    fun u4WomansLikeTabSayHiSendsTheLocation() {
        val bob = app.backend.store.createUser().apply { sex = 1; age = 30; registerStepStatus = 1; nickname = "Bob" }
        app.signIn { sex = 2 }.likes[bob.id] = (System.currentTimeMillis() / 1000).toInt()
        activity = app.launch()
        assertEquals("31.2" to "121.5", sayHiSendsTheFix(1, "Bob"))
    }

    /** Taps say-hi on [name]'s row of the match tab [tab], gives the location fix and answers the (latitude, longitude) the greeting sent. */
    private fun sayHiSendsTheFix(tab: Int, name: String): Pair<String?, String?>? {
        val sent = app.watch("sns/say_hi")
        assertTrue(app.runUntil(10) { (view(R.id.matchTabs) as TabLayout?)?.tabCount == 2 })
        (view(R.id.matchTabs) as TabLayout).getTabAt(tab)!!.select()
        val page = { ((view(R.id.matchContent) as ViewPager2).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(tab)?.itemView }
        assertTrue(app.runUntil(10) { page()?.let { rowOf(it, name) } != null })
        rowOf(page()!!, name)!!.findViewById<View>(R.id.matchSayHi)!!.performClick()
        return app.fixSentIn(sent)
    }
}

/** U6: deep_state's home "homeA", its users and cupid tabs; signed in (a class of its own: deep_state needs a fresh process). */
@RunWith(RobolectricTestRunner::class)
class HomeAUsersJobsTest {
    val app = AppRun()
    private lateinit var activity: MainActivity
    private lateinit var me: Store.User
    private lateinit var bea: Store.User

    @After
    fun tearDown() {
        app.stop()
        AppEndpoints.resetSettings()
    }

    /** With deep_state on, a signed-in man and Bea; "homeA" shown. */
    private fun start() {
        AppEndpoints.deepState = 1
        app.signInManWithBea().let { (man, woman) -> me = man; bea = woman }
        activity = app.launch("homeA", 20)
    }

    private fun view(id: Int) = find(activity.window.decorView) { it.id == id }

    private fun text(id: Int) = (view(id) as TextView?)?.text?.toString()

    /**
     * U6: deep_state's home "homeA" opens on its users tab. On its voice friends tab a card opens
     * the user's page ("userA") and its call button calls her. On its recommend tab a card opens
     * the user; its one button, 心动, greets her and turns 私信, which opens the chat. The
     * complaint opens "feedbackA".
     */
    @Test
    fun u6HomeAUsersListsTheStandInsUsers() {
        start()
        val root = activity.window.decorView
        fun openBeaAndBack() {
            assertTrue(app.runUntil(10) { rowOf(root, "Bea") != null })
            rowOf(root, "Bea")!!.performClick() // the card, not its avatar
            assertTrue(app.route(), app.runUntil(10) { app.route() == "userA" && text(ViewIds.nickname) == "Bea" })
            activity.onBackPressed()
            assertTrue(app.runUntil(10) { app.route() == "homeA" })
        }
        (view(ViewIds.tabLayout) as TabLayout).getTabAt(1)!!.view.performClick()
        assertTrue(app.runUntil(10) { text(R.id.voice_nicknameTv) == "Bea" })
        openBeaAndBack()
        assertTrue(app.runUntil(10) { text(R.id.voice_nicknameTv) == "Bea" })
        view(R.id.voice_callTv)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "ttCall" })
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "homeA" })
        openBeaAndBack()
        assertTrue(app.runUntil(10) { view(ViewIds.tabLayout)?.run { isLaidOut && !isLayoutRequested } == true }) // the page back from "userA" shows before its tab is tapped
        (view(ViewIds.tabLayout) as TabLayout).getTabAt(0)!!.view.performClick()
        fun button() = rowOf(root, "Bea")?.findViewById<TextView>(ViewIds.sayhiOrChatBtn)
        openBeaAndBack()
        assertTrue(app.runUntil(10) { button()?.text?.toString() == "心动" })
        // the card's name, online mark (the stand-in's users are online) and tags show inside its grid cell
        val card = rowOf(root, "Bea") as android.view.ViewGroup
        for (id in listOf(ViewIds.nickname, ViewIds.onlineStateText, ViewIds.simpleInfoTagsView)) {
            val v = card.findViewById<View>(id)!!
            val r = android.graphics.Rect(0, 0, v.width, v.height).also { card.offsetDescendantRectToMyCoords(v, it) }
            assertTrue("$id $r in ${card.width}", v.isShown && r.width() > 0 && r.left >= 0 && r.right <= card.width)
        }
        button()!!.performClick()
        // the greeting waits for a position fix
        app.runUntil(1) { false }
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        for (p in listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER))
            shadowOf(lm).simulateLocation(Location(p).apply { latitude = 31.2; longitude = 121.5; time = System.currentTimeMillis() })
        assertTrue(app.runUntil(10) { button()?.text?.toString() == "私信" })
        button()!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route()?.startsWith("session2") == true })
        activity.onBackPressed()
        openBeaAndBack()
        view(ViewIds.complaint)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "feedbackA" })
    }

    /** U6: homeA's cupid tab lists the stand-in's users, Bea's card with three of her five photos and "+2"; a card opens that user's page ("userA"); back, its pill reading 心动 greets the user once located, and then reads 私信 and opens the chat. */
    @Test
    fun u6CupidListsUsersAndOpensOne() {
        start()
        for (i in 1..5) bea.photos.add(mutableMapOf("id" to i.toLong(), "url" to "bea$i.jpg", "thumbnail" to "bea$i.jpg", "path" to "bea$i.jpg", "status" to 1))
        activity.findViewById<View>(ViewIds.homeBottomNavigationView2)!!.findViewById<View>(1)!!.performClick()
        assertTrue(app.runUntil(10) { view(ViewIds.tabLayout) == null && text(R.id.nicknameText) == "Bea" })
        val card = rowOf(activity.window.decorView, "Bea")!!
        assertEquals(listOf(true, true, true, true, false), listOf(R.id.photoImage1, R.id.photoImage2, R.id.photoImage3, R.id.photoMoreText, R.id.haventUploadPhotoText).map { card.findViewById<View>(it)!!.isShown })
        assertEquals("+2", card.findViewById<TextView>(R.id.photoMoreText)!!.text.toString())
        rowOf(activity.window.decorView, "Bea")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "userA" && text(R.id.nickname) == "Bea" })
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "homeA" && text(R.id.nicknameText) == "Bea" })
        // The pill shows its word over it, in the frame that holds it.
        val button = { word: String -> find(activity.window.decorView) { it.id == R.id.sayHiOrChatImageBtn && it.contentDescription == word && find(it.parent as View) { w -> w is TextView && w.isShown && w.text.toString() == word } != null } }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        button("心动")!!.performClick()
        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2; longitude = 121.5 }
        assertTrue(app.runUntil(10) { shadowOf(lm).simulateLocation(fix.apply { time = System.currentTimeMillis() }); me.greeted.containsKey(bea.id) })
        assertTrue(app.runUntil(10) { button("私信") != null })
        button("私信")!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route()?.startsWith("session") == true })
    }
}
