package app.util

import android.net.Uri
import app.chat.message.fetchChatAndRun
import app.chat.message.navigate
import app.chat.message.navigateBack
import app.chat.message.openRoute
import app.chat.message.parseQueryParams
import app.chat.message.runWithResult
import app.login.LoginManager
import app.router.Router
import com.alreria.android.pages.home.MainActivity
import e.r.a.l.a
import java.net.URLDecoder

object AppUtils {

    @JvmField
    var activityClass: Class<out a>? = null

    /**
     * 根据路径尝试跳转，如果跳转失败，则打开404页面
     */
    suspend fun tryNavToOr404(
        path: String?,
        router: Router,
        activity: MainActivity?,
    ) {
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
                val routePath = URLDecoder.decode(uri.getQueryParameter("url"), "UTF-8")
                val queryParams =
                    uri.getQueryParameter("params") ?: ""
                when (routePath) {
                    "videoMatch" -> {
                        checkAuthAndRun(activity, 23) {
                            navigate(
                                router,
                                "videoMatch",
                            )
                        }
                        return
                    }

                    "lorsaFen" -> {
                        checkAuthAndRun(activity, 22) {
                            navigate(
                                router,
                                "lorsaFen",
                            )
                        }
                        return
                    }

                    "sessionParty" -> {
                        checkAuthAndRun(activity, 34) {
                            val params = queryParams
                                .parseQueryParams()
                            val partyId = params["party_id"]?.toLongOrNull()
                                ?: throw IllegalArgumentException("party id is null")
                            enterPartySession(router, activity, partyId)
                        }
                        return
                    }

                    "user" -> {
                        checkAuthAndRun(activity, 39) {
                            val params = queryParams
                                .parseQueryParams()
                            val userId = params.getOrNull("userId")?.toLong()
                                ?: throw IllegalArgumentException("user id is null")
                            // 通过userId拿用户信息和详情
                            val resp = runWithResult {
                                UserDetailCoroutine(userId)
                            }.value
                                ?: throw IllegalArgumentException("get user info failed")
                            val userInfo = resp.userInfo

                            if (userInfo.sex == LoginManager.instance.getGender()) {
                                return@checkAuthAndRun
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
                        checkAuthAndRun(activity, 51) {
                            navigate(
                                router,
                                "valvoTorEdit",
                            )
                        }
                        return
                    }
                }
                val params =
                    queryParams.parseQueryParams()
                openRoute(
                    router,
                    routePath,
                    router.resolveArguments(routePath, params),
                )
            } else if (path.startsWith("party?")) {
                checkAuthAndRun(activity, 34) {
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
                checkAuthAndRun(activity, 22) {
                    navigate(
                        router,
                        "lorsaFen",
                    )
                }
            } else if (path == "videoMatch") {
                checkAuthAndRun(activity, 23) {
                    navigate(
                        router,
                        "videoMatch",
                    )
                }
            } else if (path == "valvoTorEdit") {
                checkAuthAndRun(activity, 51) {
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
                openRoute(router, path)
            }
        } catch (e: Exception) {
            openRoute(router, "page404")
        }
    }
}
