package app.ui.mylevel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiHolder
import app.api.ApiResponse
import app.chat.message.runApiCall
import app.util.showError
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The my-level page's state: the level info loaded from the server. */
class MyLevelViewModel : ViewModel() {
    @JvmField
    val levelInfo = MutableLiveData<LevelInfo>()

    /** Loads the level info (profile/grow_level/info); a failure shows its message. */
    suspend fun load() {
        val result = runApiCall { sid -> MyLevelApi.default().levelInfo(sid) }
        result.onSuccess { levelInfo.value = it }
        result.onFailure { it.showError() }
    }
}

interface MyLevelApi {
    @FormUrlEncoded
    @POST("profile/grow_level/info")
    fun levelInfo(@Field("sid") sid: String): Call<ApiResponse<LevelInfo>>

    companion object {
        private var instance: MyLevelApi? = null

        /** The service, made once ApiHolder is ready. */
        suspend fun default(): MyLevelApi {
            instance?.let { return it }
            val holder = ApiHolder.defaultHolder
            while (!holder.isReady) {
                delay(50L)
            }
            return holder.getInstance().create(MyLevelApi::class.java).also { instance = it }
        }
    }
}
