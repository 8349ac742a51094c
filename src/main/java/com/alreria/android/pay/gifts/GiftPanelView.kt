/*
 * Builds a gift panel that shows a coin text, tabs switching between catalog gifts and backpack
 * items, a count picker popup, and recharge and send buttons. The constructor inflates the layout,
 * wires the three click handlers and loads the catalog from AppGlobals into giftAdapter, while
 * setPackageGift fills packageAdapter later. The send button picks sendGift or sendPackageGift by
 * the selected tab. Both read the shared giftCount chosen in the popup, plus the targetUid,
 * targetUserId, roomId and selectedType that callers must set first. Attaching registers the tab
 * listener and the coin observer, and detaching removes both and cancels the view's own scope.
 */
package com.alreria.android.pay.gifts

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.result.Result
import app.model.UserProps
import app.chat.message.runRequest
import app.crash.Analytics
import app.crash.PanelType
import app.acl.AppGlobals
import app.acl.GiftSpec
import app.router.Router
import app.router.RouterHolder
import com.google.android.material.tabs.TabLayout
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import com.alreria.android.R
import com.alreria.android.widget.AutoFitViewMaxHeightPager
import app.core.ViewIds
import app.login.LoginManager
import app.pay.PayScene
import app.pay.PaymentManager
import app.pay.sendGift
import app.pay.gifts.GiftApi
import app.pay.gifts.PackageGiftItem
import app.util.showPopupWindow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 礼物面板视图
 */
class GiftPanelView : LinearLayout, CoroutineScope, BillingSession {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    //下拉框未弹出状态
    internal var initialized = false
    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext = coroutineScope.coroutineContext
    /**
     * Reported as always active, while isVisibleToUser follows View.isShown, which is true only
     * when this view and every ancestor are visible.
     */
    override fun isAlwaysActive(): Boolean = true

    val TAG = "GIFTPANEL"
    override val bindingTriggerViewId = R.id.popupGroupTopLayout
    override fun isVisibleToUser(): Boolean = isShown

    /**
     * Both ids start at -1 and count as unset; sendGift and sendPackageGift refuse to send until
     * both differ from -1, while recharge passes targetUid only when it is above zero.
     */
    var targetUid: Long = -1L
    var targetUserId: Long = -1L
    //右侧礼物数量
    private var giftCount = 1

    // 剩余金币
    private val coinsLeftView by lazy { findViewById<TextView>(ViewIds.coinsLeft) as TextView }

    /**
     * Invoked on the main thread after a paid gift send succeeds, with the count that was sent;
     * onPackageGiftSentCallback plays the same role for backpack sends.
     */
    var onGiftSentCallback: ((context: Context, gift: GiftSpec, count: Int) -> Unit)? = null
    var onPackageGiftSentCallback: ((context: Context, gift: GiftSpec, count: Int) -> Unit)? = null

    var roomId: Long? = null
    /**
     * When null, recharge and sendGift fall back to RouterHolder.getInstance().
     */
    var giftSource: Router? = null
    /**
     * Must be set before the recharge or send buttons are clicked, because those paths read it
     * with !! when logging analytics.
     */
    var selectedType: PanelType? = null

    @SuppressLint("SetTextI18n")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateAttached(LayoutInflater.from(context), R.layout.view_gift_panel, this)
        // Assigned here because it is a val without an initializer, so every constructor must pass
        // through this body.
        indicator = findViewById<ViewPagerIndicator>(R.id.indicator)!!

        this@GiftPanelView.coinsLeftView.text = LoginManager.instance.userLevel.toString()

        this@GiftPanelView.recharge?.run {
            setOnClickListener { v ->
                v.isClickable = false
                // Each click launches in a new main-thread scope, not in this view's scope, so
                // cancel() in onDetachedFromWindow does not stop it.
                CoroutineScope(Dispatchers.Main).launch {
                    Analytics.log("click_gift_recharge", RechargeEvent(targetUid, selectedType!!)) //点击充值
                    // The recharge amount is the num of the first coinInner product; if the
                    // product list or coinInner is missing or empty, amount becomes 0.
                    val firstCoinItem = AppGlobals.instance?.product?.coinInner?.firstOrNull()
                    val amount = firstCoinItem?.num ?: 0
                    when (
                        val result = PaymentManager.chargeCoins(
                            context,
                            giftSource ?: RouterHolder.getInstance(),
                            amount,
                            PayScene.RECHARGE,
                            userId = if (targetUid > 0L) targetUid else null
                        )
                    ) {
                        is Result.Success<*> -> {
                            showToastRes(context, R.string.recharge_success)
                            coinsLeftView?.text = LoginManager.instance.userLevel.toString()
                        }

                        is Result.Failure -> reportFailure(
                            result.error,
                            showErrorToast = true
                        )
                    }
                    Unit
                }
                //延迟 500毫秒 再赋true
                v.postDelayed({
                    v.isClickable = true
                }, 500)
            }
        }

