@file:JvmName("GsonProviderKt")

package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The app's one Gson: the HTTP converter, the stored JSON and the payloads all use it. */
object GsonProvider {
    private val instance: Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }

    @JvmStatic
    fun gson(): Gson = instance

    @JvmStatic
    fun get(): Gson = instance

    @JvmStatic
    fun getGson(): Gson = instance
}

fun appGson(): Gson = GsonProvider.gson()
