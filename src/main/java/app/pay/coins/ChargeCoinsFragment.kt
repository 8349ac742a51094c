/*
 * Shows a coin top-up screen: it fills a one-column list of coin packages from the shop config,
 * shows the account's coin balance and wires three pay buttons that each order the selected
 * package through a different channel. Each tap gets the chosen package from findSelectedCoin,
 * passes it with a channel to finishBidding on the main dispatcher, then rewrites the balance text
 * on success or shows the error on failure. The adapter is set only when the config lists
 * packages, so findSelectedCoin checks it first and returns null otherwise, and a tap then orders
 * nothing. Two toolbar menu items open history pages.
 */
package app.pay.coins

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.acl.AppGlobals
import app.acl.CoinSpec
import app.util.DensityUtils
import app.core.ViewIds
import app.crash.Analytics
import app.crash.PageType
import app.crash.SnType
import app.widget.GridSpacingDecoration
import app.login.LoginManager
import app.pay.ChargeEvent
import app.pay.ChargeEventArgs
import app.pay.ChargeReason
import app.pay.PayRequest
import app.pay.finishBidding
import app.result.Result
import app.route.ui.BaseFragment
import app.util.findAlipayChannel
import app.util.findAlipayH5Channel
import app.util.findWxPayH5Channel
import app.util.showError
import app.util.updateViewVisibility
import com.google.android.material.appbar.MaterialToolbar
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import com.alreria.android.widget.PayBtn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChargeCoinsFragment : BaseFragment() {

  /**
   * Stays uninitialized when the shop config has no coin packages; findSelectedCoin checks for
   * that before reading it.
   */
  private lateinit var coinsListAdapter: DiamondSquareAdapter

  override val layoutId: Int
    get() = R.layout.activity_charge_coins

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as? MainActivity)?.cleanupNoticeAndCaches()

    val wechatPay: PayBtn = requireView().findViewById(ViewIds.wechatPay)!!
    wechatPay.text = getString(R.string.wechatpay_recharge)

    val alipay: PayBtn = requireView().findViewById(ViewIds.alipay)!!
    alipay.text = getString(R.string.alipay_recharge)

    val alipayNative: PayBtn = requireView().findViewById(ViewIds.alipayNative)!!
    alipayNative.text = getString(R.string.alipay_recharge)

    val coinsLeft: TextView = requireView().findViewById(ViewIds.coinsLeft)!!
    // The known balance first, then the server's current one; the pay paths refresh it after a payment.
    coinsLeft.text = LoginManager.coin.toString()
    launchTask {
      LoginManager.refreshBalance()
      coinsLeft.text = LoginManager.coin.toString()
    }

    val toolBar: MaterialToolbar = requireView().findViewById(ViewIds.toolBar)!!
    // Returning true consumes the click for the two known items; any other item id returns false
    // and is left unhandled here.
    toolBar.setOnMenuItemClickListener { menuItem ->
      if (menuItem.itemId == R.id.fundRecord) {
        navigateTo("consumeLog")
        return@setOnMenuItemClickListener true
      }
      if (menuItem.itemId == R.id.coinBill) {
        navigateTo("coinBillHistory")
        return@setOnMenuItemClickListener true
      }
      return@setOnMenuItemClickListener false
    }

    toolBar.setNavigationOnClickListener {
      dismiss()
    }

    val pageType = PageType.Page
    val snType = SnType.Coin
    Analytics.logEvent("view_charge", ChargeEvent(snType, pageType, "COIN"))
    launchTask {
      Analytics.logEvent("view_charge", ChargeEventArgs(snType, pageType, "COIN"))
    }
    // A missing shop config, product or coin list all give an empty list, and then no adapter or
    // list is set up.
    val coins = AppGlobals.shopConfig?.product?.coinFull.orEmpty()
    val items = coins.map { CoinItem(it, it.selected) }
    if (items.isNotEmpty()) {
      // Makes sure one package is selected before any tap: with packages A and B both unselected,
      // A becomes selected; if B came preselected, it stays the only choice.
      if (items.none { it.selected }) {
        items.first().selected = true
      }
      coinsListAdapter = DiamondSquareAdapter(items)
      val commodityRecyclerView: RecyclerView = requireView().findViewById(ViewIds.commodityRecyclerView)!!
      commodityRecyclerView.layoutManager = LinearLayoutManager(commodityRecyclerView.context)
      commodityRecyclerView.addItemDecoration(GridSpacingDecoration(1, 0f, 0, false, DensityUtils.dpToPx(16)))
      commodityRecyclerView.adapter = coinsListAdapter
    }
    updateViewVisibility(wechatPay, alipay, alipayNative)

    wechatPay?.setOnClickListener(View.OnClickListener {
      // Blocks repeated taps until the delayed re-enable below runs
      wechatPay.isClickable = false
      // Each tap makes its own scope on the main dispatcher. The balance is later found again
      // through view?, which is null once the fragment's view is gone, so the update is then
      // skipped.
      val scope = CoroutineScope(Dispatchers.Main)
      scope.launch {
        val context = wechatPay.context
        // Null only when no adapter exists or no item is selected; the coroutine then ends without
        // ordering.
        val spec = findSelectedCoin()
        if (spec != null) {
          val result = context.finishBidding(
              router, PayRequest(spec.sn, checkNotNull(findWxPayH5Channel())), ChargeReason.COIN
          )
          if (result is Result.Success) {
            this@ChargeCoinsFragment.view?.findViewById<TextView>(ViewIds.coinsLeft)?.text = LoginManager.coin.toString()
          }
          if (result is Result.Failure) {
            showError(result.error)
          }
        }
      }
      // Clickability returns 500 ms after the tap, whether or not the payment coroutine has
      // finished by then.
      wechatPay.postDelayed({
        wechatPay.isClickable = true
      }, 500)
    })
    alipay?.setOnClickListener(View.OnClickListener {
      alipay.isClickable = false
      val scope = CoroutineScope(Dispatchers.Main)
      scope.launch {
        val context = alipay.context
        val spec = findSelectedCoin()
        if (spec != null) {
          // Same flow as the WeChat button, with the Alipay H5 channel.
          val result = context.finishBidding(
              router, PayRequest(spec.sn, checkNotNull(findAlipayH5Channel())), ChargeReason.COIN
          )
          if (result is Result.Success) {
            this@ChargeCoinsFragment.view?.findViewById<TextView>(ViewIds.coinsLeft)?.text = LoginManager.coin.toString()
          }
          if (result is Result.Failure) {
            showError(result.error)
          }
        }
      }
      alipay.postDelayed({
        alipay.isClickable = true
      }, 500)
    })

    // Uses the Kotlin lambda form of the listener; the behaviour matches the two buttons above
    // apart from the channel.
    alipayNative?.setOnClickListener {
      alipayNative.isClickable = false
      val scope = CoroutineScope(Dispatchers.Main)
      scope.launch {
        val spec = findSelectedCoin()
        if (spec != null) {
          // Orders and pays through the Alipay SDK as the H5 buttons do through their checkouts.
          val result = alipayNative.context.finishBidding(
              router, PayRequest(spec.sn, checkNotNull(findAlipayChannel())), ChargeReason.COIN
          )
          if (result is Result.Success) {
            this@ChargeCoinsFragment.view?.findViewById<TextView>(ViewIds.coinsLeft)?.text = LoginManager.coin.toString()
          }
          if (result is Result.Failure) {
            showError(result.error)
          }
        }
      }
      alipayNative.postDelayed({
        alipayNative.isClickable = true
      }, 500)
    }
  }

  private fun findSelectedCoin(): CoinSpec? {
    // Guards the lateinit field, since reading it uninitialized would throw.
    if (!::coinsListAdapter.isInitialized) return null
    // Returns the spec of the first selected item, or null when none is selected.
    return coinsListAdapter.items.find { it.selected }?.spec
  }
}
