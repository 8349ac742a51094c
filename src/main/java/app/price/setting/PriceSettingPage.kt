/*
 * Lets the signed-in user pick per-minute voice and video prices from a server-supplied list, and
 * shows the current values. Tapping either card loads the options (cached after the first
 * non-empty fetch) and opens a single-choice picker with their labels. The chosen label is mapped
 * back to a price, and a confirmation is asked for when the user's gender and the price call for
 * it. The update is then sent and the shared view model is refreshed, while the wallet-info
 * observer renders the two price texts.
 */
package app.price.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.R
import app.chat.message.navigateWithResult
import app.chat.message.runInContext
import app.core.ViewIds
import app.result.Result
import app.login.LoginManager
import app.profile.edit.UserViewModel
import app.route.ui.BaseFragment
import app.ui.dialog.ConfirmDialog
import app.util.showError
import app.util.launchWithDefaults
import app.util.showToast
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.launch

class PriceSettingPage : BaseFragment() {

    override val layoutId = R.layout.price_setting_page

    /**
     * Scoped to the host activity, so this UserViewModel instance is shared with other fragments
     * of that activity rather than created per page.
     */
    private val viewModel by activityViewModels<UserViewModel>()

    /**
     * Cache of voice options for this fragment instance; only a non-empty list is reused, so an
     * empty or failed fetch is retried on the next tap.
     */
    private var voicePrices: List<PriceOption> = emptyList()

    private var videoPrices: List<PriceOption> = emptyList()

    /**
     * Refresh is requested once per fragment creation, besides the refresh after each price
     * update.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.refresh()
    }

    /**
     * The dialog result is compared with true, so a null result counts as cancel and yields false.
     */
    suspend fun confirmManChargePriceAlert(): Boolean {
        return ConfirmDialog.show(
            getString(R.string.profile_price_setting_tip_title),
            getString(R.string.person_price_setting_man_have_price_confirm),
            true,
            cancelResult = false,
            okResult = true,
            cancelText = getString(R.string.profile_price_setting_tip_cancel),
            okText = getString(R.string.profile_price_setting_tip_ok)
        ) == true
    }

    suspend fun confirmWomanFreePriceAlert(): Boolean {
        return ConfirmDialog.show(
            getString(R.string.profile_price_setting_tip_title),
            getString(R.string.person_price_setting_woman_have_free_confirm),
            true,
            cancelResult = false,
            okResult = true,
            cancelText = getString(R.string.profile_price_setting_tip_cancel),
            okText = getString(R.string.profile_price_setting_tip_ok)
        ) == true
    }

    /**
     * Male users confirm before a price above zero, female users before zero or below; every other
     * case passes without a dialog. Example: male choosing 0 gets true at once, female choosing 10
     * gets true, female choosing -1 sees the dialog.
     */
    suspend fun confirmPriceChange(price: Int): Boolean {
        when {
            LoginManager.isMale() && price > 0 -> {
                val result = confirmManChargePriceAlert()
                return result
            }

            LoginManager.isFemale() && price <= 0 -> {
                val result = confirmWomanFreePriceAlert()
                return result
            }

            else -> return true
        }
    }

    /**
     * Shows an error or a success toast by result type, then refreshes the view model after either
     * outcome.
     */
    suspend fun doSetVideoPrice(price: Int) {
        val updatePriceResult = runInContext {
            videoPriceRequest(price)
        }
        if (updatePriceResult is Result.Failure) {
            showError(updatePriceResult.exception)
        }
        if (updatePriceResult is Result.Success) {
            context.showToast(R.string.person_price_setting_update_success)
        }
        viewModel.refresh()
    }

    suspend fun doSetVoicePrice(price: Int) {
        val updatePriceResult = runInContext {
            voicePriceRequest(price)
        }
        if (updatePriceResult is Result.Failure) {
            showError(updatePriceResult.exception)
        }
        if (updatePriceResult is Result.Success) {
            context.showToast(R.string.person_price_setting_update_success)

        }
        viewModel.refresh()
    }

