/*
 * Holds the service addresses reported by the hello endpoint and uses them to set up the API
 * client. initHost tries each boot URL in turn through initHostRequest, which on success stores
 * every host field and pushes the API and content hosts into ApiHolder. Only after that does
 * initHost build ApiHolder.apiService from the new API host.
 */
package app.acl

import android.content.Context
import android.util.Log
import app.chat.message.retryRequest
import app.chat.message.showErrorDialog
import app.error.PlainException
import app.error.SilentException
import app.api.ApiHolder
import app.api.ApiResponse
import app.net.RetrofitFactory
import app.result.Result
import core.error.ApiError
import app.debug.DebugFlags
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.POST

internal object HostManager {

    /**
     * Set by a successful hello together with the fields below, so isHostReady also tells whether
     * apiHost and contentHost are filled.
     */
    var hostData: ServiceInfo2? = null
        private set

    /**
     * lateinit, so reading apiHost or contentHost before any successful hello throws.
     */
    lateinit var apiHost: String
        private set
    lateinit var contentHost: String
        private set

    /** The IM server's address from hello's connection_info.tcp; ImClient connects there. */
    @JvmField
    var tcpHost = ""

    /**
     * Like tcpHost, this keeps its empty default (0) when hello carries no tcp service.
     */
    @JvmField
    var tcpPort = 0

    var lastHost: UpgradeInfo? = null
        private set

    val isHostReady get() = hostData != null

    /**
     * Returns true when hosts and the API client are usable. It returns at once if both were set
     * up earlier.
     */
    suspend fun initHost(context: Context): Boolean {
        if (isHostReady && ApiHolder.isReady()) return true
        // 顺序尝试访问所有启动地址直到成功
        var error: ApiError? = null
        for (url in ApiHolder.bootBaseUrls) {
            val result = initHostRequest(RetrofitFactory.retrofit(context, url))
            error = result.error
            // Any other error moves on to the next boot URL, so after the loop error holds the
            // last attempt's result.
            if (error == null ||
                error is PlainException  // 如果是类似如下这种错误则无需尝试下一个
                || error is SilentException
            ) {
                break
            } else if (DebugFlags.enabled) {
                Log.w("HOST", "bad host: $url")
            }
        }

        if (error == null) {
            // 初始化接口
            ApiHolder.apiService = RetrofitFactory.retrofit(context, ApiHolder.apiHost)
            return true
        } else if (showErrorDialog(error, context)) {
            // While the dialog returns true, the whole sequence restarts from the top.
            return initHost(context)
        }
        return false
    }

    /**
     * The state updates in onEach run only when hello succeeds; either way the result is returned
     * so initHost can read its error.
     */
    suspend fun initHostRequest(retrofit: Retrofit): Result<HostResp> {
        val result = retryRequest { retrofit.create(HostApi::class.java).hello() }
            .onEach {
                lastHost = it.upgradeInfo
                hostData = it.serviceInfo
                apiHost = it.serviceInfo.apiService.host
                contentHost = it.serviceInfo.contentService.host
                tcpHost = it.serviceInfo.tcpService?.host ?: ""
                tcpPort = it.serviceInfo.tcpService?.port ?: 0
                // update api host
                ApiHolder.apiHost = apiHost
                ApiHolder.contentHost = contentHost
                Log.i("HOST", "host initialized")
            }
            .doOnFailure {
                // Both flags must be on for failures to be logged.
                if (RetrofitFactory.logEnabled && DebugFlags.errorEnabled) {
                    Log.e("HOST", "host [${retrofit.baseUrl()}] init failed: ${it.url}", null)
                }
            }
        return result
    }

    interface HostApi {
        @POST("hello")
        fun hello(): Call<ApiResponse<HostResp>>
    }
}
