package app.ui.home

import android.content.Context
import android.net.Uri
import app.attribution.huawei.HuaweiAttributionInfo
import app.result.Result
import core.error.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the install attribution the app store keeps for this app (the Huawei AppGallery referrer:
 * track id, time of entering the store, install time). The last one read is kept in [last] for
 * app.common.AttributionReporter.
 */
object AttributionFetcher {

    private val PROVIDER = Uri.parse("content://com.huawei.appmarket.commondata/item/5")

    @Volatile
    var last: HuaweiAttributionInfo? = null
        private set

    /** The attribution of this install; source names who asked, for the log. */
    suspend fun fetch(context: Context, source: String): Result<HuaweiAttributionInfo> = withContext(Dispatchers.IO) {
        try {
            val cursor = context.contentResolver.query(PROVIDER, null, null, arrayOf(context.packageName), null)
                ?: return@withContext Result.Failure(ApiError("$source: no app store attribution on this device"))
            cursor.use {
                if (!it.moveToFirst() || it.columnCount < 3) {
                    return@withContext Result.Failure(ApiError("$source: no attribution for ${context.packageName}"))
                }
                val info = HuaweiAttributionInfo(it.getString(0), it.getString(1), it.getString(2))
                last = info
                Result.Success(info)
            }
        } catch (e: Exception) {
            Result.Failure(ApiError("$source: attribution query failed", e))
        }
    }
}
