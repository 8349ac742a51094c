/*
 * Runs the paid steps of greetings, calls and top messages. Each entry point checks the user's
 * standing through LoginManager; when it falls short, or the server sends a PayInfo, it opens a
 * charge or confirm page with router.pushAndAwait and suspends until that page answers.
 * chargeCoins is the shared path: a null page result ends the flow, and any other result goes
 * through BuyProductRefreshCoroutine, whose UserProps supplies the coin count. buyNecessary
 * chooses a VIP charge, a coin charge or a preset purchase from payType, and sayHi and
 * sendLocation resend their request after each payment until no PayInfo comes back or tryTime runs
 * out.
 */
package app.pay

import android.content.Context
import android.util.Log
import app.R
import app.acl.AppGlobals
import app.call.session.CallManager
import app.chat.session.ChatViewModel
import app.chat.message.*
import app.chat.page.SendCallCoroutine
import app.error.RangeException
import app.error.StatusException
import app.home.coroutine.LocationSource
import app.im.domain.entity.Chat
import app.result.Result
import app.location.easy.LocationExecutors
import app.login.LoginManager
import app.model.PayInfo
import app.payment.PaymentApi
import app.model.UserProps
import app.im.domain.entity.UserProfile
import app.relationship.AddFriendResult
import app.router.Router
import app.util.*
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pb.Conversation

/**
 * Holds no state of its own; what it reads lives in LoginManager, AppGlobals and CallManager.
 */
object PaymentManager {
    /** The manager itself, for callers that reach it as PaymentManager.instance. */
    val instance: PaymentManager
        get() = this

    /**
     * The price comes from AppGlobals.permissions.partyTop.coin and falls back to 20 when any link
     * in that chain is null. If getUserLevel() already reaches the price, no page opens. Otherwise
     * chargeCoins runs under RECHARGE and its returned Int is checked against the price again, so
     * with a price of 20 a charge returning 15 still ends in createRequestState().
     */
    suspend fun billForTopMessage(context: Context, router: Router): Result<Unit> {
        val message_hilite_costScore: Int = AppGlobals.permissions?.partyTop?.coin ?: 20
        val level: Int = LoginManager.instance.getUserLevel()
        val chargeResult = if (level >= message_hilite_costScore) {
            Result.Success(level)
        } else {
            chargeCoins(context, router, message_hilite_costScore, PayScene.RECHARGE, PayScene.RECHARGE.toChargeReason())
        }
        // A failed charge is passed back to the caller as it is.
        if (chargeResult is Result.Failure) return chargeResult
        if (chargeResult !is Result.Success) throw RuntimeException("unknown Result type $chargeResult")
        val coinValue = chargeResult.value
        return when (coinValue >= message_hilite_costScore) {
            true -> Result.Success(Unit)
            false -> createRequestState()
        }
    }

