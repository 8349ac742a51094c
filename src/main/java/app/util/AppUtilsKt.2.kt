@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.util

import android.content.Context
import android.content.Intent
import android.view.View
import app.acl.PaymentInfo
import app.acl.ShopConfig
import java.util.Collections
import androidx.core.content.ContextCompat
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.location.easy.CombinedLiveObserver
import app.location.easy.CombinedRawObserver
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.acl.AppConfig
import app.acl.AppGlobals
import app.debug.DebugFlags
import app.chat.message.awaitRouteResult
import app.chat.message.failure
import app.chat.message.openRoute
import app.chat.message.runRequest
import app.error.CauseException
import app.error.DelayException
import app.error.SilentException
import app.error.WrappedException
import app.login.LoginManager
import core.error.ApiError
import app.result.Result
import app.notice.Notifier
import app.popup.model.PopUpRequest
import app.popup.model.ItemListRequest
import app.popup.model.PopUpsResp
import app.popup.model.PopUpsRespModal
import app.error.PlainException
import app.home.coroutine.UserConfigTask
import sdk.kit.base.nav.host.NavHostActivity
import app.profile.edit.TitanProfileResp
import app.router.Router
import app.router.RouterHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import okio.SegmentedByteString

@OptIn(InternalCoroutinesApi::class)
fun CoroutineContext.ensureActive() {
    val job = this.get(Job.Key)
    // With no Job in the context, this never throws.
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}
internal fun SegmentedByteString.segment(offset: Int): Int {
    val offsets = this.directory
    // Only the first half of the directory holds the cumulative segment ends
    val index = java.util.Arrays.binarySearch(offsets, 0, this.segments.size, offset + 1)
    // A hit means offset + 1 is a segment's end, so offset is that segment's last byte; a miss
    // gives the insertion point. With ends [3, 7], offset 2 finds index 0, and offset 3 misses
    // with insertion point 1.
    return if (index >= 0) index else index.inv()
}
public suspend fun fetchConfig(): Result<AppConfig> {
    val deviceId = LoginManager.getUuid()
    var error: ApiError? = null
    // One request plus up to three retries
    for (retryCount in 0..3) {
        val result = AppGlobals.requestConfig(null, deviceId)
        val pair = result.pair
        error = pair.first
        // Success needs no error and a non-null value. Attempts run back to back with no delay.
        if (pair.first == null && pair.second != null) {
            return result
        }
    }
    // Keeps only the last attempt's error. A generic cause is used when that attempt had neither
    // error nor value.
    if (error != null) {
        return failure(error)
    } else {
        return failure(CauseException(RuntimeException("config init error")))
    }
}
public suspend fun runPersonAuthFlow(
    profile: TitanProfileResp?,
    onError: (suspend (ApiError) -> Unit)?,
    onSuccess: (suspend () -> Unit)?
) {
    var result: Boolean?
    if (profile?.registerStepStatus == 2) {
        result = RouterHolder.getInstance().awaitRouteResult("setBasicProfile")
    } else {
        if (profile?.activeStatus == 2) {
            // Opened during login, the auth page cannot be left without finishing
            result = RouterHolder.getInstance().awaitRouteResult(
                "realPersonAuth",
                callback = { args -> args["canGoBack"] = false }
            )
        } else {
            LoginManager.saveLoginTime()
            onSuccess?.invoke()
            return
        }
    }
    if (result == true) {
        LoginManager.saveLoginTime()
        onSuccess?.invoke()
    } else {
        // A false or null route result reports a SilentException, which reportErrorUnlessIgnored
        // never shows.
        onError?.invoke(SilentException())
    }
}
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> {
    return ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
}
/**
 * Signs in again with the stored session id: loads the profile, then the user's config, then runs
 * the person-auth steps the profile asks for.
 */
suspend fun NavHostActivity.loginFlow(onError: suspend (ApiError) -> Unit, onDone: suspend () -> Unit) {
    val sid = LoginManager.sid
    // A missing sid and an empty sid both fail before any network call.
    if (sid == null || sid.isEmpty()) {
        onError(PlainException("sid is null or empty"))
        return
    }
    // Each step runs only if the one before it succeeded. The first error goes to onError once,
    // and the function stops there.
    val (profileError, profile) = LoginManager.loadProfile().toPair()
    if (profileError != null) {
        onError(profileError)
        return
    }
    // The remote config is only fetched after the login config has loaded.
    val configResult = when (val result = UserConfigTask.load(this, "login")) {
        is Result.Failure -> result
        is Result.Success -> RemoteConfig.fetch().let { if (it is Result.Failure) it else AppLayoutConfig.initLayout() }
    }
    val configError = configResult.toPair().first
    if (configError == null) {
        if (DebugFlags.debug) {
            Log.d("CONFIG", "trump -> " + (AppGlobals.rootUser?.rootUser == true))
        }
        // onDone is passed on, so this function never calls it directly.
        runPersonAuthFlow(profile, onError, onDone)
        return
    }
    onError(configError)
}
