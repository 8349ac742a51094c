package app.home.coroutine

import android.webkit.JsPromptResult
import android.webkit.WebView
import core.error.ApiError
import app.result.Result
import app.chat.message.parseQueryParams
import app.drawable.bridge.JsRpcRequest
import app.login.LoginManager
import app.pay.BuyProductRefreshCoroutine
import app.pay.CallOptions
import app.pay.PayRequest
import app.router.Router
import app.util.confirmPromptError
import app.util.confirmPromptOk
import app.util.findAlipayChannel
import app.util.findAlipayH5Channel
import app.util.findWxPayH5Channel
import app.util.toastResource
import app.util.runInCoroutineScope
import app.util.showError
import app.util.showToast
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity

/**
 * Handles a JS-RPC request coming from a WebView prompt. Dispatches on
 * [JsRpcRequest.action]:
 *
 * - "clockin"            — daily check-in via PlaygroundUtils.autoCheckIn;
 *                          success answers the prompt with confirmPromptOk,
 *                          failure with confirmPromptError plus a retry toast.
 * - "phone_recharge"     — PlaygroundUtils.phoneRecharge, passing the user's
 *                          mobile-auth flag; same prompt wiring as "clockin".
 * - "charge_coin"        — answers the prompt, then PlaygroundUtils.chargeCoins;
 *                          success reloads the WebView, errors show the API error.
 * - "phone_recharge_vip" — reads `sn` from the query, answers the prompt, then
 *                          PlaygroundUtils.chargeVip with the same callbacks.
 * - "phone_recharge_sign"— like "phone_recharge", via
 *                          PlaygroundUtils.phoneRechargeSign.
 * - "buy_product"        — answers the prompt, reads `sn` / `pay_type` / `type`,
 *                          resolves the payment channel and option, runs the
 *                          purchase and on success shows "支付成功" and reloads
 *                          the WebView.
 * - "invite"             — shares the `content` query value via
 *                          PlaygroundUtils.invite; the prompt is confirmed with
 *                          the share result.
 * - other                — answers the prompt with confirmPromptError.
 */
class JsRpcCallCoroutine {

