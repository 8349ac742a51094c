@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.acl.AppGlobals
import app.acl.PaymentInfo
import app.alert.AlertRequest
import app.alert.AlertScene
import app.location.easy.CombinedLiveObserver
import app.location.easy.CombinedRawObserver
import app.model.UserInfo
import app.chat.message.fetchChatAndRun
import app.prefs.LocationPrefs
import app.router.Router
import app.login.UserSession
import app.ui.dialog.ConfirmDialog
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

fun AssertionError.isAndroidGetsocknameError(): Boolean {
    // Only an error that has a cause and whose message contains the text counts. A null message
    // gives false.
    if (cause != null) {
        val msg: String? = message
        if (msg?.contains("getsockname failed") == true) {
            return true
        }
    }
    return false
}

fun UserInfo.isMan(): Boolean {
    return sex == 1
}


// Closes the channel without a cause; the given cause is not used
fun cancelIfPossible(channel: SendChannel<*>, cause: Throwable?, mask: Int, marker: Any?): Boolean =
    channel.close(null)


/**
 * 显示确认对话框
 */
suspend fun MainActivity.showConfirmDialog(router: Router) {
    val result = ConfirmDialog.show(
        title = getString(R.string.ImGlobal_tipTitle),
        message = getString(R.string.currency_IncompleteInfoPWD),
        onlyConfirm = true,
        autoDismiss = true,
        cancelOnTouchOutside = false,
        cancelString = getString(R.string.ImGlobal_btnCancel),
        router = router
    )
    // Only an explicit true continues. False or null ends without fetching the chat.
    if (result == true) {
        val viewModel = imViewModel
        fetchChatAndRun(router, viewModel, UserSession.getSid())
    }
}

suspend fun MainActivity.showConfirmDialogAlt(router: Router) {
    val result = ConfirmDialog.show(
        title = getString(R.string.ImGlobal_tipTitle),
        message = getString(R.string.AV_AV_WATCH_ROOM_USER_INFO),
        onlyConfirm = true,
        autoDismiss = true,
        cancelOnTouchOutside = false,
        cancelString = getString(R.string.ImGlobal_btnCancel),
        router = router
    )
    if (result == true) {
        val viewModel = imViewModel
        fetchChatAndRun(router, viewModel, UserSession.getSid())
    }
}

suspend fun MainActivity.showAgeRequiredDialog(router: Router, messageType: Int) {
    val result = ConfirmDialog.show(
        title = getString(2131886744),
        message = getString(R.string.SireApp_SireViewModel_ltmsgtype, messageType.getMessageTypeName()),
        onlyConfirm = true,
        autoDismiss = true,
        cancelOnTouchOutside = false,
        cancelString = getString(R.string.ImGlobal_btnCancel),
        router = router
    )
    if (result == true) {
        val viewModel = imViewModel
        fetchChatAndRun(router, viewModel, UserSession.getSid())
    }
}

suspend fun showBeautyGuideDialog(context: Context) {
    // The timestamp is stored before the dialog shows, so it is recorded whether or not the user
    // picks either button.
    LocationPrefs.storage().putLong("beauty_guide", System.currentTimeMillis())
    val result = ConfirmDialog.show(
        title = "提示",
        message = "是否需要升级\"视频美颜\"功能？",
        onlyConfirm = true,
        canCancel = true,
        showClose = false,
        autoDismiss = true,
        cancelOnTouchOutside = false,
        cancelString = "立即升级",
        confirmString = "暂不升级"
    )
    if (result == true) {
        val beautyUrl = AppGlobals.thirdPlatform?.internal?.beautyLandingPage?.url
        if (beautyUrl.isNullOrEmpty()) {
            context.showToast("数据错误，请稍后再试")
        } else {
            try {
                val uri = Uri.parse(beautyUrl)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                context.showToast("打开浏览器失败，请确认手机上安装了浏览器")
            }
        }
    }
}

suspend fun showCommonAlert(
    activity: MainActivity,
    router: Router,
    scene: AlertScene,
    cancelable: Boolean
) {
    val params = AlertRequest(scene, cancelable)
    val message = router.awaitResult<String?>("commonAlert") { args -> args.putAll(params.toArguments()) }
    // A null or blank reply means no URL is opened.
    if (message.isNullOrBlank()) return
    activity.launchWithDefaults {
        tryNavToOr404(message, router, activity)
    }
}

// The library's default timer: a dispatcher that is a Delay runs the block after timeMillis.
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
fun dispatch(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
    context.delay.invokeOnTimeout(timeMillis, block, context)

// Returns null instead of throwing when the time runs out before the block completes
suspend fun <T> Long.withTimeoutOrNull(block: suspend CoroutineScope.() -> T): T? =
    // A zero or negative time returns null at once and never runs the block.
    kotlinx.coroutines.withTimeoutOrNull(this, block)

// Runs the block in the caller's context plus the given one, dispatched only when the dispatcher
// changes.
suspend fun <T> runInContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = kotlinx.coroutines.withContext(context, block)