    /**
     * payType 1 opens the VIP charge, 2 charges necessaryInfo.num coins, 3 buys a preset, and any
     * other value yields createRequestState(). On the two charge routes a success value is dropped
     * and replaced by Result.Success(Unit). buySuccess and success are used only on the preset
     * route.
     */
    suspend fun buyNecessary(
        context: Context,
        router: Router,
        necessaryInfo: PayInfo,
        userId: Long,
        payScene: PayScene,
        chargeReason: ChargeReason,
        buySuccess: (suspend (Context) -> ChargeResult?)?,
        success: ((Int) -> Unit)?
    ): Result<Unit> {
        return coroutineScope {
            when {
                necessaryInfo.payType == 1 -> {
                    router.chargeVip(style = payScene, reason = chargeReason, context = context, relatedId = userId).let { result ->
                        when (result) {
                            is Result.Failure -> result
                            is Result.Success<*> -> {
                                result.value
                                Result.Success(Unit)
                            }
                        }
                    }
                }

                necessaryInfo.payType == 2 -> {
                    chargeCoins(
                        context,
                        router,
                        necessaryInfo.num,
                        payScene,
                        chargeReason,
                        userId
                    ).let { result ->
                        when (result) {
                            is Result.Failure -> result
                            is Result.Success<*> -> {
                                result.value
                                Result.Success(Unit)
                            }
                        }
                    }
                }

                // Only CONTACT shows a price confirmation first, and only an answer of true goes
                // on to buyPreset; false or null yields createRequestState(). Every other scene
                // buys the preset without asking.
                necessaryInfo.payType == 3 -> {
                    when (payScene) {
                        PayScene.CONTACT -> {
                            router.pushAndAwait<Boolean>("coinsCost") { args ->
                                val necessary =
                                    Utils.getApp().getString(R.string.appbase_buy_necessary, context.getString(
                                        R.string.one_private_contact
                                    ), necessaryInfo.num)
                                args["desc"] = necessary
                                args["icon"] = R.drawable.fa_images2
                            }.let { result ->
                                if (result ?: false) {
                                    buyPreset(
                                        context,
                                        router,
                                        payScene,
                                        chargeReason,
                                        necessaryInfo.num,
                                        necessaryInfo.desc,
                                        buySuccess,
                                        success,
                                        userId
                                    )
                                } else {
                                    createRequestState()
                                }
                            }
                        }

                        else -> buyPreset(
                            context,
                            router,
                            payScene,
                            chargeReason,
                            necessaryInfo.num,
                            necessaryInfo.desc,
                            buySuccess,
                            success,
                            userId
                        )
                    }
                }

                else -> createRequestState()
            }
        }
    }

    /**
     * A cost page must be confirmed only when getGender() is 2 and the price is above zero; a null
     * or false answer returns without placing the call. The request is sent when getUserLevel()
     * covers the price or getUserScore() is positive. Otherwise the charge page opens under CALL
     * or VIDEO, and a successful charge only shows a toast, so no call is placed on that branch.
     */
    suspend fun call(
        context: Context,
        router: Router,
        viewModel: ChatViewModel,
        chat: Conversation.Chat,
        video: Boolean
    ) {
        if (!CallManager.isBillingAllowed()) {
            context.showToast("通话中，请稍后再试")
            return
        }
        val user = chat.user
        val pay = if (video) user.settings.realVideoPrice else user.settings.realVoicePrice
        val cost = pay.toInt()
        val loginManager = LoginManager.instance
        if (loginManager.getGender() == 2 && cost > 0) {
            val callType = context.getString(if (video) R.string.salary_setting5 else R.string.voice_call)
            val desc = context.getString(R.string.privacy_call14, callType, cost)
            val result =
                router.pushAndAwait<Boolean>("coinsCost") { args ->
                    args["desc"] = desc
                    args["icon"] = R.drawable.fa_call_paid
                } ?: return
            if (!result) {
                return
            }
        }
        if (loginManager.getUserLevel() >= cost || loginManager.getUserScore() > 0) {
            // The loading page is pushed before the request, and this method removes it only when
            // the request fails.
            router.push("loading")
            val result = sendCallRequest(chat, video, viewModel)
            result.onFailure { error ->
                delay(500L)
                router.runWhenIdle {
                    if (router.hasRoute("loading")) {
                        router.removeStacks { it.path == "loading" }
                    }
                }
                // Every failure is reported except a RangeException whose rangeStart is 60103.
                if (!(error is RangeException && (error as RangeException).rangeStart == 60103L)) reportError(error)
            }
            return
        }
        var type = if (!video) PayScene.CALL else PayScene.VIDEO
        val chargeResult =
            chargeCoins(context, router, cost, type, type.toChargeReason(), user.userId)
        // A failed charge goes to reportErrorUnlessIgnored; neither charge outcome places the
        // call.
        if (chargeResult is Result.Failure) {
            reportErrorUnlessIgnored(chargeResult.error, true)
        }
        if (chargeResult is Result.Success) {
            (chargeResult.value as Number).toInt()
            toastResource(R.string.gcloudlog_call80)
        }
    }

