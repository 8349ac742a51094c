/*
 * Builds the VIP purchase page: it shows the user's VIP status, avatar and nickname, lists the
 * purchasable VIP products in a three-column grid and wires three pay buttons. Products come from
 * the shop config held in AppGlobals, and one of them is always marked selected before the grid
 * adapter is created. Each pay button's click listener receives this fragment, which exposes the
 * grid choice through getSelectedCommodity and a shared LiveData through getHostState. When that
 * LiveData holds true, the router's result check runs with true for this page.
 */
package app.pay.vip

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.acl.AppGlobals
import app.chat.message.applyWindowInsets
import app.crash.Analytics
import app.crash.PageType
import app.crash.SnType
import android.graphics.Rect as InsetPadding
import app.widget.GridSpacingDecoration
import app.login.LoginManager
import app.pay.CallType
import app.pay.ChargeEvent
import app.pay.ChargeEventArgs
import androidx.lifecycle.MutableLiveData
import app.acl.VipSpec
import app.ui.vip.VipDialogAdapter
import app.route.ui.BaseFragment
import app.route.ui.StatusBarTheme
import app.util.DensityUtils
import app.util.updateViewVisibility
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.alreria.android.pages.home.MainActivity
import com.alreria.android.widget.PayBtn
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

class ChargeVipFragment : BaseFragment() {
    private lateinit var commodityAdapter: VipDialogAdapter

    /** Set to true once a VIP purchase made on this page went through. */
    private val hostState = MutableLiveData<Boolean>()

    override fun lightStatusBarTheme(): StatusBarTheme = StatusBarTheme.Dark

    override val layoutId: Int = R.layout.charge_vip_page

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the lazy list; the index itself is not used
        CallType.entries.indexOf(CallType.VIP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.cleanupNoticeAndCaches()
        // Only the top padding is touched by the insets callback; left, right and bottom padding
        // keep their layout values.
        requireView().findViewById<LinearLayout>(R.id.chargeVipRootView)!!
            .applyWindowInsets(PaddingInsetsApplier())

        requireView().findViewById<PayBtn>(R.id.wechatPay)!!.setText(getString(R.string.wechatpay_open))
        // Both Alipay buttons show the same label string.
        requireView().findViewById<PayBtn>(R.id.alipay)!!.setText(getString(R.string.alipay_open))
        requireView().findViewById<PayBtn>(R.id.alipayNative)!!.setText(getString(R.string.alipay_open))

        Analytics.logEvent(
            "view_charge",
            ChargeEventArgs(
                SnType.Vip,
                PageType.Page,
                "VIP"
            )
        )
        requireView().findViewById<MaterialToolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            navigateBack()
        }
        val isAlreadyJoined = LoginManager.instance.isVerified()
        val userProps = LoginManager.instance.userProps
        val vipInfo = userProps?.vipInfo
        // A missing user profile or day count becomes 0, so the expiry text can read as 0 days.
        val vipRemainDay = userProps?.vipRemainDay?:0

        // A user who is not verified always gets the not-opened text, whatever vipInfo holds. A
        // verified user with a non-empty vipInfo gets the opened text. Only a verified user with
        // null or empty vipInfo sees the remaining-days text, for example 5 days when vipRemainDay
        // is 5.
        val status = if (!isAlreadyJoined) {
            "暂未开通VIP会员"
        } else if (!vipInfo.isNullOrEmpty()) {
            "已开通VIP会员"
        } else {
            "VIP将于${vipRemainDay}天后到期"
        }

        requireView().findViewById<TextView>(R.id.vipStatus)!!.text = status
        
        val userProfile = LoginManager.instance.getUserProfile()
        val avatarUrl = userProfile?.avatarUrl

        // Both the border width and the grid spacing below go through the same DensityUtils.dpToPx call.
        Glide.with(this).load(avatarUrl)
            .transform(CropCircleWithBorderTransformation(DensityUtils.dpToPx(2), Color.WHITE))
            .into(requireView().findViewById<ImageView>(R.id.avatar)!!)

