/*
 * Shows VIP products as a three-column grid in a bottom sheet that opens fully expanded. The
 * arguments "reason" and "style" must hold enum constant names. A product is preselected from the
 * "defaultSn" argument, or else from the product's own flag, or else the first product is chosen.
 * Each pay button resolves a payment channel and closes the dialog with a PaymentOrder built from
 * the selected product. Back, the outside area and the close icon all go through
 * tryShowRechargeOrDismiss, which may open the phone recharge block dialog before the VIP dialog
 * is dismissed.
 */
package app.ui.vip

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import com.alreria.android.widget.PayBtn
import app.acl.AppGlobals
import app.acl.VipSpec
import app.core.ViewIds
import app.crash.Analytics
import app.crash.PageType
import app.crash.SnType
import app.debug.DebugFlags
import app.util.DensityUtils
import app.widget.GridSpacingDecoration
import app.login.LoginManager
import app.pay.ChargeEvent
import app.pay.ChargeEventArgs
import app.pay.ChargeReason
import app.pay.PayScene
import app.pay.recharge.PhoneRecharge
import app.pay.recharge.PhoneRechargeBlockDialog
import app.pay.PaymentOrder
import app.acl.PaymentInfo
import app.util.findAlipayChannel
import app.util.findAlipayH5Channel
import app.util.findWxPayH5Channel
import android.widget.Toast
import app.pay.vip.CommodityItem
import app.route.ui.BaseDialogFragment
import app.util.logTag
import app.util.mapOfPairs
import app.util.updateViewVisibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class VipDialog : BaseDialogFragment() {
    private val themeId: Int = R.style.VipDialogTheme
    override val layoutId: Int = R.layout.dialog_vip
    protected var commodityAdapter: VipDialogAdapter? = null

    /**
     * False only when the reason is GET_PHONE_CHARGE; in that case closing never offers the
     * recharge dialog.
     */
    private val shouldShowCharge by lazy {
        reason != ChargeReason.GET_PHONE_CHARGE
    }

    private val reason by lazy {
        // Throws if the arguments are missing, if "reason" is absent, or if the value is not a
        // ChargeReason name.
        ChargeReason.valueOf(requireArguments().getString("reason")!!)
    }
    private val style by lazy {
        PayScene.valueOf(requireArguments().getString("style")!!)
    }

    private fun tryShowRechargeOrDismiss() {
        // Refreshed on every close attempt, so PhoneRecharge.config becomes null when the shop
        // config is absent.
        PhoneRecharge.config = AppGlobals.shopConfig?.vipPhoneRechargeCallback

        val shouldShowRecharge = run {
            if (!shouldShowCharge) {
                return@run false
            }

            val extraInfo = AppGlobals.extraInfo
            // Because && binds tighter, this reads as (extraInfo present and magaEnabled) or
            // female user; either case skips recharge.
            if (extraInfo != null && extraInfo.magaEnabled || LoginManager.instance.isFemale()) {
                return@run false
            }

            val countdownTime = PhoneRecharge.countdown()
            val config = PhoneRecharge.config
            val tag = logTag
            if (DebugFlags.isDebug) {
                Log.d(tag, "countDownTime -> $countdownTime config -> $config")
            }
            countdownTime > 0 && config != null
        }

        // Countdown and config are read again here. If they have become 0 or null since the
        // decision above, the dialog simply closes.
        if (shouldShowRecharge) {
            val countdownTime = PhoneRecharge.countdown()
            val config = PhoneRecharge.config
            val tag = logTag
            if (DebugFlags.isDebug) {
                Log.d(tag, "countDownTime -> $countdownTime config -> $config")
            }
            if (countdownTime == 0 || config == null) {
                dismiss()
                return
            }

            // Prevents stacking a second recharge dialog when one is already the current route.
            if ((routerHost.current as? PhoneRechargeBlockDialog) != null) {
                return
            }
            routerHost.navigateWithResult<Any?>(
                "phoneRechargeBlock",
                mapOfPairs(
                    "config" to config,
                    "countdown_time_length" to countdownTime,
                )
            ) { result ->
                val phoneRecharged = result as? Boolean
                // Any result other than exactly true, including null or a non-Boolean, closes the
                // VIP dialog as well.
                if (phoneRecharged != true) {
                    dismiss()
                }
            }
        } else {
            val tag = logTag
            if (DebugFlags.isDebug) {
                Log.d(tag, "directly pop")
            }
            dismiss()
        }
    }

    override fun getTheme(): Int = themeId

    override fun onBackPressed(): Boolean {
        tryShowRechargeOrDismiss()
        // Back is always consumed here, so whether and when the dialog closes is decided by
        // tryShowRechargeOrDismiss.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<PayBtn>(ViewIds.wechatPay)!!.setText(getString(R.string.wechatpay_open))
        requireView().findViewById<PayBtn>(ViewIds.alipay)!!.setText(getString(R.string.alipay_open))
        requireView().findViewById<PayBtn>(ViewIds.alipayNative)!!.setText(getString(R.string.alipay_open))

        (dialog as? BottomSheetDialog)
            ?.behavior
            ?.apply {
                if (DebugFlags.isDebug) {
                    Log.d("VipDialog", "behavior peek height=$peekHeight")
                }
                // With skipCollapsed set, dragging the sheet down hides it instead of stopping at
                // the collapsed peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }

        (activity as? MainActivity)?.cleanupNoticeAndCaches()

        Analytics.logEvent(
            "view_charge", ChargeEvent(
                SnType.Vip,
                PageType.Dialog,
                reason.name
            ),
        )
        requireView().findViewById<FrameLayout>(ViewIds.outSideView)?.let {
            it.setOnClickListener {
                // Each tap disables the view for 500 ms, so repeated taps within that window are
                // ignored.
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    tryShowRechargeOrDismiss()
                }
                it.postDelayed({
                    it.isClickable = true
                }, 500L)
            }
        }
        requireView().findViewById<ImageView>(ViewIds.close)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    tryShowRechargeOrDismiss()
                }
                it.postDelayed({
                    it.isClickable = true
                }, 500L)
            }
        }

        val products = run {
            val extraInfo = AppGlobals.extraInfo
            // When extraInfo is missing or magaEnabled is false, products priced at 0 or less are
            // dropped; otherwise the full list is kept.
            val vipList = if (extraInfo == null || !extraInfo.magaEnabled) {
                AppGlobals.shopConfig?.product?.vip.orEmpty()
                    .filter {
                        it.realPrice > 0
                    }
            } else {
                AppGlobals.shopConfig?.product?.vip ?: listOf()
            }
            // Each item starts with the selected flag from its spec.
            vipList.map { CommodityItem(it, it.selected) }
        }
        if (products.isNotEmpty()) {
            val hasAcl2Position = if (
                requireArguments().getString("defaultSn", "").isNotEmpty()
            ) {
                // For example, with products A, B and C where B is flagged and defaultSn is "C",
                // only C ends up selected. With defaultSn "Z" there is no match, so B stays
                // selected.
                val index = products.indexOfFirst { it.spec.sn == requireArguments().getString("defaultSn", "") }
                if (index != -1) {
                    products.forEach { it.selected = false }
                    products[index].selected = true
                    true
                } else {
                    false
                }
            } else {
                false
            }

            // Ensures at least one item is selected whenever the list is non-empty.
            if (!hasAcl2Position && products.none { it.selected }) {
                products[0].selected = true
            }
            // When the product list is empty, no adapter is created, so findSelectedCommodity
            // returns null and the pay buttons do nothing.
            commodityAdapter = VipDialogAdapter(products, DensityUtils.dpToPx(110))

            val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.vipCommodityRecyclerView)!!
            recyclerView.adapter = commodityAdapter
            recyclerView.addItemDecoration(GridSpacingDecoration(3, 0f, 0, false, DensityUtils.dpToPx(4)))
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        }

        updateViewVisibility(
            requireView().findViewById<PayBtn>(ViewIds.wechatPay),
            requireView().findViewById<PayBtn>(ViewIds.alipay),
            requireView().findViewById<PayBtn>(ViewIds.alipayNative),
        )

        // Each pay button uses the same 500 ms tap guard as the close controls.
        requireView().findViewById<PayBtn>(ViewIds.wechatPay)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    wechatPay(reason)
                }
                it.postDelayed({
                    it.isClickable = true
                }, 500L)
            }
        }
        requireView().findViewById<PayBtn>(ViewIds.alipay)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    alipay(reason)
                }
                it.postDelayed({
                    it.isClickable = true
                }, 500L)
            }
        }
        requireView().findViewById<PayBtn>(ViewIds.alipayNative)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    alipayNative(reason)
                }
                it.postDelayed({
                    it.isClickable = true
                }, 500L)
            }
        }

        launchInScope {
            Analytics.logEvent(
                "view_charge",
                ChargeEventArgs(
                    SnType.Vip,
                    PageType.Dialog,
                    reason.name,
                ),
            )
        }
    }

    /**
     * The WeChat button uses the H5 channel, as does the alipay button; only alipayNative uses the
     * non-H5 Alipay channel.
     */
    private fun wechatPay(reason: ChargeReason) = payWith(findWxPayH5Channel(), reason)

    private fun alipay(reason: ChargeReason) = payWith(findAlipayH5Channel(), reason)

    private fun alipayNative(reason: ChargeReason) = payWith(findAlipayChannel(), reason)

    /**
     * Closes the dialog with the selected product and channel as its result; the caller makes and
     * pays the order for its reason. Nothing selected does nothing; no channel shows a notice.
     */
    private fun payWith(channel: PaymentInfo?, reason: ChargeReason) {
        // Uses the adapter's current selection, so a choice made in the grid after the dialog
        // opened is what gets ordered.
        val spec = findSelectedCommodity(this) ?: return
        if (channel == null) {
            Toast.makeText(requireContext(), R.string.charge_no_channel, Toast.LENGTH_SHORT).show()
            return
        }
        if (DebugFlags.isDebug) {
            Log.d(logTag, "pay ${spec.sn} through ${channel.serialNumber} for ${reason.name}")
        }
        routerHost.dismissWithResult(this, PaymentOrder(spec, channel))
    }

    override fun applyWindowLayout(window: Window) {
        // These attributes are set after the base layout, so they override whatever gravity and
        // height it applied.
        super.applyWindowLayout(window)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    companion object {
        /**
         * Makes the method callable as a static method from Java.
         */
        @JvmStatic
        fun findSelectedCommodity(b: VipDialog): VipSpec? {
            // Returns the first selected item's spec, or null when there is no adapter or nothing
            // is selected.
            return b.commodityAdapter?.items?.firstOrNull { it.selected }?.spec
        }
    }
}