    /**
     * The page's prompt() call waits until promptResult is answered, so each branch below chooses
     * whether to answer before or after its work finishes.
     */
    suspend operator fun invoke(
        request: JsRpcRequest,
        content: Router,
        promptResult: JsPromptResult,
        activity: MainActivity,
        webView: WebView?,
        ) {
        when (request.action) {
            "clockin" -> {
                // Here the prompt is answered only from the callbacks, so the page learns whether
                // the check-in succeeded or failed.
                PlaygroundUtils.autoCheckIn(
                    content,
                    {
                        confirmPromptOk(promptResult)
                    },
                    {
                        confirmPromptError(promptResult)
                        activity.showToast("签到失败,请重试")
                    },
                )
            }

            "phone_recharge" -> {
                val userProfile = LoginManager.getUserProfile()
                // With no cached profile, the user counts as not mobile-authenticated.
                val hasAuth = userProfile?.isMobileAuth ?: false
                PlaygroundUtils.phoneRecharge(
                    activity,
                    content,
                    hasAuth,
                    {
                        confirmPromptOk(promptResult)
                    },
                    {
                        confirmPromptError(promptResult)
                        activity.showToast("领取失败,请重试")
                    },
                )
            }

            "charge_coin" -> {
                // The prompt is confirmed before charging so the page is not held while the charge
                // runs. Success shows up through the reload instead.
                confirmPromptOk(promptResult)
                PlaygroundUtils.chargeCoins(
                    activity,
                    content,
                    {
                        webView?.reload()
                    },
                    ResultCallbackLambda.successCallback,
                )
            }

            "phone_recharge_vip" -> {
                val params = request.query.parseQueryParams()
                // A missing sn is passed on as an empty string and is not checked here.
                val sn = params["sn"] ?: ""
                confirmPromptOk(promptResult)
                PlaygroundUtils.chargeVip(
                    activity,
                    content,
                    sn,
                    {
                        webView?.reload()
                    },
                    ResultCallbackLambda.failureCallback,
                )
            }

            "phone_recharge_sign" -> {
                val userProfile = LoginManager.getUserProfile()
                val hasAuth = userProfile?.isMobileAuth ?: false
                PlaygroundUtils.phoneRechargeSign(
                    activity,
                    content,
                    hasAuth,
                    {
                        confirmPromptOk(promptResult)
                    },
                    {
                        confirmPromptError(promptResult)
                        activity.showToast("签到失败,请重试")
                    },
                )
            }

            "buy_product" -> {
                // The prompt is confirmed before validation, so parameter and channel errors reach
                // the user only as toasts, never through the prompt result.
                confirmPromptOk(promptResult)
                val queryParams = request.query.parseQueryParams()
                val productSn = queryParams["sn"] ?: ""
                val payType = queryParams["pay_type"] ?: ""
                val productType = queryParams["type"] ?: ""
                // Missing parameters default to empty strings, so absent and blank values are
                // rejected alike.
                if (productSn.isEmpty() || payType.isEmpty() || productType.isEmpty()) {
                    activity.showToast("支付参数错误")
                } else {
                    // Pick the channel whose serial number equals the requested pay_type.
                    val h5 = findWxPayH5Channel()
                    // Channels are tried in this order: WeChat Pay H5, Alipay H5, Alipay. The
                    // first whose serial number equals payType wins. A channel that is not found
                    // never matches, because payType is non-empty here.
                    val payChannel = if (payType == h5?.serialNumber) {
                        findWxPayH5Channel()
                    } else {
                        val alipayH5 = findAlipayH5Channel()
                        if (payType == alipayH5?.serialNumber) {
                            findAlipayH5Channel()
                        } else {
                            val alipay = findAlipayChannel()
                            if (payType == alipay?.serialNumber) findAlipayChannel() else null
                        }
                    }
                    if (payChannel == null) {
                        activity.showToast("不支持的支付类型 $payType")
                    } else {
                        // Map the query-string type to its payment option.
                        val callOptions = when (productType) {
                            "vip" -> CallOptions.VIP
                            "coin" -> CallOptions.COIN
                            else -> null
                        }
                        if (callOptions == null) {
                            activity.showToast("支付参数错误 $productType")
                        } else {
                            // Run the purchase and report its result.
                            val helper = BuyProductRefreshCoroutine(
                                activity.navigator(),
                                activity,
                                PayRequest(productSn, payChannel),
                                callOptions,
                                null,
                            )
                            // On success the page is reloaded so it shows the purchase. On failure
                            // the API error is shown instead.
                            val outcome = runInCoroutineScope(helper)
                            if (outcome is Result.Success) {
                                activity.showToast("支付成功")
                                webView?.reload()
                            }
                            if (outcome is Result.Failure) {
                                outcome.error.showError()
                            }
                        }
                    }
                }
            }

            "invite" -> {
                val queryParams = request.query.parseQueryParams()
                val inviteContent = queryParams["content"] ?: ""
                // With no content nothing is shared; the error string is logged and the prompt is
                // answered with an error.
                if (inviteContent.isEmpty()) {
                    toastResource(R.string.home_error)
                    confirmPromptError(promptResult)
                } else {
                    val inviteCallback = { shared: Boolean ->
                        promptResult.confirm(shared.toString())
                    }
                    PlaygroundUtils.invite(activity, content, inviteContent, inviteCallback)
                }
            }

            else -> {
                // Unknown actions still answer the prompt, so the page's call returns.
                confirmPromptError(promptResult)
            }
        }
    }

    /**
     * Error callback handed to the coin and VIP charge flows; both instances
     * show the API error.
     */
    private class ResultCallbackLambda : Function1<ApiError, Unit> {
        private val index: Int

        private constructor(type: Int) { index = type }

        override operator fun invoke(error: ApiError) {
            // Only indices 0 and 1 are ever constructed, because the constructor is private, so
            // the else branch is never reached.
            when (index) {
                0 -> error.showError()
                1 -> error.showError()
                else -> throw NullPointerException()
            }
        }

        companion object {
            val successCallback = ResultCallbackLambda(0)
            val failureCallback = ResultCallbackLambda(1)
        }
    }
}
