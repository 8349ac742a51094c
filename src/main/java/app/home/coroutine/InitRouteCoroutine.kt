/*
 * Picks the first route once the host activity starts. With saved state, it pushes the splash
 * route. Otherwise, it pushes splash again when there is no current screen or a splash route
 * exists. If neither holds and host data is present, it initialises the IM SDK. The class is a
 * suspend function of CoroutineScope, so a caller can launch it directly.
 */
package app.home.coroutine

import android.os.Bundle
import android.util.Log
import app.acl.HostManager
import app.debug.DebugFlags
import sdk.kit.base.nav.host.NavHostActivity
import app.router.Router
import app.router.Transition
import app.util.logInit
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class InitRouteCoroutine(
    private val navAct: NavHostActivity,
    private val savedInstanceState: Bundle?,
    private val router: Router
) : suspend (CoroutineScope) -> Unit {

    /** MainActivity launches it as its RestoreTask, the last step of onCreate. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        logInit("1")
        navAct.supportFragmentManager
        // A non-null bundle means the activity is being recreated, so splash is pushed without
        // looking at the navigator's current screen.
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
                // Pauses 100 ms before pushing splash; the return skips the host data check and
                // SDK setup.
                delay(100L)
                logInit("5")
                pushSplash()
                return
            }
            val hostData = HostManager.hostData
            // Without host data, nothing is pushed and the SDK is left uninitialised.
            if (hostData == null) {
                return
            }
            logInit("4")
            (navAct as? MainActivity)?.initImSdk()
        }
    }

    /**
     * Both splash branches use this, pairing the push enter and exit animations each with no_anim.
     */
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
