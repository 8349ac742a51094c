package app.notice

import android.os.Handler
import android.os.Looper
import app.util.showToast
import com.blankj.utilcode.util.Utils

/**
 * Shows short messages as the app's toast from anywhere, without a page's context: the message
 * is posted to the main thread and shown with the application context. Type 1 is an information
 * message, shown long; type 0 is the default, shown short.
 */
object Notifier {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showText(text: String, type: Int) {
        mainHandler.post { Utils.getApp().showToast(text, type == 1) }
    }

    fun showDefault(text: String) {
        showText(text, 0)
    }

    fun showResource(resId: Int, type: Int) {
        mainHandler.post { Utils.getApp().showToast(resId, type == 1) }
    }
}
