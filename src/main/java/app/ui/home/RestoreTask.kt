package app.ui.home

import android.os.Bundle
import android.util.Log
import app.acl.HostManager
import app.debug.DebugFlags
import app.router.Router
import app.router.Transition
import app.util.logInit
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The last step of MainActivity.onCreate: makes the first navigation, to "splash".
 */
class RestoreTask(
    private val navAct: MainActivity,
    private val savedInstanceState: Bundle?,
    private val router: Router
) : suspend (CoroutineScope) -> Unit {

    /**
     * Restoring from saved state always pushes the splash. A fresh start pushes it only when there
     * is no screen or "splash" is still registered. Otherwise the IM SDK starts only when host
     * data exists.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        logInit("1")
        navAct.supportFragmentManager
        if (savedInstanceState != null) {
            Log.e("INIT1", "HomePage: " + router.canNavigate("home"))
            logInit("2")
            pushSplash()
        } else {
            logInit("3")
            val current = navAct.navigator().current
            if (DebugFlags.isDebug) {
                Log.i("INIT", "current is ${current?.javaClass?.simpleName}")
            }
            // No screen yet, or the splash route is still registered: show the splash again
            if (current == null || navAct.navigator().hasRoute("splash")) {
                // Waits 100 ms before pushing. The return then skips the host-data check and the
                // IM SDK start on this path.
                delay(100L)
                logInit("5")
                pushSplash()
                return
            }
            val hostData = HostManager.hostData
            if (hostData == null) {
                return
            }
            logInit("4")
            navAct.initImSdk()
        }
    }

    private fun pushSplash() {
        router.push(
            "splash",
            transition = Transition(
                Pair(R.anim.push_enter_fn, R.anim.no_anim),
                Pair(R.anim.push_exit_fn, R.anim.no_anim)
            )
        )
    }
}
