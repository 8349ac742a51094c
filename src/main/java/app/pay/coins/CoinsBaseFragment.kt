package app.pay.coins

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.acl.AppGlobals
import app.acl.CoinSpec
import app.acl.PaymentInfo
import app.core.ViewIds
import app.pay.MatchNavigation
import app.route.ui.BaseDialogFragment
import app.util.findAlipayChannel
import app.util.findAlipayH5Channel
import app.util.findWxPayH5Channel
import app.util.updateViewVisibility
import com.alreria.android.R

/**
 * Coin charge dialog ("chargeCoins", and "chargeCoinsInCall" through CoinsHintFragment): a
 * hint line, the in-dialog coin products (shop config coinInner, else coinFull) and
 * the pay channels the shop offers. A pay tap closes the dialog with the chosen product and
 * channel (MatchNavigation) as its result; the caller makes and pays the order. Closing gives
 * null, which callers read as cancelled.
 */
abstract class CoinsBaseFragment : BaseDialogFragment() {
    private var adapter: RectAdapter? = null

    override val layoutId: Int
        get() = R.layout.dialog_charge_coins

    override val themeResId: Int
        get() = R.style.AppDialogTheme

    /** The hint line under the title; hidden unless a subclass has something to say. */
    open fun setDescription(textView: TextView) {
        textView.visibility = View.GONE
    }

    /** Forgets the looked-up views (the view is gone). */
    open fun clearCache() {
        clearFindViewByIdCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.descTextView)?.let { setDescription(it) }
        view.findViewById<View>(ViewIds.close)?.setOnClickListener { dismiss() }

        val specs = AppGlobals.shopConfig?.product?.let { product ->
            product.coinInner?.takeIf { it.isNotEmpty() } ?: product.coinFull
        }.orEmpty()
        val items = specs.map { CoinItem(it, it.selected) }
        if (items.isNotEmpty()) {
            // The smallest product that covers the coins asked for starts selected, else the
            // config's choice, else the first.
            val needed = arguments?.getInt("coins") ?: 0
            val covering = if (needed > 0) items.filter { it.spec.num >= needed }.minByOrNull { it.spec.num } else null
            if (covering != null) {
                items.forEach { it.selected = it === covering }
            } else if (items.none { it.selected }) {
                items.first().selected = true
            }
            val list = view.findViewById<RecyclerView>(ViewIds.commodityRecyclerView)!!
            list.layoutManager = LinearLayoutManager(list.context)
            adapter = RectAdapter(items).also { list.adapter = it }
        }

        val wechatPay = view.findViewById<View>(ViewIds.wechatPay)
        val alipay = view.findViewById<View>(ViewIds.alipay)
        val alipayNative = view.findViewById<View>(ViewIds.alipayNative)
        updateViewVisibility(wechatPay, alipay, alipayNative)
        wechatPay?.setOnClickListener { pay(findWxPayH5Channel()) }
        alipay?.setOnClickListener { pay(findAlipayH5Channel()) }
        alipayNative?.setOnClickListener { pay(findAlipayChannel()) }
    }

    /** The first selected product, or null when the list is empty. */
    fun findSelectedCoin(): CoinSpec? = adapter?.items?.firstOrNull { it.selected }?.spec

    private fun pay(channel: PaymentInfo?) {
        val spec = findSelectedCoin() ?: return
        if (channel == null) {
            Toast.makeText(requireContext(), R.string.charge_no_channel, Toast.LENGTH_SHORT).show()
            return
        }
        getRouterHost().dismissWithResult(this, MatchNavigation(spec, channel))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        clearCache()
    }
}
