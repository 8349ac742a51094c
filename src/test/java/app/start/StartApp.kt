package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.core.ViewIds
import app.login.LoginManager
import app.login.UserSession
import app.router.RouterHolder
import app.util.LoginStorage
import backend.BackendServer
import imserver.ImServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README "Start"), not a test: surefire leaves it out unless it is named with
 * -Dtest=StartApp. It does the host's part: starts the stand-in servers on 127.0.0.1, points the
 * app's boot-URL setting at them, launches the activity the manifest names for the launcher intent
 * (with the deep-link URI of -Dstart.uri as the intent's data, if given), lets the start-up run for
 * -Dstart.seconds, writes a PNG of the screen to -Dstart.png and prints the route and view tree.
 * -Dstart.phone=NUMBER starts as a user of that number who logged in on an earlier run (the session
 * and privacy consent the app stored then); -Dstart.consent=agree taps the consent dialog's agree
 * button as the user would. The screenshot draws the showing dialog, if any, over the activity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val backend = BackendServer.start()
        val im = ImServer.forBackend(backend)
        System.setProperty("app.bootUrls", backend.baseUrl())
        val phone = System.getProperty("start.phone").orEmpty()
        if (phone.isNotEmpty()) {
            // The stand-in keeps nothing between runs: the user is made as the earlier run left them, basic profile done.
            val user = backend.store.userByPhone(phone) ?: backend.store.createUser().also {
                it.phone = phone; it.registerStepStatus = 1; it.nickname = "用户" + phone.takeLast(4); it.sex = 1; it.age = 25
            }
            UserSession.save(backend.store.newSession(user), user.id)
            LoginManager.saveLoginTime()
            LoginStorage.store().putBoolean("privacy_show", true)
        }
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }?.let { intent.data = Uri.parse(it) }
        val activityClass = Class.forName(context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        val seconds = System.getProperty("start.seconds", "8").toLong()
        var consented = System.getProperty("start.consent") != "agree"
        repeat((seconds * 10).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (!consented) consented = tapAgree()
        }
        val root = activity.window.decorView
        val png = File(System.getProperty("start.png", "target/start.png")).absoluteFile
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        if (dialog != null) {
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val router = RouterHolder.getInstance()
        println("route: ${router.getTopStack()?.path} (${router.current?.javaClass?.name})")
        println("screenshot: $png")
        printTree(root, "")
        dialog?.let { println("dialog:"); printTree(it, "") }
        im.stop()
        backend.stop()
    }

    private fun tapAgree(): Boolean {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return false
        val agree = dialog.findViewById<View>(ViewIds.agree) ?: return false
        return agree.isShown && agree.performClick()
    }

    private fun printTree(view: View, indent: String) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