        this@GiftPanelView.giftCountView.run {
            //设置文本为实例变量内容
            this.text = this@GiftPanelView.giftCount.toString()
            //右侧礼物数量点击事件
            this@GiftPanelView.countContainer?.run {
                //设置点击事件
                setOnClickListener { v ->
                    //设置不可点击
                    v.isClickable = false
                    CoroutineScope(Dispatchers.Main).launch {
                        //下拉框未弹出状态
                        if(initialized){
                            //箭头图标不为空
                            popupIndicator?.run {
                                //获取箭头图标 设置旋转180度
                                ObjectAnimator.ofFloat(popupIndicator, "rotation", 0f, 180f)
                                    .apply {
                                        //动面执行时间300
                                        duration = 300
                                        // 选中时箭头
                                        addListener(ShowArrowListener(this@GiftPanelView))
                                        //执行动画移动
                                        start()
                                    }
                            }
                            // this@run is countContainer, so the popup is anchored to the count
                            // container, and a second popup is not created while one is already
                            // showing.
                            this@run?.let {
                                if (popupWindow?.isShowing != true) {
                                    // 显示下拉框
                                    popupWindow = showPopupWindow(
                                        it.context,
                                        anchorView = it,
                                        layoutRes = R.layout.popup_gift_count_menu,
                                        1,
                                        48,
                                        focusable = true,
                                        contentViewConsumer = PopupSelectionListener(this@GiftPanelView)
                                    ).apply {
                                        //下拉框关闭监听
                                        this.setOnDismissListener(PopupDismissListener(this@GiftPanelView))
                                    }
                                }
                            }
                        } else {
                            //箭头转回
                            rotatePopupIndicator()
                            //下拉框不等于空 不显示
                            this@GiftPanelView.popupWindow?.dismiss()
                        }

                    }
                    //延迟 500毫秒 再赋true
                    v.postDelayed({
                        v.isClickable = true
                    }, 500)
                }
            }

        }

