/*
 * Collects general helpers: collection and byte utilities, coroutine bridges and text formatting,
 * plus the code that turns a path string into navigation and gates features behind an access
 * check. The file-level suppression lets it use internal kotlinx.coroutines types such as
 * DispatchedContinuation, CompletedExceptionally and handleCoroutineException. Navigation flows
 * from tryNavToOr404 or runOnActivity into showFeaturePrompt. showFeaturePrompt reads
 * AppGlobals.extraInfo and AclHolder.aclInfo to decide whether the caller's action runs or a
 * dialog or alert is shown instead. Any Exception thrown inside tryNavToOr404, including one from
 * a gated action run inline, ends in the "page404" route.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import app.acl.AclHolder
import app.acl.AppGlobals
import app.acl.HostManager
import app.chat.message.failure
import app.chat.message.openRoute
import app.error.SilentException
import app.login.LoginManager
import app.router.Router
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import app.model.UserInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.result.Result
import app.alert.AlertInfo
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.launch
import android.net.Uri
import app.chat.message.fetchChatAndRun
import app.chat.message.navigate
import app.chat.message.navigateBack
import app.chat.message.parseQueryParams
import app.chat.message.runRequest
import java.net.URLDecoder

/**
 * Builds a label for logging a continuation: its own toString, then "text@hexAddress", then
 * "className@hexAddress" if the toString call throws.
 */
fun Continuation<*>.debugString(): String {
    // A DispatchedContinuation already describes its dispatcher and delegate in toString, so it is
    // returned unchanged.
    if (this is DispatchedContinuation<*>) {
        return toString()
    }
    return runCatching { "$this@${this.hexAddress}" }
        .getOrElse { "${this::class.java.name}@${this.hexAddress}" }
}

/**
 * Joins the non-empty profile fields with " | " in a fixed order: region, age, height, job.
 * Example: region "A", age 25, height "0", job "B" gives "A | 25岁 | B". Height "0" is skipped like
 * an empty height, and an age of 0 is skipped. If every field is skipped, the result is "".
 */
@JvmName("buildUserInfoSummary")
fun formatUserBrief(userInfo: UserInfo): String {
    val list = ArrayList<String>()
    val location = userInfo.region
    if (!location.isNullOrEmpty()) {
        list.add(location)
    }
    val age = userInfo.age
    if (age != 0) {
        list.add("${age}岁")
    }
    val height = userInfo.height
    if (!height.isNullOrEmpty() && height != "0") {
        list.add(height)
    }
    val profession = userInfo.job
    if (!profession.isNullOrEmpty()) {
        list.add(profession)
    }
    return list.joinToString(" | ")
}

/**
 * Formats one byte as two lowercase hex digits. The sign-extended int is shifted and masked, so -1
 * (0xFF) gives "ff" and 0x3A gives "3a".
 */
fun byteToHex(value: Byte): String {
    val chars = CharArray(2)
    val digits = "0123456789abcdef".toCharArray()
    chars[0] = digits[value.toInt() shr 4 and 0xf]
    chars[1] = digits[value.toInt() and 0xf]
    return String(chars)
}

/**
 * Returns null both for an absent key and for a key mapped to null; containsKey is checked first,
 * then get.
 */
fun <Key, Value> Map<Key, Value>.getOrNull(key: Key): Value? {
    return if (containsKey(key)) get(key) else null
}

/**
 * Copies the items in iteration order. The sequence is consumed once, so a single-use sequence
 * cannot be read again afterwards.
 */
fun <T> Sequence<T>.toList(): List<T> {
    val list = ArrayList<T>()
    for (item in this) {
        list.add(item)
    }
    return list.optimizeReadOnlyList()
}

/**
 * An empty array gives emptyList() and one element gives listOf. Larger arrays are copied into a
 * new ArrayList, so later writes to the array do not show in the list.
 */
fun <T> Array<out T>.toList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> listOf(this[0])
        else -> ArrayList(this.asList())
    }
}



/**
 * Puts each pair into the given map and returns that same map. With duplicate keys, the later pair
 * overwrites the earlier one.
 */
fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M {
    for (pair in this) {
        destination.put(pair.first, pair.second)
    }
    return destination
}

/**
 * Cancels the Job held in this context, if there is one; a context without a Job is left
 * untouched.
 */
fun CoroutineContext.cancelContextJob() {
    this[Job]?.cancel(null)
}

/**
 * Returns the last value a progression from start toward end with this step actually reaches. With
 * floorMod taken as the non-negative remainder, start 0, end 10, step 3 gives 10 - ((1 - 0) mod 3)
 * = 9. Start 10, end 1, step -3 gives 1 + ((1 - 1) mod 3) = 1. An empty range returns end
 * unchanged.
 */
fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    var last = end
    if (step > 0) {
        if (start < end) {
            last -= floorMod(floorMod(end, step) - floorMod(start, step), step)
        }
    } else {
        // Only reached when step is not positive, so this throws exactly for a zero step.
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        if (start > end) {
            val negatedStep = -step
            last += floorMod(floorMod(start, negatedStep) - floorMod(end, negatedStep), negatedStep)
        }
    }
    return last
}

/**
 * Opens the "web" route on the rule page. The slash check yields exactly one slash between the
 * host and the path, and the sid is appended as given.
 */
fun openXPRulePage(router: Router) {
    val host = HostManager.contentHost
    val sid = LoginManager.instance.sid

    openRoute(
        router,
        "web",
        mapOf(
            "url" to "${if (!host.endsWith("/")) "$host/" else host}text/grow_level_rule?sid=$sid",
            "debug" to false
        )
    )
}

fun String.toMd5(): String {
    return md5Hex(this)
}

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
fun dispatchCoroutineException(context: CoroutineContext, exception: Throwable) {
    // The context's CoroutineExceptionHandler gets it, else the global handling.
    handleCoroutineException(context, exception)
}

/**
 * Runs the block on Dispatchers.IO inside the fragment's lifecycleScope, so the work is cancelled
 * when that scope is.
 */
fun Fragment.launchBackground(block: suspend () -> Unit): Job {
    return lifecycleScope.launch(Dispatchers.IO) { block() }
}

/**
 * A null input passes through. Every space becomes an underscore, so "a b c" gives "a_b_c".
 */
fun underscoreSpaces(text: String?): String? {
    return if (text != null && text.contains(" ")) text.replace(" ", "_") else text
}

/**
 * requireContext is called when the coroutine starts, not at launch time. It throws if the
 * fragment is no longer attached by then.
 */
fun Fragment.launchWithContext(block: suspend (Context) -> Unit): Job {
    val scope = this
    return lifecycleScope.launch { block(scope.requireContext()) }
}

/**
 * Turns a Result into a coroutine completion state. A success is returned as its value, or as
 * CompletedWithCancellation when a cancellation handler is given. A failure becomes
 * CompletedExceptionally.
 */
fun <T> kotlin.Result<T>.toCompletionState(onCancellation: ((Throwable) -> Unit)?): Any? {
    val exception = exceptionOrNull()
    return if (exception == null) {
        val value = getOrThrow()
        if (onCancellation != null) CompletedWithCancellation(value, onCancellation) else value
    } else {
        CompletedExceptionally(exception)
    }
}

/** The feature gate (showFeaturePrompt) on the activity's own router, in the forms its callers use. */
suspend fun runOnActivity(activity: Activity?, callFrom: Int, action: suspend () -> Unit) {
    // A null activity, or one that is not a NavHostActivity, returns without running the action.
    // Otherwise the host's own navigator is used as the router.
    val host = activity as? sdk.kit.base.nav.host.NavHostActivity ?: return
    showFeaturePrompt(host, callFrom, host.navigator(), action)
}

/**
 * Receiver form of runOnActivity; it delegates with this as the activity.
 */
@JvmName("runOnThisActivity")
suspend fun Activity?.runOnActivity(callFrom: Int, action: suspend () -> Unit) = runOnActivity(this, callFrom, action)

/**
 * Only a MainActivity does anything here; for any other activity the action is neither run nor
 * replaced by a dialog.
 */