        requireView().findViewById<TextView>(R.id.nickname)!!.text = (LoginManager.instance.getUserProfile()?.displayName)

        // Unless the maga flag is set, only products with a positive price are listed
        val extraInfo = AppGlobals.extraInfo
        val shopConfig = AppGlobals.shopConfig
        val products = shopConfig?.product?.vip?:emptyList()
        // With prices 0 and 30 and the flag off, only the 30 product stays; with the flag on, both
        // stay.
        val vipProducts = products.filter { extraInfo?.magaEnabled == true || !(it.realPrice <= 0f) }
        val commodities = vipProducts.map { product ->
            CommodityItem(product, product.selected)
        }

        // With an empty list the adapter is never assigned, and getSelectedCommodity relies on its
        // isInitialized check to return null.
        if (commodities.isNotEmpty()) {
            // check if any product selected
            val selectedItem = commodities.indexOfFirst { it.selected }
            // A preset selection is kept as it is. If several products come preselected, the first
            // selected one in list order is the one returned later.
            if (selectedItem == -1) {
                // select first product if none is selected
                commodities[0].selected = true
            }
            commodityAdapter = VipDialogAdapter(commodities, DensityUtils.dpToPx(110))
            val commodityRecyclerView = requireView().findViewById<RecyclerView>(R.id.vipCommodityRecyclerView)!!
            commodityRecyclerView.adapter = commodityAdapter
            // The span count 3 is passed both here and to the GridLayoutManager below, so the two
            // should change together.
            commodityRecyclerView.addItemDecoration(GridSpacingDecoration(3, 0f, 0, false, DensityUtils.dpToPx(8)))
            commodityRecyclerView.layoutManager =
                GridLayoutManager(commodityRecyclerView.context, 3)
        }

        updateViewVisibility(
            requireView().findViewById<PayBtn>(R.id.wechatPay),
            requireView().findViewById<PayBtn>(R.id.alipay),
            requireView().findViewById<PayBtn>(R.id.alipayNative)
        )


        // Each pay button buys the selected product through its channel; a tap with nothing
        // selected does nothing.
        requireView().findViewById<PayBtn>(R.id.wechatPay)
            ?.let { it.setOnClickListener(DebounceClickListener(it, false, it, 500L, this)) }
        requireView().findViewById<PayBtn>(R.id.alipay)
            ?.let { it.setOnClickListener(VipPayClickListener(it, true, it, 500L, this)) }
        requireView().findViewById<PayBtn>(R.id.alipayNative)
            ?.let { it.setOnClickListener(ThirdPayClickListener(it, true, it, 500L, this)) }
        // A purchase that went through hands true back to whoever opened the page.
        hostState.observe(viewLifecycleOwner) { bought ->
            if (bought == true) router.checkResult(this, true)
        }

        // This second view_charge event uses ChargeEvent rather than the ChargeEventArgs logged
        // above, and is sent from launchTask.
        launchTask {
            Analytics.logEvent(
                "view_charge",
                ChargeEvent(SnType.Vip, PageType.Page, "VIP")
            )
        }
    }

    /** The product chosen in the grid; null while no product is listed or none is chosen. */
    fun getSelectedCommodity(): VipSpec? =
        if (::commodityAdapter.isInitialized) commodityAdapter.items.firstOrNull { it.selected }?.spec else null

    /**
     * This returns the same LiveData instance the page observes, so a true posted through it
     * reaches the observer set up in onViewCreated.
     */
    fun getHostState(): MutableLiveData<Boolean> = hostState

    /**
     * The received padding rectangle is ignored, and the insets are passed on unchanged rather
     * than consumed.
     */
    private class PaddingInsetsApplier : (View, WindowInsetsCompat, InsetPadding) -> WindowInsetsCompat {
        override fun invoke(
            view: View,
            insets: WindowInsetsCompat,
            padding: InsetPadding
        ): WindowInsetsCompat {
            view.setPadding(view.paddingLeft, 0, view.paddingRight, view.paddingBottom)
            return insets
        }
    }

}
