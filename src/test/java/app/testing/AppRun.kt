package app.testing

import android.os.Looper
import app.api.ApiHolder
import app.login.LoginManager
import app.login.UserSession
import app.router.RouterHolder
import app.util.LoginStorage
import backend.BackendServer
import backend.Store
import com.alreria.android.pages.home.MainActivity
import imserver.ImServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The app from its start, for job tests: the stand-in servers on free local ports, the app's boot
 * URLs pointed at them, MainActivity from the launcher intent, and the main looper driven together
 * with real time. Create it per test and stop it in @After. LoginManager reads the stored login
 * time once per process (surefire gives each test class its own JVM): in one class, start either
 * signed-in users or fresh installs.
 */
class AppRun {
    // One server pair per process: the app's API classes keep the first base URL they are given.
    val backend: BackendServer get() = servers.first
    val im: ImServer get() = servers.second
    private val activities = mutableListOf<ActivityController<MainActivity>>()

    init {
        ApiHolder.bootBaseUrls = listOf(backend.baseUrl())
    }

    /** A signed-in man with [coins] and Bea, a woman the stand-in recommends and matches him with: (him, her). */
    fun signInManWithBea(coins: Int = 100): Pair<Store.User, Store.User> =
        signIn { sex = 1; age = 25; vip = false; coin = coins } to
            backend.store.createUser().also { it.phone = "13800000002"; it.registerStepStatus = 1; it.nickname = "Bea"; it.sex = 2; it.age = 22 }

    /** A user who signed up and completed the basic profile on an earlier run, signed in. */
    fun signIn(phone: String = "1380000" + (1000 + users++), setup: Store.User.() -> Unit = {}): Store.User {
        val user = backend.store.createUser().also {
            it.phone = phone
            it.registerStepStatus = 1
            it.nickname = "Ann"
            // No playground pop-ups over home unless a test asks for them: gift fetched, clocked in today, location allowed.
            it.newbieGiftFetched = true
            it.lastClockInDay = java.time.LocalDate.now().toEpochDay()
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            it.setup()
        }
        UserSession.save(backend.store.newSession(user), user.id)
        LoginManager.saveLoginTime()
        LoginStorage.store().putBoolean("privacy_show", true)
        return user
    }

    /** Launches the app; signed in, it returns once [home] shows ("homeA" under deep_state) within [seconds]. */
    fun launch(home: String = "home", seconds: Int = 15): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { activities += it }.get()
        if (UserSession.sid != null) check(runUntil(seconds) { route() == home }) { "$home not reached: ${route()}" }
        return activity
    }

    /** Runs the main looper and real time together until [done] or [seconds] pass. */
    fun runUntil(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            if (done()) return true
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return done()
    }

    /** Records the params of each request to [path]; the stand-in's own handler still answers it. */
    fun watch(path: String): List<Map<String, String>> {
        val sent = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()
        val answer = backend.handler(path)
        backend.on(path) { r -> sent.add(r.params.toMap()); answer.handle(r) }
        return sent
    }

    /** The GPS gives the fix 31.2, 121.5 to whoever waits for one; answers the (latitude, longitude) of the first request in [sent]. */
    fun fixSentIn(sent: List<Map<String, String>>): Pair<String?, String?>? {
        runUntil(1) { false }
        val lm = RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(lm).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 31.2; longitude = 121.5; time = System.currentTimeMillis() })
        runUntil(5) { sent.isNotEmpty() }
        return sent.firstOrNull()?.let { it["latitude"] to it["longitude"] }
    }

    /** Taps the shown text [text] of [activity]'s page (its clickable holder) once it shows within [seconds]; false if it never does. */
    fun tap(activity: android.app.Activity, text: String, seconds: Int = 10): Boolean {
        val view = { tappable(activity.window.decorView, text) }
        return runUntil(seconds) { view() != null } && view()!!.performClick()
    }

    /** Taps the bottom tab [tab] ("local", "discover", "match", "chat" or "me", HomePage.TABS) of the home shown. */
    fun homeTab(activity: android.app.Activity, tab: String) {
        val index = app.home.coroutine.HomePage.TABS.indexOfFirst { it.first == tab }
        activity.findViewById<android.view.View>(app.core.ViewIds.homeBottomNavigationView2)!!.findViewById<android.view.View>(index)!!.performClick()
    }

    /** From the home shown, taps the Me tab and its entry [entry]; true once [route] is on top. */
    fun openFromMe(activity: android.app.Activity, entry: String, route: String): Boolean {
        homeTab(activity, "me")
        return tap(activity, entry) && runUntil(10) { route() == route }
    }

    /** The top route's path, without the leading slash. */
    fun route(): String? = RouterHolder.getInstance().getTopStack()?.path?.trimStart('/')

    /** Ends the activities, signs the test's user out and drops its IM connection; the servers stay up for the next test of the class. */
    fun stop() {
        // Ends the test's activities: their pages reach the router through RouterHolder, which the next launch hands on.
        activities.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        activities.clear()
        UserSession.save(null, null)
        // the signed-in user's data layer (local IM store, message sync queue) goes as on the app's sign-out
        app.ComponentLocator.signOut()
        // the IM connection (and the rejoin of the last party room) outlives the activity
        im.connections.map { it.userId() }.distinct().forEach(im::dropConnections)
    }

    private companion object {
        val servers by lazy { BackendServer.start().let { it to ImServer.forBackend(it) } }
        var users = 0
    }
}
