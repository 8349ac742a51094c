/*
 * Runs at most one background matchmaking loop at a time, on the main thread, held in a
 * process-wide object. startMatch cancels any earlier job, resets the shared counters and flags,
 * and launches a coroutine. That coroutine waits a second, reports entry, gets the search filter
 * from a location dialog, then polls the voice or video match endpoint with random delays that
 * grow per attempt. When attempts run out it calls stopMatch and then onFinish. stopMatch reports
 * exit for the type that was running, cancels the job and clears the flags and onFinish.
 */
package match.bgmatch

import android.content.Context
import android.util.Log
import app.call.session.CallManager
import app.location.easy.DialogHelper
import app.match.MatchApi
import app.result.Result
import app.chat.message.runRequest
import app.login.UserSession
import app.router.RouterHolder
import kotlin.coroutines.resume
import app.debug.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.sqrt
import kotlin.random.Random

object BgMatchHolder {
    // 5 means no background match is running
    var matchType = 5
        private set
    /**
     * Holds only the job from the latest startMatch; it is cancelled before a new one starts and
     * by stopMatch.
     */
    private var matchJob: Job? = null
    private val isActive = AtomicBoolean(false)
    var onFinish: (() -> Unit)? = null
    var  matchFound = AtomicBoolean(false)

    // positive root of n * (n + 1) = 72, i.e. 8 attempts
    private val maxTimes = lazy {
        val a = 5.0 / 2.0
        val b= 30.0 * 60.0
        val c = (sqrt(a * a + b) - a) / 5
        c.toInt()
    }

    /**
     * Counts attempts from 1 and is reset on each start. It rises only when the server answers -1,
     * so failed requests and found matches reuse the same delay step.
     */
    private val retryCount = AtomicInteger(1)


    init {
        if(DebugFlags.errorLogEnabled)Log.e("MATCH","max times: ${maxTimes.value}")
    }

    private suspend fun reportSceneAction(action: String, type: Int) {
        // Any type other than 1 is reported as a video match.
        val matchType = if (type == 1) "match" else "match_video"

        val result = runRequest { token ->
            MatchApi.api().reportSceneLog(token, action, matchType)
        }
        if (result is Result.Failure) {
            if(DebugFlags.warnLogEnabled)Log.w("BgMatchHolder", "reportSceneAction error -> ${result.error}")
        }
    }

    private fun reportSceneIn() {
        // The report is not awaited, so the match job never waits for it, and a failed report is
        // only logged.
        CoroutineScope(Dispatchers.Main).launch {
            reportSceneAction("enter", matchType)
        }
    }



    fun startMatch(context: Context, type: Int) {
        if(DebugFlags.debugEnabled)Log.d("BgMatchHolder", "startMatch matchType -> $type")
        if (type == 5) return
        // A repeat call for the running type is ignored; a different type restarts the match from
        // attempt 1.
        if (isActive.get() && type == matchType) return
        matchJob?.cancel()
        retryCount.set(1)
        isActive.set(true)
        matchType = type
        matchFound.set(false)

       matchJob = CoroutineScope(Dispatchers.Main).launch{
           ensureActive()
           // If this is a new session, wait 1 second initially
            if (retryCount.get() == 1) {
                delay(1000)
            }

            reportSceneIn()
            val (country,gender) = suspendCancellableCoroutine<Pair<String, String>> { cont ->
                // The location is asked for first; the match looks for the other gender (1 male, 2
                // female) in any country.
                DialogHelper.show(context, "") { _ ->
                    if (cont.isActive) cont.resume(Pair("", if (UserSession.isMale) "2" else "1"))
                }
            }

            while( retryCount.get()< maxTimes.value){
                // While billing is not allowed, the loop waits a second and checks again without
                // using up an attempt.
                if(!CallManager.isBillingAllowed()) {
                    delay(1000)
                    continue
                }
                ensureActive()
                // The delay window grows by 5 seconds per attempt, plus or minus 2. Attempt 1
                // waits 3000 to 6999 ms; attempt 7 waits 33000 to 36999 ms, since the upper bound
                // is exclusive.
                val baseSeconds = retryCount.get() * 5L
                val minDelay = (baseSeconds - 2) * 1000L
                val maxDelay = (baseSeconds + 2) * 1000L

                delay(Random.nextLong(minDelay, maxDelay))
                ensureActive()
                val response = runRequest { token ->
                    if (matchType == 1) {
                        MatchApi.api().requestMatch(token, country, gender)
                    } else {
                        MatchApi.api().requestMatchVideo(token, country, gender)
                    }
                }



                // A failed request yields null, and the loop repeats at the same attempt number.
                val matchResult= response.getOrNull()
                if (matchResult != null) {
                    if (matchResult.matchResult==-1){
                        if (!matchFound.get()){
                            retryCount.incrementAndGet()
                        }
                        continue
                    }
                    else{
                        if(DebugFlags.infoLogEnabled)Log.i("BgMatchHolder","match request sent and delay more time")
                        // A voice match found: "lorsaFenSuccess" names the matched user, whose call the match leads to.
                        if (matchType == 1) matchResult.userInfo?.let { RouterHolder.getInstance().navigate("lorsaFenSuccess", mapOf("another_user_name" to it.nickname, "another_user_avatar_url" to it.avatarUrl)) }
                        // After a hit, polling pauses 5 seconds and then continues without
                        // counting an attempt.
                        delay(5000)
                    }
                }
            }

            // Runs only when attempts run out; cancellation skips it. stopMatch clears onFinish,
            // so it is read first.
            val finish = onFinish
            // Cancelling its own job here does not stop the next line, because no suspension point
            // follows it.
            stopMatch()
            finish?.invoke()
        }


    }


    fun stopMatch() {
        if (matchType == 5 || !isActive.get()) {
            return
        }
        // The type is copied before it is reset to 5, because the exit report runs later in its
        // own coroutine.
        val previousType = matchType
        CoroutineScope(Dispatchers.Main).launch {
            reportSceneAction("exit", previousType)
        }
        matchType = 5
        matchJob?.cancel()
        matchJob = null
        isActive.set(false)
        matchFound.set(false)
        onFinish=null
    }


}