    /**
     * Returns the cached list when it has items; otherwise fetches, stores and returns the items,
     * falling back to an empty list when the result carries no value.
     */
    suspend fun getVideoPrice(): List<PriceOption> {
        if (videoPrices.isNotEmpty()) {
            return videoPrices
        }
        val priceResult = runInContext {
            PriceApi.get().getVideoPrices(it)
        }
        videoPrices = priceResult.getOrNull()?.items ?: emptyList()
        return videoPrices
    }

    suspend fun getVoicePrice(): List<PriceOption> {
        if (voicePrices.isNotEmpty()) {
            return voicePrices
        }
        val priceResult = runInContext {
            PriceApi.get().getVoicePrices(it)
        }
        voicePrices = priceResult.getOrNull()?.items ?: emptyList()
        return voicePrices
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup uses !!, so the layout must contain the toolbar or view creation throws.
        requireView().findViewById<MaterialToolbar>(ViewIds.toolbar)!!.setNavigationOnClickListener {
            navigateBack()
        }

        // Each container is disabled for 500 ms after a click to avoid opening the picker twice.
        requireView().findViewById<MaterialCardView>(ViewIds.voicePriceContainer)?.let {
            it.setOnClickListener {
                it.isClickable = false
                viewLifecycleOwner.lifecycleScope.launch {
                    val priceOptions = getVoicePrice()
                    // The picker receives only the labels; the full option list stays in this
                    // coroutine so the returned label can be mapped back to a price.
                    navigateWithResult<Any?>(
                        router, "singlePicker",
                        mapOf("list" to priceOptions.map { it.label }.toTypedArray()),
                    ) {
                        // A null or empty label leaves the price unchanged.
                        val label = it as String?
                        if (!label.isNullOrEmpty()) {
                            // Matching is by label text, so with duplicate labels the first option
                            // in the list wins.
                            val price = priceOptions.firstOrNull { price ->
                                price.label == label
                            }?.price
                            if (price != null) {
                                // Confirmation and the request run in a separate coroutine started
                                // from the picker callback, one per chosen price.
                                launchWithDefaults {
                                    if (confirmPriceChange(price)) {
                                        doSetVoicePrice(price)
                                    }
                                }
                            }
                        }
                    }
                }
                // Re-enabling is timed from the click, not from the fetch or the picker finishing.
                it.postDelayed({ it.isClickable = true }, 500)
            }
        }


        // Same flow as the voice card, using the video option cache and the video update request.
        requireView().findViewById<MaterialCardView>(ViewIds.videoPriceContainer)?.let {
            it.setOnClickListener {
                it.isClickable = false
                viewLifecycleOwner.lifecycleScope.launch {
                    val priceOptions = getVideoPrice()
                    navigateWithResult<Any?>(
                        router, "singlePicker",
                        mapOf("list" to priceOptions.map { it.label }.toTypedArray()),
                    ) {
                        val label = it as String?
                        if (!label.isNullOrEmpty()) {
                            val price = priceOptions.firstOrNull { price ->
                                price.label == label
                            }?.price
                            if (price != null) {
                                launchWithDefaults {
                                    if (confirmPriceChange(price)) {
                                        doSetVideoPrice(price)
                                    }
                                }
                            }
                        }
                    }
                }
                it.postDelayed({ it.isClickable = true }, 500)
            }
        }

        // Renders both prices on each wallet-info change; a null info object shows both as free,
        // since missing prices default to 0.
        viewModel.walletInfo.observe(viewLifecycleOwner) {
            val voicePrice = it?.voicePrice ?: 0

            val voicePriceView = requireView().findViewById<TextView>(ViewIds.voicePriceTextView)!!

            voicePriceView.text = when {
                voicePrice == 0 -> getString(R.string.person_price_setting_free)
                // Any negative price shows the not-open text, not just -1; positive values show
                // the number with a fixed per-minute suffix.
                voicePrice <= -1 -> getString(R.string.common_no_open)
                else -> "${voicePrice}钻石/分钟"
            }

            val videoPrice = it?.videoPrice ?: 0
            val videoPriceView = requireView().findViewById<TextView>(ViewIds.videoPriceTextView)!!

            videoPriceView.text = when {
                videoPrice == 0 -> getString(R.string.person_price_setting_free)
                videoPrice <= -1 -> getString(R.string.common_no_open)
                else -> "${videoPrice}钻石/分钟"
            }
        }


    }
}