        this@GiftPanelView.send?.run {
            setOnClickListener { v ->
                v.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // Tab position 1 sends from the backpack; any other position, including no
                    // TabLayout match, goes to the paid catalog send.
                    this@GiftPanelView.findViewById<TabLayout>(R.id.giftTopLayout)?.run {
                        // 当前选择的是背包栏
                        if (selectedTabPosition == 1) {
                            sendPackageGift()
                        }
                        // 当前选择的是礼物栏
                        else {
                            sendGift()
                        }
                    }
                    Unit
                }
                //延迟 500毫秒 再赋true
                v.postDelayed({
                    v.isClickable = true
                }, 500)
            }
        }

        // An empty or missing gift config only logs an error and leaves giftAdapter without items,
        // so getSelectedGiftItem then yields null and sends return early.
        val allGifts = AppGlobals.instance?.gift ?: emptyList()
        //如果列表为空,打印error
        if (allGifts.isEmpty()) Log.e("CONFIG", "gift config error")
        else {
            //将礼物转换为PackageGiftItem对象
            val packageGiftItems = allGifts.map {
                // Catalog items get count 0; that count is only checked by sendPackageGift, so it
                // does not block paid sends.
                PackageGiftItem(
                    gift = it,
                    selected = false,
                    count = 0,
                )
            }
            //默认选中第一项
            packageGiftItems.firstOrNull()?.selected = true
            giftAdapter.setItems(packageGiftItems, context)
        }
        // Set last, after all listeners are wired, so the first tap on the count container opens
        // the popup.
        initialized = true
    }

    /**
     * Sends the selected catalog gift through the router. It returns silently when nothing is
     * selected and shows a prompt when no target user is set.
     */
    suspend fun sendGift() {
        val packageGiftItem = getSelectedGiftItem() ?: return
        val gift = packageGiftItem.gift
        val uid = this.targetUid
        val userId = this.targetUserId
        if (uid == -1L || userId == -1L) {
            showMessage(
                context,
                message = "请选择要发送的用户",
            )
        } else {
            Analytics.log("click_gift_send", GiftClickSendEvent(uid, selectedType!!, gift.giftId, gift.coin, count = giftCount)) //点击发送礼物
            // The last lambda lets the send report the new coin balance, which is written to the
            // coin text before the result arrives here.
            when (
                val result = (this.giftSource ?: RouterHolder.getInstance()).sendGift(
                        uid,
                        gift,
                        giftCount,
                        userId,
                        this.roomId,
                        null,
                        context,
                        { coins: Int -> coinsLeftView?.text = coins.toString() }
                )
            ) {
                is Result.Success<*> -> {
                    Log.i("Gift", "Send Gift ${gift.giftId} success!!")
                    this.onGiftSentCallback?.invoke(context, gift, giftCount)
                    Analytics.log("gift_sent", GiftSentEvent(uid, selectedType!!, gift.giftId, gift.coin, count = giftCount)) //发送成功
                    // 刷新自己的账号信息
                    val refreshResult = LoginManager.instance.refreshUserProps()
                    if (refreshResult is Result.Success<*>) {
                        this.coinsLeftView?.text = LoginManager.instance.userLevel.toString()
                    }

                }

                is Result.Failure -> reportFailure(result.error, showErrorToast = false)
            }
        }
    }

    
    /**
     * Sends the selected backpack item through GiftApi with a request token supplied by
     * runRequest. The stock check runs before the target check.
     */
    suspend fun sendPackageGift() {
        val packageGiftItem = getSelectedGiftItem() ?: return
        val count = this.giftCount
        // The item must hold at least giftCount pieces: with count 5 and giftCount 10 the message
        // shows and nothing is sent, while count 10 passes.
        if (packageGiftItem.count < count) showMessage(
            context,
            message = "礼物数量不足"
        )
        else {
            val uid = this.targetUid
            val userId = this.targetUserId
            if (uid == -1L || userId == -1L) showMessage(
                context,
                message = "请选择要发送的用户"
            ) else {
                val gift = packageGiftItem.gift
                Analytics.log("click_gift_send", GiftClickSendEvent(uid, selectedType!!, gift.giftId, gift.coin, count = count)) //点击发送礼物
                //发送礼物给房间里对应用户
                when (
                    val result = runRequest<Unit> { token: String ->
                        GiftApi.loadApi()
                            .sendGiftFromItems(
                                token,
                                userId,
                                this@GiftPanelView.roomId,
                                uid,
                                gift.giftId,
                                count
                            )
                    }
                ) {
                    //使用模式匹配判断 Result 是否成功
                    is Result.Success<*> -> {
                        // On success only the callback runs, and failures are reported without a
                        // toast, the same as in sendGift.
                        this.onPackageGiftSentCallback?.invoke(context, gift, count)

                    }

                    is Result.Failure -> reportFailure(result.error, showErrorToast = false)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.giftTopLayout?.run {
            addOnTabSelectedListener(tabSelectedListener)
            // Selecting a tab that is already selected fires onTabReselected rather than
            // onTabSelected, which is why the reselect handler also sets the adapter on first
            // attach.
            selectTab(getTabAt(this@GiftPanelView.selectedTab), true)
        }
        // Subscribed here and removed in onDetachedFromWindow, so the observer is registered only
        // while the view is attached.
        LoginManager.instance.onRecommendUpdate += coinsObserver
    }

    override fun onDetachedFromWindow() {
        this.giftTopLayout?.run {
            removeOnTabSelectedListener(tabSelectedListener)
        }
        super.onDetachedFromWindow()
        // Cancels the MainScope behind coroutineContext; later launches in this scope will not
        // run, even if the view is attached again.
        cancel()
        LoginManager.instance.onRecommendUpdate -= coinsObserver
    }

    /**
     * 设置背包礼物item方法
     */
    fun setPackageGift(packageGiftItems: List<PackageGiftItem>?) {
        // A null list is treated as empty, and the first item, if any, becomes the default
        // selection.
        packageGiftItems?.firstOrNull()?.selected = true
        packageAdapter.setItems(packageGiftItems ?: listOf(), context)
        noGiftsText.visibility =
            if (packageAdapter.count > 0 || (giftTopLayout?.selectedTabPosition ?: 0) != 1) {
                View.GONE
            }else{
                View.VISIBLE
            }
    }

    //当前选中item index 0=礼物，1=背包
    private var selectedTab = 0
    // 底部礼物列表适配器
    private val giftAdapter = GiftPagerAdapter()
    // 背包礼物列表适配器
    private val packageAdapter = GiftPagerAdapter()

    /**
     * 获取设置当前状态的item
     */
    private fun getSelectedGiftItem(): PackageGiftItem? = if (giftTopLayout.selectedTabPosition == 0) giftAdapter.selectedItem() else packageAdapter.selectedItem()

    // 数量下拉框
    private var popupWindow: PopupWindow? = null
    /**
     * Although these fields are declared after the constructor, their initializers run before its
     * body, because Kotlin runs all property initializers before a secondary constructor's body.
     */
    private val indicator: ViewPagerIndicator
    /**
     * A null UserProps is shown as 0 coins.
     */
    private val coinsObserver: (UserProps?) -> Unit = { this.coinsLeftView?.text = (it?.coin ?: 0).toString() }
    private val giftCountView by lazy { findViewById<TextView>(ViewIds.giftCount) as TextView }
    private val recharge: TextView? by lazy { findViewById(ViewIds.recharge) }
    private val countContainer: LinearLayout? by lazy { findViewById(ViewIds.countContainer) }
    private val popupIndicator: ImageView? by lazy { findViewById(ViewIds.popupIndicator) }
    /**
     * The non-null lookups throw on first access if the inflated layout lacks the id.
     */
    private val giftsViewPage: AutoFitViewMaxHeightPager by lazy { findViewById<AutoFitViewMaxHeightPager>(ViewIds.giftsViewPage)!! }
    private val noGiftsText: TextView by lazy { findViewById<TextView>(ViewIds.noGiftsText)!! }
    private val giftTopLayout: TabLayout by lazy { findViewById<TabLayout>(ViewIds.giftTopLayout)!! }
    private val send: TextView? by lazy { findViewById(ViewIds.send) }

    //底部礼物tab增加监听
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            onGiftTabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        // Reselecting normally does nothing; it only binds the pager when no adapter is set yet,
        // which covers the first selectTab in onAttachedToWindow.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            // 还没有设置适配器时才切换
            if (giftsViewPage.adapter == null) {
                onGiftTabSelected(tab)
            }
        }
    }

    /**
     * 切换礼物列表，下标为1的为背包，0为礼物
     */
    private fun onGiftTabSelected(tab: TabLayout.Tab?) {
        // A null tab, or any position other than 1, falls back to the catalog list, and the empty
        // text is shown only for an empty backpack.
        if (tab != null && tab.position == 1) {
            giftsViewPage.adapter = packageAdapter
            selectedTab = 1
            noGiftsText.visibility = if (packageAdapter.count > 0) View.GONE else View.VISIBLE
        } else {
            giftsViewPage.adapter = giftAdapter
            selectedTab = 0
            noGiftsText.visibility = View.GONE
        }
        // Rebinds the page indicator after each adapter swap so its dots match the new list.
        indicator.setViewPager(giftsViewPage)
    }

    /**
     * 下拉框收起时箭头转回
     */
    internal fun rotatePopupIndicator() {
        // Animates only when the arrow is in its turned state (initialized false), and skips
        // silently if the layout has no arrow view.
        if (!initialized && popupIndicator != null) {
            ObjectAnimator.ofFloat(popupIndicator, "rotation", 180f, 0f)
                .apply {
                    duration = 300
                    addListener(HideArrowListener(this@GiftPanelView))
                    start()
                }
        }
    }

    /**
     * 根据下拉框选中项设置礼物数量
     */
    private fun onCountItemClick(v: View) {
        // Maps the tapped popup row to a count, for example count66 gives 66; an unmatched id
        // keeps the current count.
        giftCount = when (v.id) {
            R.id.count1 -> 1
            R.id.count10 -> 10
            R.id.count520 -> 520
            R.id.count66 -> 66
            R.id.count999 -> 999
            else -> giftCount
        }
        giftCountView?.text = giftCount.toString()
    }

    companion object {
        /** The items of the count popup. */
        internal val countItemIds = listOf(R.id.count1, R.id.count10, R.id.count66, R.id.count520, R.id.count999)
    }

    //下拉框每一项的点击事件
    internal fun setPopWindowItemsClickEvent(list: List<View>) {
        // Each row tap sets giftCount and then dismisses the popup, which runs the dismiss
        // listener attached when the popup was shown.
        list.forEach { item ->
            item.setOnClickListener { v ->
                onCountItemClick(v)
                popupWindow?.dismiss()
            }
        }
    }

}
