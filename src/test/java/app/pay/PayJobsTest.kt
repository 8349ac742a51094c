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

/** Pay and earnings (issue 14): P1 VIP, P2 coins, P5 bills, P6 earnings, against the stand-in servers. */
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

    private fun tapRow(root: View, listId: Int, row: Int) {
        root.findViewById<RecyclerView>(listId)!!.getChildAt(row).performClick()
        app.runUntil(1) { false }
    }

    /** P1: the VIP button's charge: the sheet lists the shop's VIP specs; the chosen one is ordered, the pay SDK answers unpaid, no VIP. */
    @Test
    fun p1ChargeVipOrdersTheChosenSpecAndStaysUnpaid() {
        val me = app.signIn(phone()) { vip = false }
        val activity = app.launch()
        var result: Any? = null
        CoroutineScope(Dispatchers.Main).launch {
            result = RouterHolder.getInstance().chargeVip(true, PayScene.VIP, PayScene.VIP.toChargeReason(), "", activity)
        }
        assertTrue(app.runUntil(5) { app.route() == "chargeVip" && idTexts(dialogRoot()).contains("priceTextView=78") })
        assertTrue(idTexts(dialogRoot()).containsAll(listOf("vipTitleTextView=1个月", "vipTitleTextView=3个月")))
        tapRow(dialogRoot(), ViewIds.vipCommodityRecyclerView, 1)
        dialogRoot().findViewById<View>(ViewIds.alipayNative)!!.performClick()
        assertTrue(app.runUntil(10) { result != null })
        assertTrue(result is app.result.Result.Failure)
        assertEquals(listOf("vip_3m/alipay/0"), orders(me))
        assertFalse(me.vip)
        assertFalse(LoginManager.instance.userProps?.isVip ?: false)
    }

    /** P1: "chargeVipPage" shows the not-joined state and orders its selected spec through the pay SDK, unpaid. */
    @Test
    fun p1ChargeVipPageOrdersThroughThePaySdk() {
        val me = app.signIn(phone()) { vip = false }
        val activity = app.launch()
        RouterHolder.getInstance().navigate("chargeVipPage", mapOf())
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

    /** P1 "query": an unpaid order keeps polling and then offers retry; once the server reports it paid, a retry answers true. */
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

    /** P2: "chargeCoinsPage" lists the coin specs; the chosen one is ordered for the WeChat H5 checkout, unpaid, balance unchanged. */
    @Test
    fun p2ChargeCoinsPageOrdersTheChosenCoinsUnpaid() {
        val me = app.signIn(phone())
        val activity = app.launch()
        RouterHolder.getInstance().navigate("chargeCoinsPage", mapOf())
        assertTrue(app.runUntil(5) { app.route() == "chargeCoinsPage" })
        val root = activity.window.decorView
        assertTrue(idTexts(root).containsAll(listOf("coinsLeft=0", "diamondCountTitleTextView=60钻石", "diamondCountTitleTextView=300钻石")))
        tapRow(root, ViewIds.commodityRecyclerView, 1)
        root.findViewById<View>(ViewIds.wechatPay)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "webModal" })
        assertEquals(listOf("coin_300/wxpayh5/0"), orders(me))
        RouterHolder.getInstance().popCurrent(null)
        assertTrue(app.runUntil(5) { app.route() == "chargeCoinsPage" })
        assertEquals("0", root.findViewById<TextView>(ViewIds.coinsLeft)!!.text.toString())
        assertEquals(0, me.coin)
    }

    /** P2: "chargeCoinsPage"'s 支付宝充值 orders the chosen coins and pays through the Alipay SDK, which answers unpaid: the page stays, the balance too. */
    @Test
    fun p2ChargeCoinsPageAlipayOrdersAndStaysUnpaid() {
        val me = app.signIn(phone())
        val activity = app.launch()
        RouterHolder.getInstance().navigate("chargeCoinsPage", mapOf())
        assertTrue(app.runUntil(5) { app.route() == "chargeCoinsPage" })
        val root = activity.window.decorView
        tapRow(root, ViewIds.commodityRecyclerView, 1)
        root.findViewById<View>(ViewIds.alipayNative)!!.performClick()
        assertTrue(app.runUntil(10) { orders(me).isNotEmpty() })
        app.runUntil(2) { false }
        assertEquals(listOf("coin_300/alipay/0"), orders(me))
        assertEquals("chargeCoinsPage", app.route())
        assertEquals(0, me.coin)
    }

    /** P2: coins spent elsewhere after the app started: "chargeCoinsPage" opens on the current balance. */
    @Test
    fun p2ChargeCoinsPageShowsTheCurrentBalance() {
        val me = app.signIn(phone()) { coin = 50 }
        val activity = app.launch()
        app.backend.store.addCoins(me, -20, "Gift rose", 2)
        RouterHolder.getInstance().navigate("chargeCoinsPage", mapOf())
        assertTrue(app.runUntil(5) { app.route() == "chargeCoinsPage" && idTexts(activity.window.decorView).contains("coinsLeft=30") })
    }

    /** P2: coins short: the "chargeCoins" dialog lists the in-dialog specs; paying through the SDK leaves the order unpaid and fails. */
    @Test
    fun p2ChargeCoinsDialogOrdersAndFailsUnpaid() {
        val me = app.signIn(phone())
        val activity = app.launch()
        var result: Any? = null
        CoroutineScope(Dispatchers.Main).launch {
            result = PaymentManager.chargeCoins(activity, RouterHolder.getInstance(), 50)
        }
        assertTrue(app.runUntil(5) { app.route() == "chargeCoins" })
        assertTrue(idTexts(dialogRoot()).contains("diamondCountTitleTextView=60金币"))
        dialogRoot().findViewById<View>(ViewIds.alipayNative)!!.performClick()
        assertTrue(app.runUntil(10) { result != null })
        assertTrue(result is app.result.Result.Failure)
        assertEquals(listOf("coin_60/alipay/0"), orders(me))
        assertEquals(0, me.coin)
    }

    /** P5: the coin page's bill menu opens "consumeLog", its coin bill menu "coinBillHistory", the same ledger with balances. */
    @Test
    fun p5BillsListTheStoredLedger() {
        val me = app.signIn(phone())
        app.backend.store.addCoins(me, 120, "Top-up", 1)
        app.backend.store.addCoins(me, -30, "Gift rose", 2)
        val activity = app.launch()
        val root = activity.window.decorView
        RouterHolder.getInstance().navigate("chargeCoinsPage", mapOf())
        assertTrue(app.runUntil(5) { app.route() == "chargeCoinsPage" })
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
        RouterHolder.getInstance().navigate("profit", mapOf())
        assertTrue(app.runUntil(8) { app.route() == "profit" && idTexts(root).contains("moneyLeftTextView=12.50") })
        assertTrue(idTexts(root).contains("integralLeftTextView=777"))
        app.runUntil(2) { false } // the page's own profile refresh sets the button's action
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
        RouterHolder.getInstance().navigate("profit", mapOf())
        assertTrue(app.runUntil(8) { app.route() == "profit" && idTexts(root).contains("moneyLeftTextView=12.50") })
        app.runUntil(2) { false } // the page's own profile refresh sets the button's action
        root.findViewById<View>(ViewIds.withdraw)!!.performClick()
        assertTrue(app.runUntil(8) { app.route() == "withdraw" && idTexts(root).contains("title=500元") })
        assertEquals(3, idTexts(root).count { it == "notEnoughMoneyTag=余额不足" })
    }
}
