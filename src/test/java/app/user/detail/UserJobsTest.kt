package app.user.detail

import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.find
import app.testing.rowOf
import backend.Store
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import androidx.viewpager2.widget.ViewPager2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** U1-U4: another user's page, report / block, the relation lists and the match tab's recommend list, signed in. */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    private lateinit var activity: MainActivity
    private lateinit var me: Store.User
    private lateinit var bea: Store.User

    /** A signed-in man with coins and a woman the stand-in recommends to him; home shown. */
    private fun start() {
        app.signInManWithBea().let { (man, woman) -> me = man; bea = woman }
        activity = app.launch()
    }

    private fun find(p: (View) -> Boolean) = find(activity.window.decorView, p)

    private fun text(s: String) = find { it is TextView && it.text.toString() == s }

    /** Bea shows inside the view of this id (the relationship page's list, not the home tab below it). */
    private fun beaIn(id: Int) = activity.findViewById<View>(id)?.let { box -> find(box) { it is TextView && it.text.toString() == "Bea" } } != null

    private fun view(id: Int) = find { it.id == id }

    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** U4 then U1: the local tab lists Bea; tapping her row opens her page with her nickname. */
    private fun openBeaFromMatchTab() {
        assertTrue(app.runUntil(10) { text("Bea") != null })
        var row: View = text("Bea")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" && (view(R.id.nickname) as TextView?)?.text == "Bea" })
    }

    @Test
    fun u4u1TheRecommendListOpensAUserWhoIsLiked() {
        start()
        openBeaFromMatchTab()
        view(R.id.likeBtn)!!.performClick()
        assertTrue(app.runUntil(10) { me.likes.containsKey(bea.id) })
        assertTrue(app.runUntil(5) { view(R.id.alreadyLikeBtn) != null })
    }

    /** U1: a link to Bea's page (a notice's, which loads her details before the page opens) opens it; its like goes to her. */
    @Test
    fun u1ALinkedUserIsLiked() {
        start()
        val link = Intent(activity, MainActivity::class.java).putExtra("router", "harden://?url=user&params=userId%3D${bea.id}").putExtra("type", "notice")
        Instrumentation().callActivityOnNewIntent(activity, link)
        assertTrue(app.runUntil(10) { app.route() == "user" && (view(R.id.nickname) as TextView?)?.text == "Bea" })
        view(R.id.likeBtn)!!.performClick()
        assertTrue(app.runUntil(10) { me.likes.containsKey(bea.id) })
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The posts listed on the shown user page's timeline tab. */
    private fun timeline(): List<String> =
        fragments(activity.supportFragmentManager).filterIsInstance<UserDetailFragment>().lastOrNull()?.viewModel?.timelineItems?.value?.map { it.content }.orEmpty()

    /** U1 timeline: Bea's 23 posts; her page lists the newest 20, loading more appends the other 3. */
    @Test
    fun u1TheTimelineLoadsItsNextPage() {
        start()
        (1..23).forEach { app.backend.store.newFeed(bea, "Post $it", listOf(), listOf(), "", "", "") }
        openBeaFromMatchTab()
        val newest = (23 downTo 1).map { "Post $it" }
        assertTrue(timeline().toString(), app.runUntil(10) { timeline() == newest.take(20) })
        (find { it is RefreshLayout && it.isShown } as RefreshLayout).autoLoadMore()
        assertTrue(timeline().toString(), app.runUntil(10) { timeline() == newest })
    }

    /** U1: the man sees Bea's wealth level, not her charm level, in her page's wealth block. */
    @Test
    fun u1TheWealthBlockShowsTheWealthLevel() {
        start()
        val detail = app.backend.handler("user/titan/detail")
        @Suppress("UNCHECKED_CAST")
        app.backend.on("user/titan/detail") { r -> (detail.handle(r) as MutableMap<String, Any?>).apply { (get("user_info") as MutableMap<String, Any?>).putAll(mapOf("wealth_level" to 5, "charm_level" to 2)) } }
        openBeaFromMatchTab()
        assertTrue(app.runUntil(10) { (view(R.id.wealthLevelText) as TextView?)?.text?.toString() == "5" })
    }

    @Test
    fun u2BlockAndUnblockFromTheMoreMenu() {
        start()
        openBeaFromMatchTab()
        activity.findViewById<View>(R.id.navMoreImage)!!.performClick()
        assertTrue(app.runUntil(5) { popup()?.isShowing == true })
        popup().contentView.findViewById<View>(R.id.btn_black)!!.performClick()
        assertTrue(app.runUntil(10) { me.blacklist.contains(bea.id) })
        app.runUntil(2) { false }
        activity.findViewById<View>(R.id.navMoreImage)!!.performClick()
        assertTrue(app.runUntil(5) { popup()?.contentView?.findViewById<View>(R.id.btn_cancel_black)?.visibility == View.VISIBLE })
        popup().contentView.findViewById<View>(R.id.btn_cancel_black)!!.performClick()
        assertTrue(app.runUntil(10) { !me.blacklist.contains(bea.id) })
    }

    @Test
    fun u2TheComplaintOpensTheReportPage() {
        start()
        openBeaFromMatchTab()
        activity.findViewById<View>(R.id.navMoreImage)!!.performClick()
        assertTrue(app.runUntil(5) { popup()?.isShowing == true })
        popup().contentView.findViewById<View>(R.id.btn_complaint)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "report" })
    }

    /** U3: the Me tab's 谁喜欢我 opens "relationship" on its who-likes-me tab; its 好友 tab lists the store's friends. */
    @Test
    fun u3TheRelationshipListsShowTheStore() {
        start()
        me.friends.add(bea.id); bea.friends.add(me.id)
        app.homeTab(activity, "me")
        assertTrue(app.tap(activity, "谁喜欢我"))
        assertTrue(app.route(), app.runUntil(10) { app.route()?.startsWith("relationship") == true && view(R.id.tabLikeMe)?.isSelected == true })
        assertTrue(app.tap(activity, "好友"))
        assertTrue(app.runUntil(10) { beaIn(R.id.chatFriendContent) })
    }

    /** U3: "likesMe" lists who likes me as soon as it opens, without a pull to refresh; her card opens her page, and back, its 心动 button (the man is not verified) offers VIP. */
    @Test
    fun u3LikesMeLoadsWhenOpened() {
        start()
        bea.likes[me.id] = (System.currentTimeMillis() / 1000).toInt()
        RouterHolder.getInstance().navigate("likesMe", mapOf())
        val page = { activity.findViewById<View>(R.id.chargeVipAlertContainer)?.parent as View? }
        assertTrue(app.runUntil(10) { app.route() == "likesMe" && page()?.let { find(it) { v -> v.id == R.id.nicknameText && (v as TextView).text.toString() == "Bea" } } != null })
        rowOf(page()!!, "Bea")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" && (view(R.id.nickname) as TextView?)?.text == "Bea" })
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "likesMe" && page()?.let { rowOf(it, "Bea") } != null })
        // not name- or human-verified, the man is offered VIP in place of the greeting
        find(rowOf(page()!!, "Bea")!!) { it.contentDescription == "心动" }!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route()?.startsWith("chargeVip") == true })
    }

    /** U4: the man's match tab titles its pages as they are: same-city first, then recommend. */
    @Test
    fun u4TheTabTitlesFollowThePages() {
        start()
        assertTrue(app.runUntil(10) { (view(R.id.matchTabs) as TabLayout?)?.tabCount == 2 })
        val tabs = view(R.id.matchTabs) as TabLayout
        assertEquals(listOf("同城", "推荐"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue((view(R.id.matchContent) as ViewPager2).adapter is app.match.SecondaryTabsAdapter)
    }

    /** U3: the say-hi to Bea on "relationship"'s liked tab sends the location fix it waited for with the greeting. */
    @Test
    fun u3TheLikedListSayHiSendsTheLocation() {
        start()
        me.likes[bea.id] = (System.currentTimeMillis() / 1000).toInt()
        val sent = app.watch("sns/say_hi")
        app.homeTab(activity, "me")
        assertTrue(app.tap(activity, "谁喜欢我"))
        assertTrue(app.runUntil(10) { view(R.id.tabILike) != null })
        view(R.id.tabILike)!!.performClick()
        assertTrue(app.runUntil(10) { beaIn(R.id.chatFriendContent) })
        find(activity.findViewById<View>(R.id.chatFriendContent)!!) { it.id == R.id.sayhiToChatSvgaImage }!!.performClick()
        assertEquals("31.2" to "121.5", app.fixSentIn(sent))
    }
}
