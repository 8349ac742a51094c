/*
 * Gathers the home screen's playground pop-ups and runs its VIP, coin, phone recharge, check-in
 * and invite flows. The singleton holds shared mutable state. The cached latitude and longitude
 * are written by refreshLocation and read by withCachedLocation and buildShowRecommendPopUps. The
 * dashboard is written by checkoutActivities and read by buildCheckInToPopUps. checkoutActivities
 * builds a list of new pop-ups, merges it with RealTimePopUpController's queue and dispatches it.
 * Most flows wrap a PlaygroundApi call in runRequest, bracket it with Analytics.start and end, and
 * report through callbacks.
 */
package app.home.coroutine

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import app.chat.message.*
import app.debug.DebugFlags
import app.error.SilentException
import app.home.coroutine.recommend.HomeRecommend
import app.location.easy.DialogHelper
import app.login.LoginManager
import app.pay.CallType
import app.pay.PaymentManager
import app.pay.requestCharge
import app.playground.DashboardResp
import app.playground.PlaygroundApi
import app.popup.model.PopUpBase
import app.popup.model.PopUpBaseIdReader
import core.error.ApiError
import app.result.Result
import app.router.Router
import app.ui.moreaction.Analytics
import app.ui.moreaction.ChatFragment
import app.util.*
import com.alreria.android.R
import com.alreria.android.pages.alert.helper.RealTimePopUpController
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import m0.a.q0_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object PlaygroundUtils : CoroutineScope {

    /**
     * EmptyCoroutineContext carries no Job, so coroutines launched from this object have no parent
     * and are not cancelled together with any screen.
     */
    private val coroutineScopeContext = EmptyCoroutineContext

    override val coroutineContext: CoroutineContext
        get() = coroutineScopeContext

    /**
     * Stored as strings and left empty until refreshLocation's callback writes them.
     */
    var latitude = ""
    var longitude = ""
    /**
     * Stays null when the dashboard request fails.
     */
    var dashboard: DashboardResp? = null

    /**
     * While false, buildShowRecommendPopUps returns null without sending any request.
     */
    var recommendEnabled = false

    /**
     * Calls back synchronously with whatever is cached and never refreshes the location first.
     */
    fun withCachedLocation(onLocationGet: (latitude: String, longitude: String) -> Unit) {
        onLocationGet(latitude, longitude)
    }

    /**
     * Turns the Result of the private overload into callbacks. A null router reports a
     * SilentException through onError without sending any request.
     */
    suspend fun chargeVip(
        context: Context,
        router: Router?,
        productCode: String,
        onSuccess: () -> Unit,
        onError: (ApiError) -> Unit
    ) {

        val r = router ?: run {
            onError(SilentException())
            return
        }

        chargeVip(context, r, productCode)
            .onSuccess {
                onSuccess()
            }
            .onFailure {
                onError(it)
            }
    }

    /**
     * valueOrNull maps a failed request to null, so callers cannot tell a failure from an empty
     * response.
     */
    suspend fun initDashboard(): DashboardResp? {
        return runRequest {
            PlaygroundApi.default().fetchDashboard(it)
        }.valueOrNull
    }

    /**
     * The dashboard must be assigned before buildCheckInToPopUps runs, because that method reads
     * it. New pop-ups are added in this order: recommendation, newbie gift, check-in, location
     * request.
     */
    suspend fun checkoutActivities(context: Context) {

        val popUps = mutableListOf<PopUpBase>()

        dashboard = initDashboard()

        // This runs before refreshLocation below, so the recommendation request uses the
        // coordinates cached by an earlier refresh.
        buildShowRecommendPopUps()?.let { popUps.add(it) }

        // A missing or empty gift list adds nothing. Otherwise the list is copied into an
        // ArrayList under the "rewards" key.
        dashboard?.newbieGiftList?.takeUnless { it.isEmpty() }?.let { list ->
            if (DebugFlags.debugEnabled) {
                Log.d("PLAYGROUND", "addNewUserRewardsDialog $list")
            }
            PopUpBase(
                "newbie_gift",
                "newbie_gift",
                "rewards",
                mapOf("rewards" to ArrayList(list)),
                null
            )
        }?.also { popUps.add(it) }

        buildCheckInToPopUps()?.also {
            popUps.add(it)
        }

        // With both permissions granted, the location is refreshed and no location pop-up is
        // queued. Otherwise the location_request pop-up is added and nothing is refreshed.
        if (checkAllLocationPermissionGranted(context)) {
            refreshLocation(context)
        } else {
            popUps.add(
                PopUpBase(
                    "location_request",
                    "location_request",
                    "locationRequest",
                    null,
                    null
                )
            )
        }

        // New pop-ups go first; those already queued are merged in by id.
        val queued = RealTimePopUpController.popUpQueue.toMutableList()
        // The queue is copied before it is cleared, so the entries already waiting survive the
        // rebuild.
        val merged = popUps.toMutableList()
        merged.addAllNoDuplicated(queued, PopUpBaseIdReader.INSTANCE::invoke)
        // The queue is emptied and refilled, so the merged list fully replaces its old contents.
        RealTimePopUpController.popUpQueue.removeAllElements()
        RealTimePopUpController.popUpQueue.addAll(merged)

        // Dispatch runs only after the queue holds the merged list.
        RealTimePopUpController.tryDispatch()
    }

    /**
     * Every VIP charge from this object uses CallType.GET_PHONE_CHARGE.
     */
    private suspend fun chargeVip(
        context: Context,
        router: Router,
        productCode: String
    ): Result<Boolean> {

        return requestCharge(
            context,
            router,
            productCode,
            CallType.GET_PHONE_CHARGE
        )
    }

    suspend fun chargeCoins(
        context: Context,
        router: Router?,
        onSuccess: () -> Unit,
        onError: (ApiError) -> Unit
    ) {

        // A null router returns without calling either callback.
        if (router == null) {
            return
        }

        // onFailure receives onError directly, so the ApiError is passed through unchanged.
        PaymentManager.chargeCoins(context, router, 0, CallType.WEB)
            .onSuccess {
                onSuccess()
            }
            .onFailure(onError)
    }

    private val locationPermissions = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Returns false at the first permission that is not granted, so both fine and coarse location
     * must be granted for true.
     */
    private fun checkAllLocationPermissionGranted(context: Context): Boolean {
        if (DebugFlags.debugEnabled) {
            Log.d("PERMISSION", "all permission -> $locationPermissions")
        }
        locationPermissions.forEach { permission ->
            val isGet = ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
            if (DebugFlags.debugEnabled) {
                Log.d("PERMISSION", "permission -> $permission -> is get ? -> $isGet")
            }
            if (!isGet) {
                return false
            }
        }
        return true
    }

    fun refreshLocation(context: Context) {

        // A null location from the dialog callback sets both coordinates back to empty strings.
        DialogHelper.show(context, "") { location ->
            latitude = location?.latitude?.toString() ?: ""
            longitude = location?.longitude?.toString() ?: ""
        }
    }

    /**
     * Non-VIP users see a dialog and always get onFailure, whatever they choose. VIP users trigger
     * the recharge request, and Analytics.end runs on both outcomes.
     */
    suspend fun phoneRecharge(
        context: Context,
        router: Router?,
        isVip: Boolean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {

        val r = router ?: run {
            onFailure()
            return
        }

        // Only a true result from the dialog opens settings. Any other result just falls through
        // to onFailure.
        if (!isVip) {
            ChatFragment.show(
                context.getString(R.string.hint),
                context.getString(R.string.recharge_desc_vip),
                true,
                positiveText = context.getString(2131886486),
                negativeText = context.getString(R.string.ok_button),
                router = r
            ).let { jump ->
                when (jump) {
                    true -> navigate(r, "settings")
                    else -> {
                        // do nothing.
                    }
                }
            }
            onFailure()
            return
        }

        Analytics.start(r)
        runRequest {
            PlaygroundApi.default().fetchPhoneRecharge(it)
        }.onSuccess {
            Analytics.end(r)
            onSuccess()
        }.onFailure {
            Analytics.end(r)
            onFailure()
        }
    }

    /**
     * Follows the same path as phoneRecharge but sends signPhoneRecharge.
     */
    suspend fun phoneRechargeSign(
        context: Context,
        router: Router?,
        isVip: Boolean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {

        val r = router ?: run {
            onFailure()
            return
        }

        if (!isVip) {
            ChatFragment.show(
                context.getString(R.string.hint),
                context.getString(R.string.recharge_desc_vip),
                true,
                positiveText = context.getString(2131886486),
                negativeText = context.getString(R.string.ok_button),
                router = r
            ).let { jump ->
                when (jump) {
                    true -> navigate(r, "settings")
                    else -> {
                        // do nothing.
                    }
                }
            }
            onFailure()
            return
        }

        Analytics.start(r)
        runRequest {
            PlaygroundApi.default().signPhoneRecharge(it)
        }.onSuccess {
            Analytics.end(r)
            onSuccess()
        }.onFailure {
            Analytics.end(r)
            onFailure()
        }
    }

    /**
     * A failure shows its error before onFailure runs. On success, onSuccess gets none of the
     * response data.
     */
    suspend fun autoCheckIn(
        router: Router?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {

        val r = router ?: run {
            onFailure()
            return
        }

        Analytics.start(r)

        runRequest {
            PlaygroundApi.default().checkClockIn(it)
        }.onSuccess { resp ->
            Analytics.end(r)
            val dayInfo = resp.data
            onSuccess()
        }.onFailure {
            Analytics.end(r)
            it.showError()
            onFailure()
        }
    }

    /**
     * A null router returns without calling onResult.
     */
    suspend fun invite(
        activity: MainActivity,
        r: Router?,
        msg: String,
        onResult: (Boolean) -> Unit
    ) {

        val router = r ?: return

        // A missing profile counts as unverified for both checks.
        val hasHumanCheck = LoginManager.instance.getUserProfile()?.isHumanAuth ?: false
        val hasNameCheck = LoginManager.instance.getUserProfile()?.isNameAuth ?: false

        if (!hasHumanCheck || !hasNameCheck) {
            // If the human check passed, only the name check is missing, so the for_user text is
            // shown. Otherwise the for_human text is shown.
            val humanDescRes = when (hasHumanCheck) {
                true -> R.string.recharge_desc_auth_for_user
                else -> R.string.recharge_desc_auth_for_human
            }
            ChatFragment.show(
                activity.getString(R.string.hint),
                activity.getString(humanDescRes),
                true,
                positiveText = activity.getString(R.string.kind_tip),
                negativeText = activity.getString(R.string.ok_button),
                router = router
            ).let { jump ->
                when (jump) {
                    true -> navigate(router, "settings")
                    else -> {
                        // do nothing.
                    }
                }
            }
            // onResult(false) is reported after the dialog whether or not the user went to
            // settings.
            onResult(false)
            return
        }
        val intent = msg
            .implyAsSendToWhatsAppIntent()
        val pm: PackageManager = activity.packageManager
        // A null resolveActivity means no installed app can handle the intent, so false is
        // reported instead of starting it.
        if (intent.resolveActivity(pm) != null) {
            activity.startActivity(intent)
            onResult(true)
        } else {
            onResult(false)
        }
    }

    /**
     * Returns null when recommendations are disabled, the request yields null or the list is
     * empty.
     */
    suspend fun buildShowRecommendPopUps(): PopUpBase? {

        if (recommendEnabled.not()) {
            return null
        }

        val list = HomeRecommend.requestHomeRecommend(
            latitude,
            longitude,
        )?.takeUnless { it.isEmpty() } ?: return null

        // The users are passed under the "users" key. The trailing lambda launches
        // SayHiToAllUserCoroutine for the same list in this object's scope.
        return PopUpBase(
            "sayhi",
            "sayhi",
            "sayhi",
            mapOf("users" to ArrayList(list)),
        ) {
            launch(q0_2.a) {
                SayHiToAllUserCoroutine(list).asCoroutine()
            }
            Unit
        }
    }

    suspend fun buildCheckInToPopUps(): PopUpBase? {

        // Comparing with true treats a null dashboard or a null canCheckIn as not able to check
        // in.
        if (PlaygroundUtils.dashboard?.canCheckIn != true) {
            return null
        }

        // A failed request, a null dailyList or an empty dailyList all produce null, so no
        // check-in pop-up is queued.
        return runRequest {
            PlaygroundApi.default().fetchClockInDetail(it)
        }.valueOrNull?.let { checkInDetailResp ->

            checkInDetailResp.dailyList?.takeUnless {
                it.isEmpty()
            }?.let { list ->
                PopUpBase(
                    "check_in",
                    "daily_check_in",
                    "checkIn",
                    mapOf("items" to list),
                    null
                )
            }
        }
    }
}
