/*
 * Holds the layout configuration fetched from the server and spreads it to UI observers.
 * initLayout retries the fetch, saves a success per user, and otherwise falls back to the JSON
 * stored for that user. Every update goes through setConf, which fills conf, cachedConf and
 * confLiveData; the derived LiveData fields map that one stream into titles, menus, banners and
 * version. Separate counters keep a flag saying whether voice calls are at least as many as video
 * calls.
 */
package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.chat.message.runRequest
import app.error.PlainException
import app.match.HeaderItem
import app.json.appGson
import app.login.UserSession
import app.result.Result
import app.net.toFailRet
import app.prefs.LocationPrefs
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object AppLayoutConfig {

    lateinit var conf: LayoutConfig
    var cachedConf: LayoutConfig? = null

    fun setConf(resp: LayoutConfigResp) {
        this.conf = resp.config
        this.cachedConf = conf
        // LiveData.setValue must run on the main thread, so callers of setConf and saveConf need
        // to be on it.
        confLiveData.value = conf
    }

    val confLiveData = MutableLiveData<LayoutConfig>()

    suspend fun initLayout(): Result<LayoutConfig> {

        // up to four attempts; a PlainException stops retrying
        var count = 0
        while (count <= 3) {
            val (error, resp) = runRequest { LayoutConfApi.fetchDefault().fetchLayout(it) }.toPair()
            if (error != null) {
                if (error is PlainException) {
                    break
                }
                // Waits grow by 500 ms per attempt: 500, 1000, 1500 and then 2000 ms.
                delay((count + 1) * 500L)
            } else {
                if (resp != null) {
                    saveConf(resp)
                    break
                }
                // A success with a null body is retried like a non-plain error.
                delay((count + 1) * 500L)
            }
            ++count
        }
        // fall back to the config last saved for the current user
        if (!::conf.isInitialized) {
            // checkNotNull throws IllegalStateException when no user id is set.
            val json = LocationPrefs.forUser(checkNotNull(UserSession.currentUid())).getString("layout_conf", "")

            val conf = (if (json.isNullOrEmpty()) {
                null
            } else {
                appGson().fromJson(json, LayoutConfigResp::class.java)
            }) ?: return "服务器错误，请稍后再试".toFailRet()

            setConf(conf)
        }

        // This is the object's conf property, not the inner local, which went out of scope.
        return Result.Success(conf)
    }

    suspend fun refreshLayout(): Result<LayoutConfigResp> {
        val r = runRequest { LayoutConfApi.fetchDefault().fetchLayout(it) }
        // Only a successful result is saved.
        return r.onSuccess { saveConf(it) }
    }


    fun saveConf(resp: LayoutConfigResp) {
        // Memory and observers are updated before persisting, so they change even if the user id
        // check throws.
        setConf(resp)
        LocationPrefs.forUser(checkNotNull(UserSession.currentUid())).putString("layout_conf", appGson().toJson(resp))
    }

    var voiceCallCount = AtomicInteger(0)
    var videoCallCount = AtomicInteger(0)
    val prefersVoice = AtomicBoolean(true)

    fun recordVoiceCall() {
        voiceCallCount.incrementAndGet()
        // Starts true and stays true while voice calls are at least as many as video calls.
        prefersVoice.set(voiceCallCount.get() >= videoCallCount.get())
    }

    fun recordVideoCall(){
        videoCallCount.incrementAndGet()
        // For example, 2 voice and 3 video calls set the flag to false.
        prefersVoice.set(voiceCallCount.get() >= videoCallCount.get())
    }


    fun dispatchItems(block: (List<HeaderItem>?) -> Unit) {
        // Passes null until a config has been set.
        block(cachedConf?.index?.headerMenus)
    }

    val layoutNames: LiveData<List<String>> = confLiveData.map { conf ->
        listOf(conf.index.primaryTitle, conf.index.secondaryTitle)
    }

    val headerMenus = confLiveData.map { it ->
        it.index.headerMenus ?: emptyList()
    }.distinctUntilChanged()

    val topMenus = confLiveData.map { it ->
        it.topItems.menus ?: emptyList()
    }.distinctUntilChanged()

    fun fetchItems(payload: (List<ChatTopItem>?) -> Unit): List<ChatTopItem>? {
        // Invokes the callback and returns the same list.
        payload(cachedConf?.topItems?.menus)
        return cachedConf?.topItems?.menus
    }

    val messageMenus: LiveData<List<MenuItem2>> = confLiveData.map { it ->
        it.menus.menus ?: emptyList()
    }.distinctUntilChanged()

    val version = confLiveData.map { it.version }.distinctUntilChanged()

    /** The Me page's menus and banners. */
    val versionLive: LiveData<MenuResponse> = confLiveData.map { it.menus }.distinctUntilChanged()

    /** The banners (discover and Me pages). */
    val itemsLive: LiveData<List<FeedItem>> = confLiveData.map { it.menus.banner ?: emptyList() }.distinctUntilChanged()

}
