package app.net

import android.content.Context
import app.json.GsonProvider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the Retrofit services: one OkHttp client, the app's Gson for the envelope. */
object RetrofitFactory {

    /** Logs failed requests when the debug flags allow it. */
    @JvmField
    var logEnabled = true

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun retrofit(context: Context?, baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson()))
        .build()
}