suspend fun showFeaturePrompt(
    the: Activity,
    callFrom: Int,
    router: Router,
    action: suspend () -> Unit
) {
    if (the is MainActivity) {
        // When extraInfo.magaEnabled is true, the action runs directly and the access check is
        // skipped.
        val show = AppGlobals.extraInfo?.magaEnabled == true
        if (show) {
            action()
            return
        }

        val aclInfo = AclHolder.aclInfo
        // Each supported callFrom code reads its own aclInfo field. A null aclInfo or an unlisted
        // code yields 0, which falls to the last branch below.
        val checkResult = if (aclInfo != null) {
            when (callFrom) {
                17 -> aclInfo.chatText
                18 -> aclInfo.chatVoice
                19 -> aclInfo.chatVideo
                20 -> aclInfo.partyText
                21 -> aclInfo.backgroundVideo
                22 -> aclInfo.lorsaFen
                23 -> aclInfo.videoMatch
                24 -> aclInfo.feedPublish
                25 -> aclInfo.exchangeWX
                32 -> aclInfo.exchangeLocation
                33 -> aclInfo.enterSession
                34 -> aclInfo.enterPartySession
                35 -> aclInfo.earnMoneyMission
                36 -> aclInfo.broadcastJump
                37 -> aclInfo.thumbUpFeed
                38 -> aclInfo.report
                39 -> aclInfo.checkUserDetail
                40 -> aclInfo.sayhi
                41 -> aclInfo.likeSomeone
                48 -> aclInfo.playgroundDisplay
                49 -> aclInfo.setSayHiMsg
                50 -> aclInfo.setCallPrice
                51 -> aclInfo.uploadValvoTor
                52 -> aclInfo.weChatGuide
                else -> 0
            }
        } else {
            0
        }

        // The action runs only for result 1. Results -1 to -4 each open their own handler or
        // alert, and any other value shows showConfirmDialogAlt.
        when (checkResult) {
            1 -> action()
            -1 -> handleLevelNotEnough(router, callFrom)
            -2 -> {
                // A pending user state shows the confirm dialog. Otherwise an alert with route
                // "realNameAuth" opens, with its image chosen by the user's gender.
                val have: Boolean = LoginManager.userState?.name?.isPending() ?: false
                if (have) {
                    the.showConfirmDialog(router)
                } else {
                    val info =
                        AlertInfo(
                            "",
                            "完成真人认证<br>赚钱机率提升<font color=\"#FF0000\" size=\"5\">200</font>%",
                            "去认证",
                            "realNameAuth",
                            if (LoginManager.instance.isMale()
                            ) R.drawable.img_idcard_male else R.drawable.img_idcard_female
                        )
                    showCommonAlert(the, router, info, false)
                }
            }
            -3 -> {
                val info =
                    AlertInfo("", "请成为VIP", "成为VIP", "/home@me", R.drawable.img_vip_male)
                showCommonAlert(the, router, info, false)
            }
            -4 -> the.showAgeRequiredDialog(router, callFrom)
            else -> the.showConfirmDialogAlt(router)
        }
    }
}

/**
 * Linear scan returning the first matching index, or -1 when the byte is absent or the array is
 * empty.
 */
fun ByteArray.indexOf(element: Byte): Int {
    for (index in 0 until size) {
        if (element == this[index]) {
            return index
        }
    }
    return -1
}

/**
 * 根据路径尝试跳转，如果跳转失败，则打开404页面
 */
