package app.user.detail

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.core.ViewIds
import app.testing.AppRun
import app.testing.dialogView
import app.testing.find
import app.testing.rowOf
import backend.Store
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** U1: another user's page's say-hi (through a location fix), chat and remark, signed in. */
@RunWith(RobolectricTestRunner::class)
class SayHiJobsTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    private lateinit var activity: MainActivity
    private lateinit var me: Store.User
    private lateinit var bea: Store.User

    private fun find(p: (View) -> Boolean) = find(activity.window.decorView, p)

    private fun view(id: Int) = find { it.id == id }

    /** A signed-in man with coins; the local tab lists Bea and her row opens her page. */
    private fun openBea(setup: () -> Unit = {}) {
        app.signInManWithBea().let { (man, woman) -> me = man; bea = woman }
        setup()
        activity = app.launch()
        assertTrue(app.runUntil(10) { rowOf(activity.window.decorView, "Bea") != null })
        rowOf(activity.window.decorView, "Bea")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" && (view(R.id.nickname) as TextView?)?.text == "Bea" })
    }

    /** The device's location service answers the pending request with a fix. */
    private fun locationFix() {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        for (provider in listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)) {
            shadowOf(manager).simulateLocation(Location(provider).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() })
        }
    }

    /**
     * U1: Bea's page's say-hi takes a location fix, then greets her (the stand-in stores the
     * greeting and charges the coins); the page shows the notice and the chat button in place of
     * the say-hi one.
     */
    @Test
    fun u1SayHiGreetsAfterTheLocationFix() {
        openBea()
        view(R.id.bottomVipHello)!!.performClick()
        app.runUntil(1) { false }
        assertFalse(me.greeted.containsKey(bea.id))
        locationFix()
        assertTrue(app.route(), app.runUntil(5) { me.greeted.containsKey(bea.id) })
        assertTrue(app.runUntil(5) { view(R.id.bottomChatVip) != null })
        assertNull(view(R.id.bottomVipHello))
        assertEquals(activity.getString(2131886494), ShadowToast.getTextOfLatestToast())
        assertTrue(me.coin < 100)
    }

    /** U1: with the location service off there is no fix to wait for: the greeting goes out at once. */
    @Test
    fun u1SayHiWithLocationOffGreetsAtOnce() {
        openBea()
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        view(R.id.bottomVipHello)!!.performClick()
        assertTrue(app.route(), app.runUntil(5) { me.greeted.containsKey(bea.id) })
        assertTrue(app.runUntil(5) { view(R.id.bottomChatVip) != null })
    }

    /** U1: Bea, greeted before, shows the chat button; it opens the chat with her. */
    @Test
    fun u1ChatOpensTheChatWithTheUser() {
        openBea { me.greeted[bea.id] = 1 }
        assertTrue(app.runUntil(5) { view(R.id.bottomChatVip) != null })
        view(R.id.bottomChatVip)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route()?.contains("session2") == true })
    }

    /**
     * U1/U2: the more menu's last item (btn_cancel, action 4) opens "modifyUserRemark" for Bea; the
     * remark typed and confirmed is stored and the page shows the notice.
     */
    @Test
    fun u1RemarkFromTheMoreMenuIsStored() {
        openBea()
        activity.findViewById<View>(R.id.navMoreImage)!!.performClick()
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }
        assertTrue(app.runUntil(5) { popup()?.isShowing == true })
        popup().contentView.findViewById<View>(R.id.btn_cancel)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "modifyUserRemark" && dialogView(ViewIds.remarkEditText) != null })
        (dialogView(ViewIds.remarkEditText) as EditText).setText("  Bea from Shanghai ")
        dialogView(ViewIds.modify)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "user" && me.comments[bea.id] != null })
        assertEquals("Bea from Shanghai", me.comments[bea.id])
        assertTrue(app.runUntil(5) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.remark_request_success) })
    }

    /**
     * U1: 下一位 on Cat's page (the list's first) shows the next user, Bea, under the remark stored for
     * her; the more menu's remark then edits Bea's remark, starting from the stored one.
     */
    @Test
    fun u1NextUserTakesThePagesActions() {
        app.signInManWithBea().let { (man, woman) -> me = man; bea = woman }
        me.comments[bea.id] = "Bea from Shanghai"
        val cat = app.backend.store.createUser().also { it.phone = "13800000003"; it.registerStepStatus = 1; it.nickname = "Cat"; it.sex = 2; it.age = 23 }
        activity = app.launch()
        assertTrue(app.runUntil(10) { rowOf(activity.window.decorView, "Cat") != null })
        rowOf(activity.window.decorView, "Cat")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" && (view(R.id.nickname) as TextView?)?.text == "Cat" })
        view(R.id.next)!!.performClick()
        assertTrue(app.runUntil(10) { (view(R.id.nickname) as TextView?)?.text == "Bea from Shanghai" })
        activity.findViewById<View>(R.id.navMoreImage)!!.performClick()
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }
        assertTrue(app.runUntil(5) { popup()?.isShowing == true })
        popup().contentView.findViewById<View>(R.id.btn_cancel)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "modifyUserRemark" && dialogView(ViewIds.remarkEditText) != null })
        assertEquals("Bea from Shanghai", (dialogView(ViewIds.remarkEditText) as EditText).text.toString())
        (dialogView(ViewIds.remarkEditText) as EditText).setText("Bea")
        dialogView(ViewIds.modify)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { me.comments[bea.id] == "Bea" })
        assertNull(me.comments[cat.id])
    }

    /** U1: Bea's page's say-hi sends the location fix it waited for with the greeting. */
    @Test
    fun u1SayHiSendsTheLocation() {
        openBea()
        val sent = app.watch("sns/say_hi")
        view(R.id.bottomVipHello)!!.performClick()
        app.runUntil(1) { false }
        locationFix()
        assertTrue(app.runUntil(5) { sent.isNotEmpty() })
        assertEquals("31.23" to "121.47", sent[0]["latitude"] to sent[0]["longitude"])
    }
}
