package app.pay

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.routeWithAction
import app.core.ViewIds
import app.login.LoginManager
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.dialogRoot
import app.testing.idTexts
import app.testing.tappable
import backend.Store
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pay and earnings: P1 VIP, P2 coins, P5 bills, P6 earnings, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class PayJobsTest {
    // One stand-in server pair for the class: the app's API services keep the first base URL they
    // were built with for the whole process, so each test signs in a user of its own on it.
    companion object {
        private val shared by lazy { AppRun() }
        private var users = 0
    }

    val app get() = shared

    @After
    fun tearDown() = app.stop()

    private fun phone() = "1380000${1001 + users++}"

    private fun orders(user: Store.User) = app.backend.store.orders.values.filter { it.userId == user.id }.map { "${it.productSn}/${it.paymentMethod}/${it.status}" }

    /** The Me tab's 充值 opens "chargeCoinsPage"; the window's root. */
    private fun openChargeCoinsPage(activity: android.app.Activity): View {
        assertTrue(app.route(), app.openFromMe(activity, "充值", "chargeCoinsPage"))
        return activity.window.decorView
    }

    /** Taps the Me tab's item [text] in its menu list [id] (the same titles show elsewhere on the page too). */
    private fun tapMeItem(activity: android.app.Activity, id: Int, text: String) {
        app.homeTab(activity, "me")
        val item = { activity.findViewById<View>(id)?.let { tappable(it, text) } }
        assertTrue(app.runUntil(10) { item() != null } && item()!!.performClick())
    }

    private fun tapRow(root: View, listId: Int, row: Int) {
        root.findViewById<RecyclerView>(listId)!!.getChildAt(row).performClick()
        app.runUntil(1) { false }
    }

    /** P1: the Me tab's 谁看过我 page's VIP bar opens "chargeVip": the sheet lists the shop's VIP specs; the chosen one is ordered, the pay SDK answers unpaid, no VIP. */
    @Test
    fun p1ChargeVipOrdersTheChosenSpecAndStaysUnpaid() {
        val me = app.signIn(phone()) { vip = false }
        val activity = app.launch()
        tapMeItem(activity, ViewIds.entries, "谁看过我")
        assertTrue(app.runUntil(5) { app.route() == "mineTia" && activity.findViewById<View>(ViewIds.vipContainer)?.isShown == true })
        activity.findViewById<View>(ViewIds.vipContainer)!!.performClick()
        assertTrue(app.runUntil(5) { app.route() == "chargeVip" && idTexts(dialogRoot()).contains("priceTextView=78") })
        assertTrue(idTexts(dialogRoot()).containsAll(listOf("vipTitleTextView=1个月", "vipTitleTextView=3个月")))
        tapRow(dialogRoot(), ViewIds.vipCommodityRecyclerView, 1)
        dialogRoot().findViewById<View>(ViewIds.alipayNative)!!.performClick()
        assertTrue(app.runUntil(10) { orders(me).isNotEmpty() && app.route() == "mineTia" })
        assertEquals(listOf("vip_3m/alipay/0"), orders(me))
        assertFalse(me.vip)
        assertFalse(LoginManager.instance.userProps?.isVip ?: false)
    }

    /** P1: the Me tab's 开通会员 opens "chargeVipPage", which shows the not-joined state and orders its selected spec through the pay SDK, unpaid. */
    @Test
    fun p1ChargeVipPageOrdersThroughThePaySdk() {
        val me = app.signIn(phone()) { vip = false }
        val activity = app.launch()
        tapMeItem(activity, ViewIds.line_profit, "开通会员")
        assertTrue(app.runUntil(5) { app.route() == "chargeVipPage" })
        val root = activity.window.decorView
        assertEquals("暂未开通VIP会员", root.findViewById<TextView>(ViewIds.vipStatus)!!.text.toString())
        root.findViewById<View>(ViewIds.alipayNative)!!.performClick()
        assertTrue(app.runUntil(10) { orders(me).isNotEmpty() })
        app.runUntil(2) { false }
        assertEquals(listOf("vip_1m/alipay/0"), orders(me))
        assertEquals("chargeVipPage", app.route())
        assertFalse(me.vip)
    }

    /** P1 "query" (the app opens it once a web checkout page reports the order paid; opened here as the app does): an unpaid order keeps polling and then offers retry; once the server reports it paid, a retry answers true. */
    @Test
    fun p1QueryAnswersPaidOnlyWhenTheServerSaysSo() {
        val me = app.signIn(phone())
        app.launch()
        val order = app.backend.store.newOrder(me, "vip_1m", "alipay", "30.00", 1)
        var paid: Any? = "pending"
        CoroutineScope(Dispatchers.Main).launch {
            paid = RouterHolder.getInstance().routeWithAction("query") { it["orderId"] = order.sn; it["sid"] = LoginManager.getSid() }
        }
        assertTrue(app.runUntil(5) { app.route() == "query" })
        val retry = dialogRoot().findViewById<TextView>(ViewIds.retry)!!
        assertFalse(retry.isEnabled)
        assertTrue(dialogRoot().findViewById<TextView>(ViewIds.content)!!.text.startsWith("正在查询订单"))
        assertTrue(app.runUntil(10) { retry.isEnabled })
        assertEquals("pending", paid)
        order.status = 1
        retry.performClick()
        assertTrue(app.runUntil(8) { paid != "pending" })
        assertEquals(true, paid)
    }

    /** P2: coins spent after the app started: the Me tab's 充值 opens "chargeCoinsPage" on the current balance with the coin specs; the chosen one is ordered through the Alipay SDK (unpaid: the page stays) and for the WeChat H5 checkout, unpaid, balance unchanged. */
    @Test
    fun p2ChargeCoinsPageOrdersTheChosenCoinsUnpaid() {
        val me = app.signIn(phone()) { coin = 50 }
        val activity = app.launch()
        app.backend.store.addCoins(me, -20, "Gift rose", 2)
        val root = openChargeCoinsPage(activity)
        assertTrue(app.runUntil(5) { idTexts(root).containsAll(listOf("coinsLeft=30", "diamondCountTitleTextView=60钻石", "diamondCountTitleTextView=300钻石")) })
        tapRow(root, ViewIds.commodityRecyclerView, 1)
        root.findViewById<View>(ViewIds.alipayNative)!!.performClick()
        assertTrue(app.runUntil(10) { orders(me).isNotEmpty() })
        app.runUntil(2) { false }
        assertEquals("chargeCoinsPage", app.route())
        root.findViewById<View>(ViewIds.wechatPay)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "webModal" })
        assertEquals(listOf("coin_300/alipay/0", "coin_300/wxpayh5/0"), orders(me).sorted())
        RouterHolder.getInstance().popCurrent(null)
        assertTrue(app.runUntil(5) { app.route() == "chargeCoinsPage" })
        assertEquals("30", root.findViewById<TextView>(ViewIds.coinsLeft)!!.text.toString())
        assertEquals(30, me.coin)
    }

    /** P5: the coin page's bill menu opens "consumeLog", its coin bill menu "coinBillHistory", the same ledger with balances. */
    @Test
    fun p5BillsListTheStoredLedger() {
        val me = app.signIn(phone())
        app.backend.store.addCoins(me, 120, "Top-up", 1)
        app.backend.store.addCoins(me, -30, "Gift rose", 2)
        val root = openChargeCoinsPage(app.launch())
        root.findViewById<MaterialToolbar>(ViewIds.toolBar)!!.menu.performIdentifierAction(com.alreria.android.R.id.fundRecord, 0)
        assertTrue(app.runUntil(8) { app.route() == "consumeLog" && idTexts(root).contains("content=Top-up") })
        val log = idTexts(root)
        assertTrue(log.indexOf("content=Gift rose") < log.indexOf("content=Top-up"))
        assertTrue(log.containsAll(listOf("coinsLeft=-30钻石", "coinsLeft=+120钻石")))
        RouterHolder.getInstance().popCurrent(null)
        assertTrue(app.runUntil(5) { app.route() == "chargeCoinsPage" })
        root.findViewById<MaterialToolbar>(ViewIds.toolBar)!!.menu.performIdentifierAction(com.alreria.android.R.id.coinBill, 0)
        assertTrue(app.runUntil(8) { app.route() == "coinBillHistory" && idTexts(root).contains("desc=Top-up") })
        assertTrue(idTexts(root).containsAll(listOf("desc=Gift rose", "coinsLeft=-30", "text=剩余90钻石", "coinsLeft=+120", "text=剩余120钻石")))
    }

    /** P6: "profit" shows the stored points and money; withdrawal waits for real-name and Alipay approval, then "withdraw" lists the amounts. */
    @Test
    fun p6ProfitShowsEarningsAndWithdrawNeedsApproval() {
        val me = app.signIn(phone()) { score = 777 }
        app.backend.store.addMoney(me, 1250, "Gift income", "income")
        val activity = app.launch()
        val root = activity.window.decorView
        app.homeTab(activity, "me")
        assertTrue(app.tap(activity, "我的收益"))
        assertTrue(app.runUntil(8) { app.route() == "profit" && idTexts(root).contains("moneyLeftTextView=12.50") })
        assertTrue(idTexts(root).contains("integralLeftTextView=777"))
        // the page's own profile refresh sets the button's action
        assertTrue(app.runUntil(5) { root.findViewById<View>(ViewIds.withdraw)!!.hasOnClickListeners() })
        root.findViewById<View>(ViewIds.withdraw)!!.performClick()
        assertTrue(app.runUntil(5) { idTexts(dialogRoot()).any { it.endsWith("请先完成实名认证哦~") } })
        assertEquals("confirm", app.route())
        RouterHolder.getInstance().popCurrent(null)
        app.runUntil(1) { false }
        assertEquals("profit", app.route())
        app.backend.store.setAudit(me, "name", Store.AuthItem.APPROVED)
        app.backend.store.setAudit(me, "alipay", Store.AuthItem.APPROVED)
        RouterHolder.getInstance().popCurrent(null)
        app.runUntil(1) { false }
        assertTrue(app.tap(activity, "我的收益"))
        assertTrue(app.runUntil(8) { app.route() == "profit" && idTexts(root).contains("moneyLeftTextView=12.50") })
        assertTrue(app.runUntil(5) { root.findViewById<View>(ViewIds.withdraw)!!.hasOnClickListeners() })
        root.findViewById<View>(ViewIds.withdraw)!!.performClick()
        assertTrue(app.runUntil(8) { app.route() == "withdraw" && idTexts(root).contains("title=500元") })
        assertEquals(3, idTexts(root).count { it == "notEnoughMoneyTag=余额不足" })
    }
}
