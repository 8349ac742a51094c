package app.chat.ui

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import r0.d_2
import r0.n0.c
import r0.n0.e_2
import r0.n0.m

interface VipUserApi {
    @m(value = "user/titan/latest_boy_vip")
    @e_2
    fun fetchLatestBoyVip(@c("sid") sid: String): d_2<ApiResponse<NewVipUserListResp>>

    @m(value = "sns/titan/girl_multi_sayhi")
    @e_2
    fun sayHiToUsers(
        @c("sid") sid: String,
        @c("user_ids") userIds: String,
        @c("say_hi_msg") sayHiMsg: String
    ): d_2<ApiResponse<Unit>>

    companion object {
        lateinit var DEFAULT: VipUserApi

        /**
         * Returns the cached service; on first use waits until the API holder is ready.
         */
        suspend fun getApi(): VipUserApi {
            if (::DEFAULT.isInitialized) return DEFAULT

            val holder = ApiHolder.instance
            // Polls every 50 ms with no time limit; the suspending delay lets the thread do other
            // work while the holder gets ready.
            while (!holder.isReady()) {
                delay(50)
            }

            // Created once here and returned by later calls through the check above.
            DEFAULT = holder.retrofit().create(VipUserApi::class.java)
            return DEFAULT
        }
    }

}