    /**
     * The block runs inside a new coroutineScope, so this suspends until the block and any
     * children it launches have finished.
     */
    suspend fun sendCallInfo(context: Context, chat: Chat, video: Boolean) {
        @Suppress("UNCHECKED_CAST")
        coroutineScope(SendCallCoroutine(context, chat, video, FeedRefreshCoroutine.instance, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Uses the same gates as call, but takes the price from selectPrice and returns a verdict
     * instead of calling. When getGender() is 2 and the price is positive, the confirm page's
     * answer is returned directly, with null counting as false, and the balance check is skipped.
     * A short balance returns false at once while the charge runs in a new Main-dispatcher scope,
     * so the caller never waits for it.
     */
    suspend fun callCheck(
        context: Context,
        router: Router,
        chat: Chat,
        video: Boolean
    ): Boolean {
        if (!CallManager.isBillingAllowed()) {
            context.showToast("通话中，请稍后再试")
            return false
        }
        val cost = selectPrice(chat.user, video)
        val loginManager = LoginManager.instance
        if (loginManager.getGender() == 2 && cost > 0) {
            val callType =
                context.getString(if (video) R.string.salary_setting5 else R.string.voice_call)
            val desc = context.getString(R.string.privacy_call14, callType, cost)
            return router.pushAndAwait<Boolean>("coinsCost") { args ->
                args["desc"] = desc
                args["icon"] = R.drawable.fa_call_paid
            } ?: false
        }
        if (loginManager.getUserLevel() < cost && loginManager.getUserScore() <= 0) {
            // Not enough coins: open the charge flow in the background and refuse the call for now
            CoroutineScope(Dispatchers.Main).launch {
                var type = if (!video) PayScene.CALL else PayScene.VIDEO
                val chargeResult = chargeCoins(context, router, cost, type,
                    type.toChargeReason(), chat.user.userId
                )
                if (chargeResult is Result.Failure) {
                    reportErrorUnlessIgnored(chargeResult.error, true)
                }
                if (chargeResult is Result.Success) {
                    (chargeResult.value as Number).toInt()
                    toastResource(R.string.gcloudlog_call80)
                }
            }
            return false
        }
        return true
    }

    /**
     * Passes the scene and reason by their enum names, together with the coin amount, and suspends
     * for a MatchNavigation result. The Int returned is the coin field of the UserProps that
     * BuyProductRefreshCoroutine yields, not the requested amount.
     */
    suspend fun chargeCoins(
        context: Context,
        router: Router,
        coins: Int,
        style: PayScene = PayScene.FRIENDS,
        reason: ChargeReason = style.toChargeReason(),
        userId: Long? = null
    ): Result<Int> {
        return coroutineScope {
            val chargeResult = router.pushAndAwait<MatchNavigation>("chargeCoins") { args ->
                args["style"] = style.name
                args["coins"] = coins
                args["reason"] = reason.name
            }
             .let { result ->
                when {
                    result == null -> {
                        Log.i("PaymentManager", "User canceled")
                        // return@coroutineScope leaves the whole scope, so on a cancel the final
                        // when is skipped.
                        return@coroutineScope createRequestState()
                    }

                    else -> coroutineScope(
                        BuyProductRefreshCoroutine(router, context, result, reason, userId)
                    )
                }
            }
            // The cast requires every success from BuyProductRefreshCoroutine to carry UserProps;
            // any other value type throws ClassCastException.
            when (chargeResult) {
                is Result.Failure -> chargeResult
                is Result.Success<*> -> Result.Success((chargeResult.value as UserProps).coin)
            }
        }
    }

    /**
     * Each reply that carries a PayInfo is paid through buyNecessary, and then the method recurses
     * with tryTime - 1. With the default of 10, up to ten requests are made; the eleventh call
     * sees 0 and fails with StatusException(-1). A reply without a PayInfo, or with a null value,
     * succeeds with uid.
     */
    suspend fun sayHi(
        context: Context,
        router: Router,
        uid: Long,
        source: LocationSource,
        nickname: String = "",
        remark: String = "",
        tryTime: Int = 10
    ): Result<Any?> {
        if (tryTime <= 0) return failure(StatusException(-1, "Unexpected service error"))
        // The request runs on LocationExecutors.ioExecutor, and the method resumes on the caller's
        // dispatcher before any pay page opens.
        val result: Result<AddFriendResult> = withContext(LocationExecutors.ioExecutor.asCoroutineDispatcher()) {
            runRequest { sid -> PaymentApi.default().sayHi(sid, uid, nickname, remark, source.label) }
        }
        val error = result.errorOrNull()
        if (error != null) return failure(error)
        val payInfo = result.getOrNull()?.payInfo
            ?: return Result.Success(uid)
        val buyNecessaryResult =
            buyNecessary(context, router, payInfo, uid, PayScene.SAYHI, PayScene.SAYHI.toChargeReason(), null, null)
        // A payment that failed or was cancelled ends here; once paid, the greeting is sent again with one attempt less
        if (buyNecessaryResult is Result.Failure) return buyNecessaryResult
        LoginManager.instance.refreshUserProps()
        return sayHi(context, router, uid, source, nickname, remark, tryTime - 1)
    }

    /**
     * A say-hi to [to] from [locationSource] that carries the sender's location ([latitude],
     * [longitude]; null when none could be had). When the server asks for a payment first, the
     * same pay flow as [sayHi] runs and the greeting is sent again once paid; [tryTime] bounds the
     * attempts. Success carries [to].
     */
    suspend fun sendLocation(
        context: Context,
        router: Router,
        to: Long,
        locationSource: LocationSource,
        latitude: String?,
        longitude: String?,
        tryTime: Int = 10
    ): Result<Any?> {
        if (tryTime <= 0) return failure(StatusException(-1, "Unexpected service error"))
        val result: Result<AddFriendResult> = withContext(LocationExecutors.ioExecutor.asCoroutineDispatcher()) {
            // Same request, pay and retry flow as sayHi, but it goes to LocationSayHiApi and
            // passes the coordinates on as given, null included.
            runRequest { sid -> LocationSayHiApi.default().sayHi(sid, to, locationSource.label, latitude, longitude) }
        }
        val error = result.errorOrNull()
        if (error != null) return failure(error)
        val payInfo = result.getOrNull()?.payInfo
            ?: return Result.Success(to)
        // Location greetings pay under the SAYHI scene and reason, the same as plain greetings.
        val paid = buyNecessary(context, router, payInfo, to, PayScene.SAYHI, PayScene.SAYHI.toChargeReason(), null, null)
        if (paid is Result.Failure) return paid
        LoginManager.instance.refreshUserProps()
        return sendLocation(context, router, to, locationSource, latitude, longitude, tryTime - 1)
    }

    /** The price per minute [user] asks for a video or a voice call. */
    private fun selectPrice(user: UserProfile, video: Boolean): Int = if (video) user.videoPrice else user.voicePrice

    /**
     * Buys the preset [desc] for [cost] coins: charges coins first when the balance is short, then
     * buys the product [buySuccess] chooses (the order must be paid) and hands the cost to [success].
     */
    private suspend fun buyPreset(
        context: Context,
        router: Router,
        payScene: PayScene,
        chargeReason: ChargeReason,
        cost: Int,
        desc: String?,
        buySuccess: (suspend (Context) -> ChargeResult?)?,
        success: ((Int) -> Unit)?,
        userId: Long
    ): Result<Unit> {
        // The charge asks for the full cost, not the shortfall: with a level of 5 and a cost of
        // 20, chargeCoins is asked for 20.
        if (LoginManager.instance.getUserLevel() < cost) {
            val charged = chargeCoins(context, router, cost, payScene, chargeReason, userId)
            if (charged is Result.Failure) return charged
        }
        if (buySuccess != null) {
            Log.i("PaymentManager", "buy preset $desc")
            // A null choice means the user cancelled the purchase.
            val chosen = buySuccess(context) ?: return createRequestState()
            // The chosen ChargeResult goes through the same BuyProductRefreshCoroutine as
            // chargeCoins, but its success value is not used here.
            val bought = coroutineScope(BuyProductRefreshCoroutine(router, context, chosen, chargeReason, userId))
            if (bought is Result.Failure) return bought
        }
        // success receives the preset cost rather than a charged amount. It also runs when
        // buySuccess is null, in which case no product is bought here.
        success?.invoke(cost)
        return Result.Success(Unit)
    }
}