suspend fun tryNavToOr404(
    path: String?,
    router: Router,
    activity: MainActivity?,
) {
    // An empty path or a null activity returns silently, without the 404 page.
    if (path.isNullOrEmpty()) return

    activity ?: return

    try {
        if (path.startsWith("https://")) {
            // http跳转
            val s = checkNotNull(LoginManager.instance.getSid())
            val targetUrl = path.replace("[sid]", s)
            navigate(
                router,
                "web",
                mapOfPairs(
                    "url" to targetUrl,
                    "debug" to false,
                ),
            )
        } else if (path.startsWith("harden://")) {
            // 跳协议
            val uri = Uri.parse(path)
            // A missing "url" parameter makes decode fail, which the catch below turns into the
            // 404 page. A missing "params" parameter becomes "".
            val routePath = URLDecoder.decode(uri.getQueryParameter("url"), "UTF-8")
            val queryParams =
                uri.getQueryParameter("params") ?: ""
            // Known routes go through showFeaturePrompt with their own callFrom code. Each returns
            // so the generic openRoute after the when is not also reached.
            when (routePath) {
                "videoMatch" -> {
                    showFeaturePrompt(activity, 23, router) {
                        navigate(
                            router,
                            "videoMatch",
                        )
                    }
                    return
                }

                "lorsaFen" -> {
                    showFeaturePrompt(activity, 22, router) {
                        navigate(
                            router,
                            "lorsaFen",
                        )
                    }
                    return
                }

                "sessionParty" -> {
                    showFeaturePrompt(activity, 34, router) {
                        val params = queryParams
                            .parseQueryParams()
                        val partyId = params["party_id"]?.toLongOrNull()
                            ?: throw IllegalArgumentException("party id is null")
                        enterPartySession(router, activity, partyId, null)
                    }
                    return
                }

                "user" -> {
                    showFeaturePrompt(activity, 39, router) {
                        val params = queryParams
                            .parseQueryParams()
                        // A missing or non-numeric userId, or a failed detail request, throws;
                        // because the action runs inline, this reaches the catch and the 404 page.
                        val userId = params.getOrNull("userId")?.toLong()
                            ?: throw IllegalArgumentException("user id is null")
                        // 通过userId拿用户信息和详情
                        val resp = runRequest { sid ->
                            sid.loadUserDetail(userId)
                        }.value
                            ?: throw IllegalArgumentException("get user info failed")
                        val userInfo = resp.userInfoRich

                        // A profile with the same sex as the current user is not opened.
                        if (userInfo.sex == LoginManager.instance.getGender()) {
                            return@showFeaturePrompt
                        }
                        navigate(
                            router, "user",
                            mapOfPairs(
                                "userInfo" to userInfo.toUserInfo(),
                                "userDetail" to resp
                            ),
                        )
                    }
                    return
                }

                "valvoTorEdit" -> {
                    showFeaturePrompt(activity, 51, router) {
                        navigate(
                            router,
                            "valvoTorEdit",
                        )
                    }
                    return
                }
            }
            // Unlisted harden routes open directly with arguments resolved by the router, without
            // an access check.
            val params =
                queryParams.parseQueryParams()
            openRoute(
                router,
                routePath,
                router.resolveArguments(routePath, params),
            )
        } else if (path.startsWith("party?")) {
            showFeaturePrompt(activity, 34, router) {
                // Parses "party?msgId=5&partyId=9" into key/value pairs, giving partyId 9 and
                // msgId 5. The session is entered only when both are present and non-empty.
                val params = path.run {
                    split("?")[1].split("&").map { it.split("=") }
                }
                val msgId = params.firstOrNull { it[0] == "msgId" }?.get(1)
                val partyId = params.firstOrNull { it[0] == "partyId" }?.get(1)
                if (!msgId.isNullOrEmpty() && !partyId.isNullOrEmpty()) {
                    enterPartySession(router, activity, partyId.toLong(), msgId.toLong())
                }
            }
        } else if (path == "lorsaFen") {
            showFeaturePrompt(activity, 22, router) {
                navigate(
                    router,
                    "lorsaFen",
                )
            }
        } else if (path == "videoMatch") {
            showFeaturePrompt(activity, 23, router) {
                navigate(
                    router,
                    "videoMatch",
                )
            }
        } else if (path == "valvoTorEdit") {
            showFeaturePrompt(activity, 51, router) {
                navigate(
                    router,
                    "valvoTorEdit",
                )
            }
        } else if (path == "sessionCS") {
            val sid = LoginManager.instance.getSid()
            fetchChatAndRun(router, activity.imViewModel, sid)
        } else if (path == "pop") {
            navigateBack(router)
        } else {
            // Any other path is treated as a route name and opened directly.
            openRoute(router, path)
        }
    } catch (e: Exception) {
        // Every Exception from the branches above, including ones from gated actions, lands here.
        openRoute(router, "page404")
    }
}
