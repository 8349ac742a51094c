package app.common

import android.util.Log
import app.api.ApiHolder
import app.attribution.AttributionApi
import app.chat.message.runRequest
import app.crash.Analytics
import app.login.LoginManager
import app.main.common.device.token.ChannelToken
import app.result.Result
import app.ui.home.AttributionFetcher

/**
 * Sends the install attribution read last (AttributionFetcher) to the server; the media channel
 * it answers goes to every reporting backend as the install's channel token.
 */
object AttributionReporter {

    suspend fun report() {
        val info = AttributionFetcher.last ?: return
        val result = runRequest { sid ->
            ApiHolder.create(AttributionApi::class.java)
                .report(sid, "huawei", info.trackId, info.enterAgTime, info.installTime)
        }
        when (result) {
            is Result.Success -> {
                val token = ChannelToken("huawei", result.value.channelToken)
                val deviceId = LoginManager.getUuid()
                Analytics.plugins().forEach { it.handleToken(token, deviceId) }
            }
            is Result.Failure -> Log.w("ATTRIBUTION", "attribution report failed: ${result.error.message}")
        }
    }
}
