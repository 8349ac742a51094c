package app.call

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.message.isVideoCall
import app.chat.message.minutesLeft
import app.im.domain.entity.Message
import app.login.LoginManager
import app.pay.PayScene
import app.pay.chargeCoinsInCall
import app.pay.chargeVip
import app.result.Result
import app.router.Router

/** What the call code asks of the rest of the app: the user's coins and the in-call recharge. */
interface CallDependency {
    /** The user's coin balance. */
    fun coinBalance(): Int

    /** Free call minutes the user has left. */
    fun freeMinutesLeft(): Int

    /** Opens the in-call recharge for [message]'s call; Success(true) once coins were bought. */
    suspend fun requestRecharge(context: Context, router: Router, message: Message): Result<Boolean>

    /** The recharge offered when coins run low during a call ([minutes] left at its price). */
    suspend fun showChargeDialog(context: Context, router: Router, isVideo: Boolean, minutes: Int, remoteUserId: Long): Result<Boolean>

    /** Buys VIP, which answering this call asks for; Success(true) once the user is VIP. */
    suspend fun chargeForAnswer(ctx: Context, router: Router, isVideoCall: Boolean, remoteUserId: Long): Result<Boolean>

    /** Reloads the user's props (VIP, coins) from the server. */
    suspend fun refreshUserProps()

    /** Whether the user is VIP, as the props last loaded say. */
    fun vipStatus(): LiveData<Boolean>
}

object DependencyHolder {

    @JvmField
    var dependency: CallDependency = AppCallDependency

    /** The app's own: the balance of the signed-in user, recharge through the coin shop. */
    private object AppCallDependency : CallDependency {
        override fun coinBalance(): Int = LoginManager.coin

        override fun freeMinutesLeft(): Int = LoginManager.freeCallMinutes()

        override suspend fun requestRecharge(context: Context, router: Router, message: Message): Result<Boolean> =
            chargeCoinsInCall(router, message.isVideoCall(), message.minutesLeft(coinBalance()), context, coinBalance().toLong())

        override suspend fun showChargeDialog(context: Context, router: Router, isVideo: Boolean, minutes: Int, remoteUserId: Long): Result<Boolean> =
            chargeCoinsInCall(router, isVideo, minutes, context, coinBalance().toLong())

        override suspend fun chargeForAnswer(ctx: Context, router: Router, isVideoCall: Boolean, remoteUserId: Long): Result<Boolean> =
            router.chargeVip(style = if (isVideoCall) PayScene.VIDEO else PayScene.CALL, reason = app.pay.ChargeReason.VIP, context = ctx, relatedId = remoteUserId)

        override suspend fun refreshUserProps() {
            LoginManager.refreshUserProps()
        }

        override fun vipStatus(): LiveData<Boolean> = MutableLiveData(LoginManager.isVip())
    }
}
