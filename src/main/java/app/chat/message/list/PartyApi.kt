/*
 * Declares a Retrofit service for party, member and red packet endpoints; each is a form-encoded
 * POST that sends the sid field and returns an unexecuted Call. The companion builds the service
 * once from the shared ApiHolder client and caches it.
 */
package app.chat.message.list

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PartyApi {
    @FormUrlEncoded
    @POST("party/list")
    fun getPartyList(@Field("sid") sid: String): Call<ApiResponse<PartyListResp>>

    /**
     * type and limit are sent as the type and number fields.
     */
    @FormUrlEncoded
    @POST("party/top")
    fun getPartyTop(
        @Field("sid") sid: String,
        @Field("party_id") partyId: Long,
        @Field("type") type: String,
        @Field("number") limit: Int
    ): Call<ApiResponse<TopListResp>>

    @FormUrlEncoded
    @POST("party/members")
    fun getPartyMembers(
        @Field("sid") sid: String,
        @Field("sex") sex: Int,
        @Field("party_id") partyId: Long,
        @Field("page") page: Int
    ): Call<ApiResponse<PartyMemberListResp>>

    @FormUrlEncoded
    @POST("account/red_packet/open")
    fun openRedPacket(
        @Field("sid") sid: String,
        @Field("red_packet_id") redPacketId: Long
    ): Call<ApiResponse<RedPacketOpenResp>>

    @FormUrlEncoded
    @POST("account/red_packet/detail")
    fun getRedPacketDetail(
        @Field("sid") sid: String,
        @Field("red_packet_id") redPacketId: Long
    ): Call<ApiResponse<RedPacketDetailResp>>

    companion object {
        lateinit var api: PartyApi

        // Waits until the shared client is ready before creating the service.
        suspend fun getApi(): PartyApi {
            // Later calls return the cached service without waiting.
            if (::api.isInitialized) {
                return api
            }

            val holder = ApiHolder.DEFAULT
            // Polls every 50 ms and keeps suspending for as long as the holder is not ready.
            while (!holder.isReady()) {
                delay(50)
            }

            // Storing the service here makes the initialization check above succeed on later
            // calls.
            api = holder.retrofit().create(PartyApi::class.java)
            return api
        }
    }
}
